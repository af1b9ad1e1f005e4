/*
 * Started by FyberUtil.requestFyberAd, it stores itself in the static field, shows the spinner and
 * requests the ad for the type in its "adType" extra. Each listener callback is passed on to
 * AdCallbacks. Availability and any reward are recorded on the FyberUtil singleton, where other
 * code can read them.
 */
package com.ixdanix.spilsdk.ads.fyber;

import android.app.Activity;
import android.os.Bundle;
import android.widget.RelativeLayout;

import com.fyber.ads.FyberAd;
import com.ixdanix.spilsdk.ads.AdCallbacks;
import com.ixdanix.spilsdk.utils.logging.LoggingUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads and shows a Fyber ad, with a spinner while it loads. AdCallbacks finishes it when the ad
 * ends.
 */
public class FyberActivity extends Activity {

    /**
     * Holds the latest created instance so code outside the activity can reach it; each onCreate
     * overwrites it and nothing here clears it.
     */
    public static FyberActivity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LoggingUtil.v("Called FyberActivity.onCreate(Bundle savedInstanceState)");
        activity = this;
        RelativeLayout layout = new RelativeLayout(this);
        layout.addView(AdCallbacks.getInstance().showSpinner(this));
        setContentView(layout);

        // The type comes from the extra set by FyberUtil.requestFyberAd and is passed unchanged to
        // FyberAd and to every callback.
        final String adType = getIntent().getStringExtra("adType");
        final FyberAd ad = new FyberAd(this, adType);
        ad.request(new FyberAd.Listener() {
            @Override
            public void onAdAvailable() {
                // Matching ignores case and surrounding spaces, so " Interstitial " counts; any
                // other type, such as "video", sets the video flag instead.
                if (adType.toLowerCase().trim().equals("interstitial")) {
                    FyberUtil.getInstance().isInterstitialEnabled = true;
                } else {
                    FyberUtil.getInstance().isVideoEnabled = true;
                }
                AdCallbacks.getInstance().AdAvailable(adType);
                // Availability is reported before show, so AdCallbacks hears of the ad ahead of
                // onAdStarted.
                ad.show();
            }

            @Override
            public void onAdNotAvailable() {
                // With no ad, the spinner is removed and the activity closes itself, since nothing
                // else will be shown.
                AdCallbacks.getInstance().AdNotAvailable(adType);
                AdCallbacks.getInstance().hideSpinner();
                finish();
            }

            @Override
            public void onAdStarted() {
                AdCallbacks.getInstance().AdStart();
            }

            @Override
            public void onAdFinished(int reward) {
                // A reward of 0 or less stores nothing, so a reward kept from an earlier ad stays
                // in place; e.g. reward 50 is stored as {"reward":"50"}, with the number as a
                // string.
                if (reward > 0) {
                    try {
                        FyberUtil.getInstance().setReward(new JSONObject().put("reward", String.valueOf(reward)));
                    } catch (JSONException e) {
                        LoggingUtil.e("error creating reward " + e.getMessage());
                    }
                }
                // Reported whether or not a reward was given; this listener does not call finish
                // itself.
                AdCallbacks.getInstance().AdFinished("fyber", adType, "close");
            }
        });
    }
}
