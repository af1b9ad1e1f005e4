package com.ixdanix.spilsdk.activities;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.ixdanix.spilsdk.events.JavascriptBridge;
import com.ixdanix.spilsdk.utils.logging.LoggingUtil;

/**
 * Shows a web page (an overlay of the backend, or the help center) over the game. The page sends
 * its events through the JavascriptBridge, which it finds as "SpilSDK".
 */
public class OverlayActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LoggingUtil.v("Called OverlayActivity.onCreate(Bundle savedInstanceState)");
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new JavascriptBridge(this, getIntent().getStringExtra("actionListener")), "SpilSDK");
        webView.loadUrl(getIntent().getStringExtra("url"));
        setContentView(webView);
    }
}
