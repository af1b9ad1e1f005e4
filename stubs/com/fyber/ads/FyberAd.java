package com.fyber.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.fyber.Fyber;

/**
 * Stand-in for a Fyber ad (an ad service, not rebuilt here). Once Fyber was started, a request
 * finds an ad a moment later; showing it starts it and finishes it a moment later, a reward video
 * with a reward of {@link #rewardAmount}.
 */
public class FyberAd {

    /**
     * The reward that a finished reward video gives.
     */
    public static int rewardAmount = 10;

    public interface Listener {
        void onAdAvailable();

        void onAdNotAvailable();

        void onAdStarted();

        void onAdFinished(int reward);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String adType;
    private Listener listener;

    public FyberAd(Activity activity, String adType) {
        this.adType = adType;
    }

    public void request(final Listener listener) {
        this.listener = listener;
        handler.postDelayed(new Runnable() {
            public void run() {
                if (Fyber.isStarted()) listener.onAdAvailable();
                else listener.onAdNotAvailable();
            }
        }, 500);
    }

    public void show() {
        listener.onAdStarted();
        handler.postDelayed(new Runnable() {
            public void run() {
                listener.onAdFinished("rewardvideo".equalsIgnoreCase(adType) ? rewardAmount : 0);
            }
        }, 1000);
    }
}
