package com.chartboost.sdk;

import com.chartboost.sdk.Model.CBError;

/**
 * Stand-in for Chartboost's delegate (an ad service, not rebuilt here): the callbacks that the
 * Chartboost stand-in makes; each does nothing unless overridden.
 */
public abstract class ChartboostDelegate {

    public void didFailToLoadInterstitial(String location, CBError.CBImpressionError error) { }

    public void didDisplayInterstitial(String location) { }

    public void didCloseInterstitial(String location) { }

    public void didFailToLoadMoreApps(String location, CBError.CBImpressionError error) { }

    public void didDisplayMoreApps(String location) { }

    public void didCloseMoreApps(String location) { }

    public void didDismissMoreApps(String location) { }

    public void didFailToLoadRewardedVideo(String location, CBError.CBImpressionError error) { }

    public void didDisplayRewardedVideo(String location) { }

    public void didCompleteRewardedVideo(String location, int reward) { }

    public void didDismissRewardedVideo(String location) { }
}
