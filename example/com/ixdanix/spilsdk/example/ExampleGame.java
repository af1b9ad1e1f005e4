package com.ixdanix.spilsdk.example;

import android.os.Looper;

import com.ixdanix.spilsdk.activities.SpilUnityActivity;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;

import backend.BackendStub;

import static org.robolectric.Shadows.shadowOf;

/**
 * The example: does the game's part under Robolectric. Android starts SpilSDKApplication and
 * SpilUnityActivity from the manifest, with the game's assets defaultGameConfig.json and
 * defaultGameData.json; the example calls the activity as the game's scripts would and prints what
 * the calls return and what Unity receives. The backend is the stand-in in stubs/.
 * Run: mvn -q test -Dtest=ExampleGame -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleGame {

    @Test
    public void play() throws Exception {
        BackendStub backend = BackendStub.start(48213);
        backend.answer("levelComplete", "{\"name\":\"levelComplete\",\"type\":\"reward\",\"action\":\"give\",\"data\":{\"coins\":5}}");

        ActivityController<SpilUnityActivity> controller = Robolectric.buildActivity(SpilUnityActivity.class).create().start().resume();
        SpilUnityActivity game = controller.get();

        System.out.println("getSpilUserId() = " + game.getSpilUserId());
        System.out.println("getConfigValue(\"levels\") = " + game.getConfigValue("levels"));
        game.setUserId("facebook", "player-1");
        System.out.println("getUserId() = " + game.getUserId());
        HashMap<String, String> params = new HashMap<>();
        params.put("level", "3");
        game.trackEvent("levelComplete", params);
        game.addCurrencyToWallet(1, 50, "levelComplete");
        game.subtractCurrencyFromWallet(1, 20, "shop");
        System.out.println("getWallet() = " + game.getWallet());
        game.consumeBundle(100, "shop");
        System.out.println("getInventory() = " + game.getInventory());

        for (int i = 0; i < 100 && backend.last("levelComplete") == null; i++) Thread.sleep(20);
        for (int i = 0; i < 20; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("The backend received: " + backend.received.size() + " events");
        controller.pause().stop().destroy();
        System.out.println("Unity received " + UnityPlayer.messages.size() + " messages");
    }
}
