package com.ixdanix.spilsdk.ads.chartboost;

import android.content.Context;
import android.view.ViewGroup;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;
import com.ixdanix.spilsdk.SpilSdk;
import com.ixdanix.spilsdk.ads.AdCallbacks;
import com.ixdanix.spilsdk.utils.logging.LoggingUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ChartBoost helper class
 * Calling ChartBoost SDK functions goes through this class
 */
public class ChartBoostUtil {
    private String TAG = "SpilSDK-Chartboost";
    private static ChartBoostUtil mInstance;

    public JSONObject reward;
    public ViewGroup view;
    public String adType;
    private boolean receivedReward;


    public boolean isInterstitialEnabled;
    public boolean isMoreAppsEnabled;
    public boolean isVideoEnabled;

    /**
     * Created on the first call; later calls return the same instance, so all requests share one
     * adType and reward.
     */
    public static ChartBoostUtil getInstance() {
        if (mInstance == null) {
            mInstance = new ChartBoostUtil();
        }
        return mInstance;
    }

    /**
     * Only stores the app id and signature in the SpilSdk shared preferences under
     * "chartBoostAppId" and "chartBoostAppSignature". Nothing here starts the Chartboost SDK.
     */
    public void setupChartBoost(final Context context, String chartBoostAppId, String chartBoostAppSignature) {
        LoggingUtil.v("Called ChartBoostUtil.setupChartBoost(final Context context, String appId, String appSignature)");

        // Save chartboost params for later use
        SpilSdk.getInstance(context).getSharedPreferences().edit().putString("chartBoostAppId", chartBoostAppId).apply();
        SpilSdk.getInstance(context).getSharedPreferences().edit().putString("chartBoostAppSignature", chartBoostAppSignature).apply();
    }


    /**
     * Request a Chartboost ad using the Chartboost SDK
     * an interstitial will be shown automatically when available, if not appropriate callback will be triggered
     *
     * @param context   The current context
     * @param adType    three possible types: (1) interstitial (2) rewardVideo (3) moreApps
     * @param showAlert whether the parental gate confirmation is shown
     */
    public void requestChartBoostAd(Context context, String adType, boolean showAlert) {
        LoggingUtil.v("Called ChartBoostUtil.requestChartBoostAd(Context context, String adType, boolean parentalGate)");
        // Reset on every request so a completion from an earlier video cannot suppress the
        // "dismiss" report for the next one.
        receivedReward = false;
        this.adType = adType;

        //Optional: parentalGate. If true the user will be asked a simple math question before the option
        //to go to more games is shown.
        Chartboost.setShouldPauseClickForConfirmation(showAlert);
        //Assign a delegate to the Chartboost SDK.
        Chartboost.setDelegate(new ChartboostDelegate() {
            public void didFailToLoadInterstitial(String location, CBError.CBImpressionError error) {
                LoggingUtil.v("Called ChartBoostUtil.didFailToLoadInterstitial(String location, CBError.CBImpressionError error)");
                LoggingUtil.d("Something went wrong with the request: " + error);
                // The failure is always reported as "interstitial", whatever adType was requested.
                AdCallbacks.getInstance().AdNotAvailable("interstitial");

            }

            public void didCloseInterstitial(String location) {
                LoggingUtil.v("Called ChartBoostUtil.didCloseInterstitial(String location)");
                AdCallbacks.getInstance().AdFinished("ChartBoost", "interstitial", "close");
                cacheInterstitial();
            }

            public void didDisplayInterstitial(String location) {
                LoggingUtil.v("Called ChartBoostUtil.didDisplayInterstitial(String location)");
                AdCallbacks.getInstance().AdStart();

            }

            public void didFailToLoadMoreApps(String location, CBError.CBImpressionError error) {
                LoggingUtil.v("Called ChartBoostUtil.didFailToLoadMoreApps(String location, CBError.CBImpressionError error)");
                AdCallbacks.getInstance().AdNotAvailable("moreApps");
            }

            // Close only recaches. Only didDismissMoreApps reports AdFinished for more apps.
            public void didCloseMoreApps(String location) {
                LoggingUtil.v("Called ChartBoostUtil.didCloseMoreApps(String location)");
                cacheMoreApps();
            }

            public void didDismissMoreApps(String location) {
                LoggingUtil.v("Called ChartBoostUtil.didDismissMoreApps(String location)");
                AdCallbacks.getInstance().AdFinished("ChartBoost", "moreApps", "close");
                cacheMoreApps();
            }

            public void didDisplayMoreApps(String location) {
                LoggingUtil.v("Called ChartBoostUtil.didDisplayMoreApps(String location)");
                AdCallbacks.getInstance().AdStart();

            }

            // Is called when the video can't be loaded
            public void didFailToLoadRewardedVideo(String location, CBError.CBImpressionError error) {
                LoggingUtil.v("Called ChartBoostUtil.didFailToLoadRewardedVideo(String location, CBError.CBImpressionError error)");
                LoggingUtil.d("Something went wrong with the request: " + error);
                AdCallbacks.getInstance().AdNotAvailable("rewardVideo");
            }

            // Is called when the video is dismissed
            public void didDismissRewardedVideo(String location) {
                LoggingUtil.v("Called ChartBoostUtil.didDismissRewardedVideo(String location)");
                // receivedReward is true only after didCompleteRewardedVideo has already reported
                // AdFinished with "close", so each watched video reports one finish. A dismissal
                // before completion reports "dismiss" instead.
                if (!receivedReward) {
                    AdCallbacks.getInstance().AdFinished("ChartBoost", "rewardVideo", "dismiss");
                }
                cacheRewardVideo();
            }

            // Is called when the video is completed
            public void didCompleteRewardedVideo(String location, int cReward) {
                LoggingUtil.v("Called ChartBoostUtil.didCompleteRewardedVideo(String location, int cReward)");
                try {
                    JSONObject newReward = new JSONObject();
                    // The reward amount is stored as a string. For example, cReward 50 gives
                    // {"reward":"50"}, which getReward returns until the next completion.
                    newReward.put("reward", String.valueOf(cReward));
                    setReward(newReward);
                    AdCallbacks.getInstance().AdFinished("ChartBoost", "rewardVideo", "close");
                    // This is set after the callback, so if building the reward JSON throws, the
                    // flag stays false and the later dismiss still reports a finish.
                    receivedReward = true;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Is called when the video is displayed
            public void didDisplayRewardedVideo(String location) {
                LoggingUtil.v("Called ChartBoostUtil.didDisplayRewardedVideo(String location)");
                AdCallbacks.getInstance().AdStart();
            }
        });

        // adType is lowercased and trimmed, so "rewardVideo" or " MoreApps " match. An unmatched
        // type gets no callback at all, and a null adType throws NullPointerException after the
        // delegate has been replaced.
        switch (adType.toLowerCase().trim()) {
            case "interstitial":
                // Check to see if an interstitial is cached and visible
                if (Chartboost.hasInterstitial("Default")) {
                    isInterstitialEnabled = true;
                    //Interstitial ad is available;
                    AdCallbacks.getInstance().AdAvailable(adType);
                    // The interstitial is shown at once and a new one is cached, so the next
                    // request can find one ready.
                    showChartBoost();
                    cacheInterstitial();
                } else {
                    // Interstitial not yet cached, fire the cache method so it's ready next time
                    cacheInterstitial();
                    AdCallbacks.getInstance().AdNotAvailable(adType);
                }
                break;
            case "rewardvideo":
                // Check to see if a reward video is cached and visible
                if (Chartboost.hasRewardedVideo("Default")) {
                    // Unlike interstitials, an available reward video is only reported, not shown.
                    // The caller must call showChartBoost afterwards.
                    isVideoEnabled = true;
                    AdCallbacks.getInstance().AdAvailable(adType);
                } else {
                    // reward video not yet cached, fire the cache method so it's ready next time
                    AdCallbacks.getInstance().AdNotAvailable(adType);
                    cacheRewardVideo();
                }
                break;
            case "moreapps":
                // Check to see if the more apps page is cached and visible
                if (Chartboost.hasMoreApps("Default")) {
                    // More apps is reported and recached but not shown here.
                    isMoreAppsEnabled = true;
                    AdCallbacks.getInstance().AdAvailable(adType);
                    cacheMoreApps();
                } else {
                    // More apps not yet cached, fire the cache method so it's ready next time
                    AdCallbacks.getInstance().AdNotAvailable(adType);
                    cacheMoreApps();
                }
                break;
        }
    }


    /**
     * Downloads all the chartboost items
     */
    public void cacheChartBoostItems() {
        // Caches all three ad types so that later availability checks can succeed.
        LoggingUtil.v("Called ChartBoostUtil.cacheChartBoostItems()");
        cacheInterstitial();
        cacheRewardVideo();
        cacheMoreApps();
    }

    //Downloads and caches a Chartboost interstitial
    private void cacheInterstitial() {
        LoggingUtil.v("Called ChartBoostUtil.cacheInterstitial()");
        LoggingUtil.d("Caching ChartBoost interstitial");
        Chartboost.cacheInterstitial("Default");
    }

    //Downloads and caches a Chartboost reward video
    private void cacheRewardVideo() {
        LoggingUtil.v("Called ChartBoostUtil.cacheRewardVideo()");
        LoggingUtil.d("Caching ChartBoost reward video");
        Chartboost.cacheRewardedVideo("Default");
    }

    //Downloads and caches the Chartboost more apps page
    private void cacheMoreApps() {
        LoggingUtil.v("Called ChartBoostUtil.cacheMoreApps()");
        LoggingUtil.d("Caching ChartBoost more apps");
        Chartboost.cacheMoreApps("Default");
    }

    /**
     * Show the chartboost ad
     */
    public void showChartBoost() {
        LoggingUtil.v("Called ChartBoostUtil.showChartBoost()");
        LoggingUtil.d("Show ChartBoost");

        // This uses the adType stored by the last requestChartBoostAd call. If it is called before
        // any request, adType is null and this line throws.
        switch (adType.toLowerCase().trim()) {
            case "interstitial":
                Chartboost.showInterstitial("Default");
                break;
            case "rewardvideo":
                Chartboost.showRewardedVideo("Default");
                break;
            case "moreapps":
                Chartboost.showMoreApps("Default");
                break;
        }
    }

    public JSONObject getReward() {
        return reward;
    }

    public void setReward(JSONObject reward) {
        this.reward = reward;
    }

}
