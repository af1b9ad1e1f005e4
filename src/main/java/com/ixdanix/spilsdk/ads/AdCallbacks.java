/*
 * Routes ad events either to a registered OnAdsListener or, when none is set, to Unity through
 * UnitySendMessage on the object named SpilSDK with the event name as the method. Besides
 * notifying, AdNotAvailable and AdFinished switch off the matching enabled flags on the Fyber,
 * Chartboost and DFP helpers. AdFinished also builds a JSON payload, attaches and clears any
 * pending reward, and for Fyber and DFP hides the spinner and finishes the host ad activity. The
 * spinner and its layout are kept in static fields, so showSpinner must run before hideSpinner.
 */
package com.ixdanix.spilsdk.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.ixdanix.spilsdk.ads.chartboost.ChartBoostUtil;
import com.ixdanix.spilsdk.ads.dfp.DFPAdActivity;
import com.ixdanix.spilsdk.ads.dfp.DFPUtil;
import com.ixdanix.spilsdk.ads.fyber.FyberActivity;
import com.ixdanix.spilsdk.ads.fyber.FyberUtil;
import com.ixdanix.spilsdk.utils.logging.LoggingUtil;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;

/**
 * <b>Internal use only.</b>
 * </p>
 * Class that takes care of callbacks received when an ad is available/started/finished/etc. For example
 * {@link AdCallbacks#AdFinished(String, String, String)} is called when an ad is finished and an optional listener is
 * notified ( {@link OnAdsListener}). If no listener is found a message will be send to a Unity object waiting to the
 * callbacks.
 */
public class AdCallbacks {

    /**
     * Shared instance created lazily by getInstance; the public constructor below builds separate
     * instances that are never stored here.
     */
    public static AdCallbacks mInstance;
    /**
     * Set by showSpinner and hidden by hideSpinner; each showSpinner replaces the previous bar, so
     * only the newest one is hidden.
     */
    public static ProgressBar progressBar;
    /**
     * Removed from the Chartboost view in hideSpinner; nothing in this class assigns it, so it
     * stays null unless set from outside.
     */
    public static RelativeLayout relativeLayout;

    /**
     * When non-null, every event goes to this listener instead of to Unity.
     */
    private OnAdsListener adsListener = null;

    /**
     * Get an instance of the {@link AdCallbacks} class.
     *
     * @return instance of the {@link AdCallbacks}
     */
    public static AdCallbacks getInstance() {
        // No locking: the first call creates the instance and later calls return that same one.
        if (mInstance == null) {
            mInstance = new AdCallbacks();
        }
        return mInstance;
    }

    /**
     * Set a listener for {@link AdCallbacks}.
     *
     * @param al
     *            {@link OnAdsListener}
     */
    public void setAdsListener(OnAdsListener al) {
        adsListener = al;
    }

    /**
     * Get the listener for {@link AdCallbacks}
     *
     * @return {@link OnAdsListener}
     */
    public OnAdsListener getAdsListener() {
        return adsListener;
    }

    /**
     * Private empty constructor of {@link AdCallbacks}.
     */
    private AdCallbacks() {
    }

    /**
     * Creates an independent instance with its own listener; getInstance() does not return it.
     */
    public AdCallbacks(OnAdsListener adsListener) {
        LoggingUtil.v("Called AdCallbacks.AdCallbacks(OnAdsListener adsListener)");
        this.adsListener = adsListener;
    }

    public void AdAvailable(String ad) {
        LoggingUtil.v("Called AdCallbacks.AdAvailable(String type)");
        if (adsListener != null) {
            getAdsListener().AdAvailable(ad);
        } else {
            LoggingUtil.v("Called UnityAdCallbacks.AdAvailable(String type)");
            try {
                // Unity gets the ad type as the message; send failures are printed, not rethrown.
                UnityPlayer.UnitySendMessage("SpilSDK", "AdAvailable", ad);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void AdNotAvailable(String ad) {
        LoggingUtil.d("AdNotAvailable Type: " + ad);
        LoggingUtil.v("Called AdCallbacks.AdNotAvailable(String type)");
        if (adsListener != null) {
            getAdsListener().AdNotAvailable(ad);
        } else {
            LoggingUtil.v("Called UnityAdCallbacks.AdNotAvailable(String type)");
            try {
                UnityPlayer.UnitySendMessage("SpilSDK", "AdNotAvailable", ad);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Matching ignores case and surrounding spaces, so " Interstitial " turns interstitials
        // off on Fyber, Chartboost and DFP, and any other type except moreapps, such as
        // rewardVideo, turns video off on all three. A null ad throws here, after the listener or
        // Unity was already notified.
        if (ad.toLowerCase().trim().equals("interstitial")) {
            FyberUtil.getInstance().isInterstitialEnabled = false;
            ChartBoostUtil.getInstance().isInterstitialEnabled = false;
            DFPUtil.getInstance().isInterstitialEnabled = false;
        } else if (ad.toLowerCase().trim().equals("moreapps")) {
            ChartBoostUtil.getInstance().isMoreAppsEnabled = false;
        } else {
            FyberUtil.getInstance().isVideoEnabled = false;
            ChartBoostUtil.getInstance().isVideoEnabled = false;
            DFPUtil.getInstance().isVideoEnabled = false;
        }
    }

    public void AdStart() {
        LoggingUtil.v("Called AdCallbacks.adStarted()");
        if (adsListener != null) {
            getAdsListener().AdStart();
        } else {
            LoggingUtil.v("Called UnityAdCallbacks.AdStart()");
            try {
                // AdStart carries no data, so Unity receives an empty string.
                UnityPlayer.UnitySendMessage("SpilSDK", "AdStart", "");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void AdFinished(String network, String ad, String reason) {
        LoggingUtil.v("Called AdCallbacks.AdFinished(String network, String adType, String reason)");

        try {
            // The payload always holds network, type and reason; reward is added only for a
            // Chartboost or Fyber rewardVideo with a stored reward.
            JSONObject json = new JSONObject();
            json.put("network", network);
            json.put("type", ad);
            json.put("reason", reason);
            // Networks other than chartboost, fyber and dfp skip every branch and are reported
            // with no flag changes; a null network throws inside the try, so nothing is sent.
            switch (network.toLowerCase().trim()) {
                case "chartboost":
                    if (ad.toLowerCase().trim().equals("rewardvideo")) {
                        if (ChartBoostUtil.getInstance().getReward() != null) {
                            json.put("reward", ChartBoostUtil.getInstance().getReward());
                            // The reward is cleared once copied so the next rewardVideo finish
                            // does not repeat it. Example: network "Chartboost" with type
                            // "rewardVideo" adds the reward, then falls to the last branch and
                            // sets isVideoEnabled false.
                            ChartBoostUtil.getInstance().setReward(null);
                        }
                    }

                    if (ad.toLowerCase().trim().equals("interstitial")) {
                        ChartBoostUtil.getInstance().isInterstitialEnabled = false;
                    } else if (ad.toLowerCase().trim().equals("moreapps")) {
                        ChartBoostUtil.getInstance().isMoreAppsEnabled = false;
                    } else {
                        ChartBoostUtil.getInstance().isVideoEnabled = false;
                    }

                    break;
                case "fyber":

                    if (ad.toLowerCase().trim().equals("rewardvideo")) {
                        if (FyberUtil.getInstance().getReward() != null) {
                            json.put("reward", FyberUtil.getInstance().getReward());
                            FyberUtil.getInstance().setReward(null);
                        }
                    }

                    LoggingUtil.d("Fyber ad finished");

                    if (ad.toLowerCase().trim().equals("interstitial")) {
                        FyberUtil.getInstance().isInterstitialEnabled = false;
                    } else {
                        FyberUtil.getInstance().isVideoEnabled = false;
                    }

                    // hideSpinner relies on an earlier showSpinner, and finishing the Fyber host
                    // relies on FyberActivity.activity being set.
                    hideSpinner();
                    FyberActivity.activity.finish();
                    break;
                case "dfp":
                    if (ad.toLowerCase().trim().equals("interstitial")) {
                        DFPUtil.getInstance().isInterstitialEnabled = false;
                    } else {
                        DFPUtil.getInstance().isVideoEnabled = false;
                    }
                    hideSpinner();
                    DFPAdActivity.activity.finish();
                    break;
            }

            if (adsListener != null) {
                getAdsListener().AdFinished(json.toString());
            } else {
                LoggingUtil.d("Sending AdFinished to Unity");
                UnityPlayer.UnitySendMessage("SpilSDK", "AdFinished", json.toString());
            }
        } catch (Exception e) {
            // Any exception in the block is printed, and the event then reaches neither the
            // listener nor Unity.
            e.printStackTrace();
        }
    }

    /**
     * Start a {@link ProgressBar} spinner for a view.
     *
     * @param context
     *            {@link Context}
     * @return {@link ProgressBar}
     */
    public ProgressBar showSpinner(Context context) {
        LoggingUtil.v("Called AdCallbacks.showSpinner(Context context)");
        LoggingUtil.d("Showing spinner!!");

        // A fresh large indeterminate bar replaces the shared field on each call; CENTER_IN_PARENT
        // only takes effect once the caller adds the returned view to a RelativeLayout.
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleLarge);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        progressBar.setLayoutParams(params);
        progressBar.setIndeterminate(true);

        progressBar.setVisibility(View.VISIBLE);

        return progressBar;
    }

    /**
     * Hide a {@link ProgressBar} in a view.
     */
    public void hideSpinner() {
        LoggingUtil.v("Called AdCallbacks.hideSpinner()");
        LoggingUtil.d("Hiding spinner!!");

        // Requires progressBar to have been set by showSpinner; otherwise this throws
        // NullPointerException.
        progressBar.setVisibility(View.GONE);

        // Removes the spinner views from the ChartBoost view
        if (ChartBoostUtil.getInstance().view != null) {
            ChartBoostUtil.getInstance().view.removeView(relativeLayout);
            ChartBoostUtil.getInstance().view.removeView(progressBar);
            // Clearing the reference makes a second hideSpinner skip the removal step.
            ChartBoostUtil.getInstance().view = null;
        }
    }
}
