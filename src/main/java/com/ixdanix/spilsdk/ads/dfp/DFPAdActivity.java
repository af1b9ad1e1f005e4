/*
 * Loads a DFP interstitial and shows it as soon as it has loaded, with the spinner as the only
 * view until then. The listener records in DFPUtil whether an interstitial or a video is ready and
 * reports each stage to AdCallbacks; a failed load reports the ad as unavailable, hides the
 * spinner and finishes the activity.
 */
package com.ixdanix.spilsdk.ads.dfp;

import android.app.Activity;
import android.os.Bundle;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.ixdanix.spilsdk.ads.AdCallbacks;
import com.ixdanix.spilsdk.utils.logging.LoggingUtil;

/**
 * Loads and shows a DFP ad, with a spinner while it loads. AdCallbacks finishes it when the ad ends.
 */
public class DFPAdActivity extends Activity {

    /**
     * Holds the last instance created; it is set in onCreate and never cleared in this class.
     */
    public static DFPAdActivity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LoggingUtil.v("Called DFPAdActivity.onCreate(Bundle savedInstanceState)");
        activity = this;
        RelativeLayout layout = new RelativeLayout(this);
        layout.addView(AdCallbacks.getInstance().showSpinner(this));
        setContentView(layout);

        final String adType = getIntent().getStringExtra("adType");
        final PublisherInterstitialAd ad = new PublisherInterstitialAd(this);
        ad.setAdUnitId(getIntent().getStringExtra("adUnitId"));
        ad.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Any type other than interstitial, such as rewardVideo, marks the video as ready.
                if (adType.toLowerCase().trim().equals("interstitial")) {
                    DFPUtil.getInstance().isInterstitialEnabled = true;
                } else {
                    DFPUtil.getInstance().isVideoEnabled = true;
                }
                AdCallbacks.getInstance().AdAvailable(adType);
                // The ad is shown only after AdAvailable has been reported for its type.
                ad.show();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                LoggingUtil.d("DFP ad failed to load: " + errorCode);
                AdCallbacks.getInstance().AdNotAvailable(adType);
                AdCallbacks.getInstance().hideSpinner();
                // No ad will ever close this activity, so it finishes itself.
                finish();
            }

            @Override
            public void onAdOpened() {
                AdCallbacks.getInstance().AdStart();
            }

            @Override
            public void onAdClosed() {
                AdCallbacks.getInstance().AdFinished("dfp", adType, "close");
            }
        });
        ad.loadAd();
    }
}
