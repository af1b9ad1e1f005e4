/*
 * Tests of game data and player data. The currencies, items, bundles, shop and promotions are
 * loaded from the game's asset. The wallet and inventory change through the activity's add,
 * subtract and consume calls. Each change is expected to report PlayerDataUpdated to Unity, and
 * each refused change is expected to report PlayerDataError with a named code. In both cases the
 * stored amounts are read back from the JSON of getWallet and getInventory. A listener set on the
 * SDK takes these callbacks instead of Unity. A gameData answer from the backend replaces the
 * loaded game data, and a shop that names an unknown bundle is expected to fail and ask the
 * backend again.
 */
package com.ixdanix.spilsdk;

import com.ixdanix.spilsdk.gamedata.SpilGameDataUtil;
import com.ixdanix.spilsdk.playerdata.OnPlayerDataListener;
import com.ixdanix.spilsdk.playerdata.PlayerDataCallbacks;
import com.ixdanix.spilsdk.utils.error.ErrorCodes;
import com.unity3d.player.UnityPlayer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class GameDataWalletTest extends SpilTestBase {

    private int balance(int currencyId) throws Exception {
        JSONArray currencies = new JSONObject(activity.getWallet()).getJSONArray("currencies");
        for (int i = 0; i < currencies.length(); i++) {
            if (currencies.getJSONObject(i).getInt("id") == currencyId) return currencies.getJSONObject(i).getInt("currentBalance");
        }
        return -1;
    }

    /**
     * Unlike balance, this returns 0 for an item that is not in the inventory, so an absent item
     * and an empty one look the same.
     */
    private int amount(int itemId) throws Exception {
        JSONArray items = new JSONObject(activity.getInventory()).getJSONArray("items");
        for (int i = 0; i < items.length(); i++) {
            if (items.getJSONObject(i).getInt("id") == itemId) return items.getJSONObject(i).getInt("amount");
        }
        return 0;
    }

    /**
     * Counts every Unity message with the prefix. awaitUnity only finds the first one, so this is
     * how repeated updates are counted.
     */
    private int count(String start) {
        int count = 0;
        for (String message : UnityPlayer.messages) if (message.startsWith(start)) count++;
        return count;
    }

    @Test
    public void gameDataComesFromTheGamesAsset() throws Exception {
        JSONObject gameData = new JSONObject(activity.getSpilGameData());
        // Bundle 0 costs 30. Shop entry 0 is bundle 100, the bundle that the bundle test consumes.
        assertEquals("Gems", gameData.getJSONArray("currencies").getJSONObject(1).getString("name"));
        assertEquals(30, gameData.getJSONArray("bundles").getJSONObject(0).getJSONArray("prices").getJSONObject(0).getInt("value"));
        assertEquals(100, new JSONArray(SpilGameDataUtil.getInstance(activity).getShop()).getJSONObject(0)
                .getJSONArray("entries").getJSONObject(0).getInt("bundleId"));
        assertEquals(1, new JSONArray(SpilGameDataUtil.getInstance(activity).getPromotionsForShop()).length());
    }

    @Test
    public void walletAddsAndSubtractsAndRefusesWhatItCannot() throws Exception {
        activity.addCurrencyToWallet(1, 50, "levelComplete");
        activity.subtractCurrencyFromWallet(1, 20, "shop");
        assertEquals(30, balance(1));
        // Each successful change sends one PlayerDataUpdated, so the two changes give 2. The first
        // of them carries its reason, levelComplete.
        assertEquals(2, count("SpilSDK.PlayerDataUpdated: "));
        assertTrue(awaitUnity("SpilSDK.PlayerDataUpdated: ").contains("levelComplete"));

        // The balance is 50 - 20 = 30, so subtracting 31 is refused as NotEnoughCurrency.
        activity.subtractCurrencyFromWallet(1, 31, "shop");
        assertTrue(awaitUnity("SpilSDK.PlayerDataError: ").contains("\"name\":\"NotEnoughCurrency\""));
        UnityPlayer.messages.clear();
        // Currency 9 is unknown, so the call is refused as CurrencyNotFound. After the clear, the
        // count of 0 and the unchanged balance of 30 show that a refused change neither stores nor
        // reports an update.
        activity.addCurrencyToWallet(9, 5, "unknown");
        assertTrue(awaitUnity("SpilSDK.PlayerDataError: ").contains("\"name\":\"CurrencyNotFound\""));
        assertEquals(30, balance(1));
        assertEquals(0, count("SpilSDK.PlayerDataUpdated: "));
    }

    @Test
    public void inventoryAddsAndSubtractsAndRefusesWhatItCannot() throws Exception {
        activity.addItemToInventory(10, 2, "chest");
        activity.subtractItemFromInventory(10, 1, "used");
        assertEquals(1, amount(10));
        assertEquals(2, count("SpilSDK.PlayerDataUpdated: "));

        // The amount is 2 - 1 = 1, so subtracting 2 is refused as ItemAmountTooLow, and the
        // unknown item 99 is refused as ItemNotFound.
        activity.subtractItemFromInventory(10, 2, "used");
        assertTrue(awaitUnity("SpilSDK.PlayerDataError: ").contains("\"name\":\"ItemAmountTooLow\""));
        UnityPlayer.messages.clear();
        activity.addItemToInventory(99, 1, "unknown");
        assertTrue(awaitUnity("SpilSDK.PlayerDataError: ").contains("\"name\":\"ItemNotFound\""));
        assertEquals(1, amount(10));
    }

    @Test
    public void bundleIsPaidFromTheWalletAndAddsItsItems() throws Exception {
        // The wallet starts empty, so bundle 100 at a price of 30 is refused, and none of its
        // items are added.
        activity.consumeBundle(100, "shop");
        assertTrue(awaitUnity("SpilSDK.PlayerDataError: ").contains("\"name\":\"NotEnoughCurrency\""));
        assertEquals(0, amount(10));

        activity.addCurrencyToWallet(1, 40, "reward");
        // With 40 in the wallet the bundle is paid: 40 - 30 = 10 is left, and item 10 gains 1 and
        // item 11 gains 2.
        activity.consumeBundle(100, "shop");
        assertEquals(10, balance(1));
        assertEquals(1, amount(10));
        assertEquals(2, amount(11));

        UnityPlayer.messages.clear();
        // A bundle id that is not in the game data is refused as BundleNotFound.
        activity.consumeBundle(555, "shop");
        assertTrue(awaitUnity("SpilSDK.PlayerDataError: ").contains("\"name\":\"BundleNotFound\""));
    }

    @Test
    public void playerDataListenerGetsTheCallbacksInsteadOfUnity() {
        final List<String> heard = new ArrayList<>();
        // The listener's first call is PlayerDataAvailable. After that, adding 5 succeeds, and
        // subtracting 6 from 5 fails with NotEnoughCurrency. Unity receives none of these
        // messages.
        SpilSdk.getInstance(activity).setPlayerDataCallbacks(new PlayerDataCallbacks(new OnPlayerDataListener() {
            public void PlayerDataAvailable() { heard.add("available"); }
            public void PlayerDataUpdated(String reason, String updatedData) { heard.add("updated " + reason); }
            public void PlayerDataError(ErrorCodes errorCode) { heard.add("error " + errorCode.getName()); }
        }));
        activity.addCurrencyToWallet(1, 5, "reward");
        activity.subtractCurrencyFromWallet(1, 6, "shop");
        assertEquals("[available, updated reward, error NotEnoughCurrency]", heard.toString());
        assertEquals(0, UnityPlayer.messages.size());
    }

    @Test
    public void gameDataAnswerUpdatesTheWalletAndABrokenShopAsksAgain() throws Exception {
        // The wallet is read first so that player data is loaded before the new game data arrives.
        activity.getWallet();
        backend.answer("sync", "{\"name\":\"sync\",\"type\":\"gameData\",\"action\":\"update\",\"data\":{"
                + "\"currencies\":[{\"id\":2,\"name\":\"Gems\"},{\"id\":3,\"name\":\"Stars\"}],\"items\":[],"
                + "\"bundles\":[],\"shop\":[{\"name\":\"Packs\",\"entries\":[{\"bundleId\":999}]}],\"promotions\":[]}}");
        activity.trackEvent("sync", null);
        awaitEvent("sync");
        awaitUnity("SpilSDK.SpilGameDataAvailable: ");
        // Currency 1 is missing from the new game data, so it leaves the wallet and balance
        // returns -1. The new currency 3 starts at 0.
        assertEquals(-1, balance(1));
        assertEquals(0, balance(3));

        // The new shop names bundle 999, which the empty bundle list lacks. getShop then returns
        // null, reports LoadFailed and sends requestGameData to the backend.
        assertNull(SpilGameDataUtil.getInstance(activity).getShop());
        assertTrue(awaitUnity("SpilSDK.SpilGameDataError: ").contains("\"name\":\"LoadFailed\""));
        awaitEvent("requestGameData");
    }
}
