package com.ixdanix.spilsdk;

import android.os.Looper;

import com.ixdanix.spilsdk.activities.SpilUnityActivity;
import com.ixdanix.spilsdk.ads.AdCallbacks;
import com.ixdanix.spilsdk.ads.chartboost.ChartBoostUtil;
import com.ixdanix.spilsdk.ads.dfp.DFPUtil;
import com.ixdanix.spilsdk.ads.fyber.FyberUtil;
import com.ixdanix.spilsdk.config.SpilConfig;
import com.ixdanix.spilsdk.gamedata.SpilGameDataUtil;
import com.ixdanix.spilsdk.playerdata.PlayerDataUtil;
import com.ixdanix.spilsdk.utils.session.SessionUtil;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;

import backend.BackendStub;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the backend stand-in and SpilUnityActivity as the game would, and waits for the SDK's
 * background sends. The SDK's singletons live on between tests in one JVM, so they are dropped
 * after each test, and the session start goes back to 0 as a fresh process has it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SpilTestBase {

    protected BackendStub backend;
    protected SpilUnityActivity activity;

    @Before
    public void startGame() throws Exception {
        backend = BackendStub.start(48213);
        backend.received.clear();
        UnityPlayer.messages.clear();
        activity = Robolectric.buildActivity(SpilUnityActivity.class).setup().get();
    }

    @After
    public void dropSingletons() throws Exception {
        for (Class<?> c : new Class<?>[]{SpilSdk.class, SpilConfig.class, SpilGameDataUtil.class, PlayerDataUtil.class,
                AdCallbacks.class, ChartBoostUtil.class, DFPUtil.class, FyberUtil.class}) {
            Field instance = c.getDeclaredField("mInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        Field start = SessionUtil.class.getDeclaredField("start");
        start.setAccessible(true);
        start.set(null, 0L);
    }

    /** Lets the main thread run what is due, and the clock move on by the given time. */
    protected void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Waits until the backend received an event of the name, then lets its answer arrive. */
    protected JSONObject awaitEvent(String name) throws InterruptedException {
        for (int i = 0; i < 250; i++) {
            JSONObject event = backend.last(name);
            if (event != null) {
                awaitMainThread();
                return event;
            }
            idle(0);
            Thread.sleep(20);
        }
        fail("the backend received no '" + name + "' event");
        return null;
    }

    /** Waits until Unity received a message that starts with the text. */
    protected String awaitUnity(String start) throws InterruptedException {
        for (int i = 0; i < 250; i++) {
            synchronized (UnityPlayer.messages) {
                for (String message : UnityPlayer.messages) {
                    if (message.startsWith(start)) return message;
                }
            }
            idle(0);
            Thread.sleep(20);
        }
        fail("Unity received no message " + start + " in " + UnityPlayer.messages);
        return null;
    }

    /** Gives the background sends time to end and runs their results on the main thread. */
    protected void awaitMainThread() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            Thread.sleep(20);
            idle(0);
        }
    }
}
