/*
 * Tests of the SDK's core. It reports install and update events, sends tracked events with their
 * common data and passes the answers to Unity, and keeps the uid and user id. It also counts open
 * time, times out the session id, keeps a log, and handles failed sends. Most tests call the
 * activity built by SpilTestBase and then wait for the backend to receive the event. The tests
 * that need a fresh start build another activity in the same test.
 */
package com.ixdanix.spilsdk;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Environment;

import com.ixdanix.spilsdk.activities.SpilUnityActivity;
import com.ixdanix.spilsdk.activities.SpilUnityActivityWithAN;
import com.ixdanix.spilsdk.activities.SpilUnityActivityWithPrime;
import com.ixdanix.spilsdk.activities.interfaces.ISpilActivityAdvanced;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;

import backend.BackendStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SpilSdkCoreTest extends SpilTestBase {

    @Test
    public void firstStartReportsInstallAndAHigherVersionAnUpdate() throws Exception {
        // The first start sends install. Its total open time for a fresh install must stay under
        // 60000, and no update is sent.
        long totalTimeOpen = awaitEvent("install").getJSONObject("data").getLong("totalTimeOpen");
        assertTrue("total time open " + totalTimeOpen + " ms", totalTimeOpen < 60000);
        assertNull(backend.last("update"));

        // Raising the installed version code to 2 and starting again must send update.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).versionCode = 2;
        Robolectric.buildActivity(SpilUnityActivity.class).setup();
        awaitEvent("update");
    }

    @Test
    public void trackedEventCarriesParamsAndCommonDataAndItsAnswerReachesUnity() throws Exception {
        backend.answer("levelComplete", "{\"name\":\"levelComplete\",\"type\":\"reward\",\"action\":\"give\",\"data\":{\"coins\":5}}");
        activity.setUserId("facebook", "u-42");
        activity.setPluginInformation("Unity", "5.6");
        HashMap<String, String> params = new HashMap<>();
        params.put("level", "3");
        activity.trackEvent("levelComplete", params);

        JSONObject event = awaitEvent("levelComplete");
        // The params go to customData. The uid, session id, open time, user id, provider and
        // plugin name go to data.
        assertEquals("3", event.getJSONObject("customData").getString("level"));
        JSONObject data = event.getJSONObject("data");
        assertEquals(activity.getSpilUserId(), data.getString("uid"));
        assertFalse(data.getString("sessionId").isEmpty());
        assertTrue(data.has("totalTimeOpen"));
        assertEquals("u-42", data.getString("userId"));
        assertEquals("facebook", data.getString("providerId"));
        assertEquals("Unity", data.getString("pluginName"));
        String message = awaitUnity("SpilSDK.OnResponseReceived: ");
        JSONObject answer = new JSONObject(message.substring("SpilSDK.OnResponseReceived: ".length()));
        assertEquals("give", answer.getString("action"));
        assertEquals(5, answer.getJSONObject("data").getInt("coins"));
    }

    @Test
    public void eventWithoutParamsIsTracked() throws Exception {
        activity.trackEvent("levelStart", null);
        // With null params, customData is still sent, as an empty object.
        assertEquals(0, awaitEvent("levelStart").getJSONObject("customData").length());
    }

    @Test
    public void identityIsKeptAcrossCallsAndRestarts() {
        String uid = activity.getSpilUserId();
        assertNotNull(uid);
        assertEquals(uid, activity.getSpilUserId());
        // The user id is null until setUserId is called, while the uid exists from the start and
        // stays the same on every call.
        assertNull(activity.getUserId());
        activity.setUserId("facebook", "u-42");

        // An activity built afterwards still returns the same uid and user id.
        SpilUnityActivity restarted = Robolectric.buildActivity(SpilUnityActivity.class).setup().get();
        assertEquals("u-42", restarted.getUserId());
        assertEquals(uid, restarted.getSpilUserId());
    }

    @Test
    public void grantedStoragePermissionKeepsTheUidOnExternalStorage() throws Exception {
        File uidFile = new File(Environment.getExternalStorageDirectory(), "IxdaNix/uid");
        // The file is deleted first so that the check reads the uid written by the permission
        // callback.
        uidFile.delete();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Once write permission to external storage is granted, the uid is written as UTF-8 text
        // to IxdaNix/uid on external storage.
        activity.onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(activity.getSpilUserId(), new String(Files.readAllBytes(uidFile.toPath()), "UTF-8"));
    }

    @Test
    public void sessionTimeAddsUpBetweenStartAndStop() throws Exception {
        activity.reportActivityStart();
        Thread.sleep(300);
        activity.reportActivityStop();
        long totalTimeOpen = SpilSdk.getInstance(activity).getSharedPreferences().getLong("total_time_open", 0);
        // total_time_open is read in nanoseconds: a 300 ms sleep adds at least 300000000.
        assertTrue(totalTimeOpen >= 300000000L);

        // A pause ends the timed span, so resuming and pausing again adds at least another 300 ms
        // to the stored total.
        activity.onPause();
        activity.onResume();
        Thread.sleep(300);
        activity.onPause();
        assertTrue(SpilSdk.getInstance(activity).getSharedPreferences().getLong("total_time_open", 0) >= totalTimeOpen + 300000000L);
    }

    @Test
    public void sessionIdIsKeptWithinTheTimeoutAndRenewedAfterIt() throws Exception {
        // the last event of an earlier run was 10 s ago
        SpilSdk.getInstance(activity).getSharedPreferences().edit()
                .putLong("last_time_open", System.currentTimeMillis() - 10000).putString("sessionId", "earlier-run").apply();
        // The activity is built after the stored values are changed, so that it starts from them.
        // The last event was only 10 s earlier, so the stored session id earlier-run is kept.
        ActivityController<SpilUnityActivity> game = Robolectric.buildActivity(SpilUnityActivity.class).setup();
        game.get().trackEvent("levelStart", null);
        assertEquals("earlier-run", awaitEvent("levelStart").getJSONObject("data").getString("sessionId"));

        // the game goes to the background and comes back when its last event is 20 minutes old
        activity.clearLog();
        game.pause().stop();
        // Pausing and stopping must not call SpilSdk.onDestroy. The log was cleared just before,
        // so only those two calls count.
        assertFalse(activity.getLog().contains("Called SpilSdk.onDestroy()"));
        SpilSdk.getInstance(activity).getSharedPreferences().edit().putLong("last_time_open", System.currentTimeMillis() - 1200000).apply();
        // After 20 minutes (1200000 ms) with no event, the next event must carry a new session id.
        game.restart().resume();
        game.get().trackEvent("levelComplete", null);
        assertNotEquals("earlier-run", awaitEvent("levelComplete").getJSONObject("data").getString("sessionId"));
    }

    @Test
    public void logShowsTheCallsUntilCleared() {
        activity.getConfigValue("levels");
        // Each public call writes a "Called ..." line to the log, and clearLog removes all of
        // them.
        assertTrue(activity.getLog().contains("Called SpilUnityActivity.getConfigValue(String key)"));
        activity.clearLog();
        assertFalse(activity.getLog().contains("getConfigValue"));
    }

    @Test
    public void failedSendIsLoggedWithoutThrowing() throws Exception {
        // With the backend stopped, the send fails. The event must only be logged as not sent, and
        // trackEvent must not throw.
        BackendStub.stop();
        activity.trackEvent("levelFailed", null);
        for (int i = 0; i < 100 && !activity.getLog().contains("Could not send the event 'levelFailed'"); i++) {
            awaitMainThread();
        }
        assertTrue(activity.getLog().contains("Could not send the event 'levelFailed'"));
    }

    @Test
    public void otherGameActivitiesForwardToTheSdk() throws Exception {
        // Both other activity classes are built through their interface. Raw types are needed
        // because buildActivity takes an activity class.
        for (Class<? extends ISpilActivityAdvanced> type : new Class[]{SpilUnityActivityWithAN.class, SpilUnityActivityWithPrime.class}) {
            ISpilActivityAdvanced game = (ISpilActivityAdvanced) Robolectric.buildActivity((Class) type).setup().get();
            game.setUserId("google", type.getSimpleName());
            game.trackEvent("opened", null);
            assertEquals(type.getSimpleName(), awaitEvent("opened").getJSONObject("data").getString("userId"));
            assertEquals(type.getSimpleName(), game.getUserId());
            // Clearing the received events lets the next class's awaitEvent see only its own
            // opened event.
            backend.received.clear();
        }
    }
}
