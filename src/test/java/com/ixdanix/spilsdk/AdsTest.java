/*
 * Tests of the ad flow between the game activity, the ad networks and Unity. Each test calls the
 * activity's ad methods and then checks the messages recorded in UnityPlayer.messages, or the
 * calls an OnAdsListener receives. Robolectric's main-thread clock is moved on with idle() so that
 * caching, showing and closing an ad take place. Networks that show in their own activity are
 * started from the intent the SDK launched, so a test can check that activity's spinner and that
 * it finishes.
 */
package com.ixdanix.spilsdk;

import android.content.Intent;
import android.view.View;

import com.ixdanix.spilsdk.ads.AdCallbacks;
import com.ixdanix.spilsdk.ads.OnAdsListener;
import com.ixdanix.spilsdk.ads.dfp.DFPAdActivity;
import com.ixdanix.spilsdk.ads.fyber.FyberActivity;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AdsTest extends SpilTestBase {

    /**
     * Takes the next activity the SDK started, fails unless it is of the given class, and returns
     * its intent so that the test can build that activity with Robolectric.
     */
    private Intent nextStartedActivity(Class<?> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void chartboostInterstitialIsShownOnceCached() throws Exception {
        // No time has passed since start-up, so nothing is cached yet and the request answers at
        // once with AdNotAvailable.
        activity.requestAd("chartboost", "interstitial", false);
        assertEquals("[SpilSDK.AdNotAvailable: interstitial]", UnityPlayer.messages.toString());

        // Moving the clock on by 500 ms lets the interstitial cache, so the second request runs
        // the whole show in one call: available, start, then finished with reason close.
        idle(500);
        UnityPlayer.messages.clear();
        activity.requestAd("chartboost", "interstitial", false);
        assertEquals("[SpilSDK.AdAvailable: interstitial, SpilSDK.AdStart: , "
                + "SpilSDK.AdFinished: {\"network\":\"ChartBoost\",\"type\":\"interstitial\",\"reason\":\"close\"}]", UnityPlayer.messages.toString());
    }

    @Test
    public void chartboostRewardVideoPlaysWithItsRewardAndMoreAppsPlays() throws Exception {
        idle(500);
        activity.requestAd("chartboost", "rewardVideo", false);
        // awaitUnity returns the first matching message, so "AdAvailable: rewardVideo" proves that
        // the requested type is the one reported.
        assertEquals("SpilSDK.AdAvailable: rewardVideo", awaitUnity("SpilSDK.AdAvailable: "));
        activity.playVideo();
        assertEquals("SpilSDK.AdFinished: {\"network\":\"ChartBoost\",\"type\":\"rewardVideo\",\"reason\":\"close\",\"reward\":{\"reward\":\"10\"}}",
                awaitUnity("SpilSDK.AdFinished: "));

        // The earlier messages are cleared so that awaitUnity can only find the moreApps result
        // and not the reward video's AdFinished.
        UnityPlayer.messages.clear();
        activity.requestAd("chartboost", "moreApps", false);
        activity.playMoreApps();
        assertEquals("SpilSDK.AdFinished: {\"network\":\"ChartBoost\",\"type\":\"moreApps\",\"reason\":\"close\"}", awaitUnity("SpilSDK.AdFinished: "));
    }

    @Test
    public void dfpAdShowsInItsActivityWithASpinnerUntilItEnds() throws Exception {
        activity.startDFP("/6499/example/interstitial");
        activity.requestAd("dfp", "interstitial", false);
        DFPAdActivity adActivity = Robolectric.buildActivity(DFPAdActivity.class, nextStartedActivity(DFPAdActivity.class)).setup().get();
        // The progress bar belongs to the ad activity and stays visible while the ad loads.
        assertEquals(View.VISIBLE, AdCallbacks.progressBar.getVisibility());
        assertEquals(adActivity, AdCallbacks.progressBar.getContext());

        // The clock moves in two steps: at 500 ms the ad is available and has started, and 1000 ms
        // later it has finished. That is when the spinner goes to GONE and the ad activity
        // finishes.
        idle(500);
        assertEquals("[SpilSDK.AdAvailable: interstitial, SpilSDK.AdStart: ]", UnityPlayer.messages.toString());
        idle(1000);
        assertEquals("SpilSDK.AdFinished: {\"network\":\"dfp\",\"type\":\"interstitial\",\"reason\":\"close\"}", awaitUnity("SpilSDK.AdFinished: "));
        assertEquals(View.GONE, AdCallbacks.progressBar.getVisibility());
        assertTrue(adActivity.isFinishing());
    }

    @Test
    public void fyberRewardVideoEndsWithItsReward() throws Exception {
        activity.startFyber("fyber-app", "fyber-token");
        activity.requestAd("fyber", "rewardVideo", false);
        FyberActivity adActivity = Robolectric.buildActivity(FyberActivity.class, nextStartedActivity(FyberActivity.class)).setup().get();
        // After 1500 ms the reward video has closed with its reward of 10, and its activity is
        // finishing.
        idle(1500);
        assertEquals("SpilSDK.AdFinished: {\"network\":\"fyber\",\"type\":\"rewardVideo\",\"reason\":\"close\",\"reward\":{\"reward\":\"10\"}}",
                awaitUnity("SpilSDK.AdFinished: "));
        assertTrue(adActivity.isFinishing());
    }

    @Test
    public void withoutAnAdPlayVideoAndPlayMoreAppsAreNotAvailable() {
        activity.playVideo();
        activity.playMoreApps();
        // With nothing requested, each call reports AdNotAvailable for its own type, in the order
        // of the calls.
        assertEquals("[SpilSDK.AdNotAvailable: rewardVideo, SpilSDK.AdNotAvailable: moreApps]", UnityPlayer.messages.toString());
    }

    @Test
    public void adsListenerGetsTheCallbacksInsteadOfUnity() {
        final List<String> heard = new ArrayList<>();
        SpilSdk.getInstance(activity).startDFP("/6499/example/interstitial", new OnAdsListener() {
            public void AdAvailable(String type) { heard.add("available " + type); }
            public void AdNotAvailable(String type) { heard.add("not available " + type); }
            public void AdStart() { heard.add("start"); }
            public void AdFinished(String response) { heard.add("finished " + response); }
        });
        activity.requestAd("dfp", "interstitial", false);
        Robolectric.buildActivity(DFPAdActivity.class, nextStartedActivity(DFPAdActivity.class)).setup();
        idle(1500);
        activity.playVideo();
        assertEquals("[available interstitial, start, finished {\"network\":\"dfp\",\"type\":\"interstitial\",\"reason\":\"close\"}, "
                + "not available rewardVideo]", heard.toString());
        assertEquals(0, UnityPlayer.messages.size());
    }
}
