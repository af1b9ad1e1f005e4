package com.google.android.gms.ads.doubleclick;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdListener;

/**
 * Stand-in for the DFP ad SDK's interstitial (an ad service, not rebuilt here). An ad with an ad
 * unit id loads a moment after loadAd; show opens it and closes it a moment later.
 */
public class PublisherInterstitialAd {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private String adUnitId;
    private AdListener adListener = new AdListener() { };
    private boolean loaded;

    public PublisherInterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        handler.postDelayed(new Runnable() {
            public void run() {
                loaded = adUnitId != null && adUnitId.length() > 0;
                if (loaded) adListener.onAdLoaded();
                else adListener.onAdFailedToLoad(1);
            }
        }, 500);
    }

    public void show() {
        if (!loaded) return;
        loaded = false;
        adListener.onAdOpened();
        handler.postDelayed(new Runnable() {
            public void run() {
                adListener.onAdClosed();
            }
        }, 1000);
    }
}
