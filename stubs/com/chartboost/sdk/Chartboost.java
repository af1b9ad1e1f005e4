/*
 * Ads are kept as "kind:location" keys in one static set, so each cache makes one show available
 * for that kind and location only.
 */
package com.chartboost.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.chartboost.sdk.Model.CBError;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the Chartboost ad network (an ad service, not rebuilt here). Once started, caching an
 * ad makes it available a moment later (as a download would); showing an available ad displays and
 * ends it through the delegate, a reward video with a reward of {@link #rewardAmount}. A start
 * begins with nothing cached.
 */
public class Chartboost {

    /**
     * The reward that a completed reward video gives.
     */
    public static int rewardAmount = 10;

    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static final Set<String> cached = new HashSet<>();
    private static ChartboostDelegate delegate;
    private static boolean started;

    public static void startWithAppId(Activity activity, String appId, String appSignature) {
        cached.clear();
        started = appId != null && appId.length() > 0 && appSignature != null && appSignature.length() > 0;
    }

    public static void setDelegate(ChartboostDelegate chartboostDelegate) {
        delegate = chartboostDelegate;
    }

    /**
     * Empty here, so the setting is ignored, whereas Chartboost uses it to hold a click until the
     * app confirms it.
     */
    public static void setShouldPauseClickForConfirmation(boolean shouldPause) {
    }

    public static boolean hasInterstitial(String location) {
        return cached.contains("interstitial:" + location);
    }

    public static boolean hasRewardedVideo(String location) {
        return cached.contains("rewardedVideo:" + location);
    }

    public static boolean hasMoreApps(String location) {
        return cached.contains("moreApps:" + location);
    }

    public static void cacheInterstitial(String location) {
        cache("interstitial:" + location);
    }

    public static void cacheRewardedVideo(String location) {
        cache("rewardedVideo:" + location);
    }

    public static void cacheMoreApps(String location) {
        cache("moreApps:" + location);
    }

    private static void cache(final String ad) {
        if (started) {
            handler.postDelayed(new Runnable() {
                public void run() {
                    cached.add(ad);
                }
            }, 500);
        }
    }

    public static void showInterstitial(String location) {
        if (delegate == null) return;
        if (!cached.remove("interstitial:" + location)) {
            delegate.didFailToLoadInterstitial(location, CBError.CBImpressionError.NO_AD_FOUND);
            return;
        }
        delegate.didDisplayInterstitial(location);
        delegate.didCloseInterstitial(location);
    }

    public static void showRewardedVideo(String location) {
        if (delegate == null) return;
        if (!cached.remove("rewardedVideo:" + location)) {
            delegate.didFailToLoadRewardedVideo(location, CBError.CBImpressionError.NO_AD_FOUND);
            return;
        }
        delegate.didDisplayRewardedVideo(location);
        delegate.didCompleteRewardedVideo(location, rewardAmount);
        delegate.didDismissRewardedVideo(location);
    }

    public static void showMoreApps(String location) {
        if (delegate == null) return;
        if (!cached.remove("moreApps:" + location)) {
            delegate.didFailToLoadMoreApps(location, CBError.CBImpressionError.NO_AD_FOUND);
            return;
        }
        delegate.didDisplayMoreApps(location);
        delegate.didCloseMoreApps(location);
        delegate.didDismissMoreApps(location);
    }
}
