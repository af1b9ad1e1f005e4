/*
 * Tests of the configuration read from the game's asset, of packages and promotions taken from a
 * backend answer, and of the overlay page opened by an answer. A test registers an answer with
 * backend.answer, triggers the event, and waits with awaitEvent and awaitMainThread. The SDK
 * handles the answer on the main thread, so the tests poll until its result, the stored packages
 * or the started activity, appears. The overlay test then drives the page's JavaScript bridge
 * directly and checks what reaches Unity and when the overlay finishes.
 */
package com.ixdanix.spilsdk;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.ixdanix.spilsdk.activities.OverlayActivity;
import com.ixdanix.spilsdk.activities.SpilUnityActivity;
import com.ixdanix.spilsdk.events.JavascriptBridge;
import com.unity3d.player.UnityPlayer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ConfigPackagesOverlayTest extends SpilTestBase {

    @Test
    public void configComesFromTheGamesAsset() throws Exception {
        // getConfigValue returns each value as a string: the number 12 comes back as "12", an
        // object comes back as JSON text, and a missing key comes back as null.
        assertEquals(12, new JSONObject(activity.getConfigAll()).getInt("levels"));
        // The configured backend URL points at port 48213, where SpilTestBase starts the backend,
        // so the SDK's sends reach it.
        assertEquals("http://127.0.0.1:48213/events", new JSONObject(activity.getConfigValue("androidSdkConfig")).getString("backendUrl"));
        assertEquals("12", activity.getConfigValue("levels"));
        assertNull(activity.getConfigValue("missing"));
    }

    @Test
    public void packagesAndPromotionsOfTheAnswerAreKept() throws Exception {
        backend.answer("requestPackages", "{\"name\":\"requestPackages\",\"type\":\"packages\",\"action\":\"update\",\"data\":{"
                + "\"packages\":[{\"packageId\":\"p1\",\"items\":[{\"id\":10,\"amount\":1}]},{\"packageId\":\"p2\",\"items\":[]}],"
                + "\"promotions\":[{\"packageId\":\"p1\",\"discount\":\"50%\"}]}}");
        activity.requestPackages();
        awaitEvent("requestPackages");
        // The answer is stored on the main thread after it arrives, so the main thread is run up
        // to 50 times until packages appear.
        for (int i = 0; i < 50 && activity.getAllPackages() == null; i++) awaitMainThread();

        assertEquals(2, new JSONArray(activity.getAllPackages()).length());
        assertEquals(10, new JSONObject(activity.getPackage("p1")).getJSONArray("items").getJSONObject(0).getInt("id"));
        assertEquals("50%", new JSONObject(activity.getPromotion("p1")).getString("discount"));
        // p3 is not among the packages and p2 has no promotion, so both lookups return null.
        assertNull(activity.getPackage("p3"));
        assertNull(activity.getPromotion("p2"));

        // A second activity built in the same test still finds p2, so the packages outlive the
        // activity that requested them.
        SpilUnityActivity restarted = Robolectric.buildActivity(SpilUnityActivity.class).setup().get();
        assertEquals("p2", new JSONObject(restarted.getPackage("p2")).getString("packageId"));
    }

    @Test
    public void overlayAnswerOpensThePageWhoseEventsReachUnity() throws Exception {
        backend.answer("openShop", "{\"name\":\"openShop\",\"type\":\"overlay\",\"action\":\"show\",\"data\":{\"url\":\"http://127.0.0.1:48213/shop.html\"}}");
        activity.trackEvent("openShop", null);
        awaitEvent("openShop");
        Intent intent = null;
        // An overlay answer starts OverlayActivity from the main thread. The loop runs the main
        // thread up to 50 times and takes the first intent that was started.
        for (int i = 0; i < 50 && intent == null; i++) {
            awaitMainThread();
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull(intent);
        assertEquals(OverlayActivity.class.getName(), intent.getComponent().getClassName());

        OverlayActivity overlay = Robolectric.buildActivity(OverlayActivity.class, intent).setup().get();
        // The WebView is the only child of the activity's content view. Its JavaScript interface
        // is registered under the name SpilSDK.
        WebView webView = (WebView) ((ViewGroup) overlay.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("http://127.0.0.1:48213/shop.html", shadowOf(webView).getLastLoadedUrl());
        JavascriptBridge bridge = (JavascriptBridge) shadowOf(webView).getJavascriptInterface("SpilSDK");

        UnityPlayer.messages.clear();
        // A collect event from the page is forwarded to Unity as OnResponseReceived with its data,
        // and the overlay stays open.
        bridge.onEventReceived("{\"action\":\"collect\",\"name\":\"reward\",\"type\":\"overlay\",\"data\":{\"coins\":5}}");
        JSONObject event = new JSONObject(awaitUnity("SpilSDK.OnResponseReceived: ").substring("SpilSDK.OnResponseReceived: ".length()));
        assertEquals("collect", event.getString("action"));
        assertEquals(5, event.getJSONObject("data").getInt("coins"));
        assertFalse(overlay.isFinishing());

        // A close event finishes the overlay once the main thread has run for 300 ms.
        bridge.onEventReceived("{\"action\":\"close\",\"name\":\"reward\",\"type\":\"overlay\"}");
        idle(300);
        assertTrue(overlay.isFinishing());
    }
}
