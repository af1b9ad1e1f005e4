/*
 * Receives messages from page JavaScript in a WebView. Each JSON string becomes an
 * OverlayResponseEvent, which is passed to SpilSdk with the listener name given at construction.
 * An action of "close" also finishes the hosting activity after 200 ms.
 */
package com.ixdanix.spilsdk.events;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.ixdanix.spilsdk.SpilSdk;
import com.ixdanix.spilsdk.events.response.OverlayResponseEvent;
import com.ixdanix.spilsdk.events.response.ResponseEvent;
import com.ixdanix.spilsdk.utils.logging.LoggingUtil;

import org.json.JSONObject;

public class JavascriptBridge {
    private String TAG = "JavascriptBridge";
    private Activity activity;
    private String actionListener;

    public JavascriptBridge(Activity activity, String actionListener) {
        LoggingUtil.v("Called JavascriptBridge.constructor(Activity activity, String actionListener)");
        this.activity = activity;
        this.actionListener = actionListener;
    }

    /**
     * Exposed to page JavaScript by the annotation; the WebView calls it on its own background
     * thread, not the main thread.
     */
    @JavascriptInterface
    public void onEventReceived(String rawData) {
        LoggingUtil.v("Called JavascriptBridge.onEventReceived(String rawData)");
        Log.i("SpilSDKEvent", rawData);

        ResponseEvent event = new OverlayResponseEvent();
        try {
            // Fields are read in order; a missing action, name or type makes getString throw,
            // skipping the rest, and the event keeps only what was set before.
            JSONObject jsonObject = new JSONObject(rawData);
            event.setAction(jsonObject.getString("action"));
            event.setName(jsonObject.getString("name"));
            event.setType(jsonObject.getString("type"));
            if (jsonObject.has("data"))
                event.data = jsonObject.getJSONObject("data");
        } catch (Exception ex) {
            Log.i(TAG, "error parsing json " + ex.getMessage());
        }

        // Trimming and lowercasing let values such as " Close " match.
        if (event.getAction().toLowerCase().trim().equals("close")) {
            (new Handler()).postDelayed(new Runnable() {
                public void run() {
                    activity.finish();
                }
            }, 200);
        }

        // Every message is dispatched, including close messages and ones that only partly parsed.
        SpilSdk.getInstance(activity).processResponseEvent(event, actionListener);
    }
}
