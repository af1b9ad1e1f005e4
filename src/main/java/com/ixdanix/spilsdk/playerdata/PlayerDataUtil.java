/*
 * Every change takes the same path. It finds the entry through getUserProfile and checks the game
 * data and amounts. Then it changes the in-memory objects, and updated saves the whole profile and
 * sends the changed part as JSON. A failed check goes to error and leaves the profile as it was.
 * Because the profile loads lazily, the first call of any public method may also report
 * playerDataAvailable.
 */
package com.ixdanix.spilsdk.playerdata;

import android.content.Context;

import com.ixdanix.spilsdk.SpilSdk;
import com.ixdanix.spilsdk.gamedata.SpilGameData;
import com.ixdanix.spilsdk.gamedata.SpilGameDataUtil;
import com.ixdanix.spilsdk.models.gamedata.bundles.Bundle;
import com.ixdanix.spilsdk.models.gamedata.bundles.BundleItem;
import com.ixdanix.spilsdk.models.gamedata.bundles.BundlePrice;
import com.ixdanix.spilsdk.models.gamedata.currencies.Currency;
import com.ixdanix.spilsdk.models.gamedata.items.Item;
import com.ixdanix.spilsdk.models.playerdata.UserProfile;
import com.ixdanix.spilsdk.models.playerdata.inventory.PlayerItem;
import com.ixdanix.spilsdk.models.playerdata.wallet.PlayerCurrency;
import com.ixdanix.spilsdk.utils.error.ErrorCodes;
import com.ixdanix.spilsdk.utils.logging.LoggingUtil;

/**
 * Process-wide singleton that keeps the player's wallet and inventory, in memory and in the SDK's
 * preferences under "spilUserProfile", and reports each change through PlayerDataCallbacks.
 */
public class PlayerDataUtil {

    /**
     * Single instance for the process, created by the first getInstance call.
     */
    private static PlayerDataUtil mInstance = null;
    private Context context;
    /**
     * Null until the first getUserProfile call; helpers read this field directly only after
     * getPlayerCurrency or getPlayerItem has loaded it.
     */
    private UserProfile userProfile = null;

    private PlayerDataUtil(Context context) {
        this.context = context;
    }

    /**
     * Only the first caller's context is kept.
     */
    public static PlayerDataUtil getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new PlayerDataUtil(context);
        }
        return mInstance;
    }

    /**
     * Returns the player's profile, loaded on first use; a new player's wallet holds the game data's
     * currencies.
     */
    public UserProfile getUserProfile() {
        if (userProfile == null) {
            LoggingUtil.v("Called PlayerDataUtil.getUserProfile()");
            // A saved profile takes priority; the game data's currencies are copied only when
            // nothing is saved under "spilUserProfile".
            String json = SpilSdk.getInstance(context).getSharedPreferences().getString("spilUserProfile", null);
            if (json != null) {
                userProfile = SpilSdk.getInstance(context).getGson().fromJson(json, UserProfile.class);
            } else {
                userProfile = new UserProfile();
                SpilGameData gameData = SpilGameDataUtil.getInstance(context).getGameData();
                // Without game data the new wallet stays empty and is still saved, so later loads
                // find a saved profile and never add the currencies, even once game data exists.
                if (gameData != null) {
                    for (Currency currency : gameData.getCurrencies()) {
                        userProfile.getWallet().getCurrencies().add(new PlayerCurrency(currency));
                    }
                }
                saveUserProfile();
            }
            // Reported once per load, for both a restored and a new profile; later calls return
            // the cached object without this callback.
            SpilSdk.getInstance(context).getPlayerDataCallbacks().playerDataAvailable();
        }
        return userProfile;
    }

    /**
     * Adds delta (negative to subtract) to the balance of a currency of the wallet.
     */
    public void updateWallet(int currencyId, int delta, String reason) {
        LoggingUtil.v("Called PlayerDataUtil.updateWallet(int currencyId, int delta, String reason)");
        PlayerCurrency playerCurrency = getPlayerCurrency(currencyId);
        if (playerCurrency == null) {
            error(ErrorCodes.CurrencyNotFound);
        } else if (playerCurrency.getCurrentBalance() + delta < 0) {
            error(ErrorCodes.NotEnoughCurrency);
        } else {
            playerCurrency.setCurrentBalance(playerCurrency.getCurrentBalance() + delta);
            // The whole profile is saved, but only the wallet is sent to the callback.
            updated(reason, userProfile.getWallet());
        }
    }

    /**
     * Adds delta (negative to subtract) to the amount held of an item of the game.
     */
    public void updateInventory(int itemId, int delta, String reason) {
        LoggingUtil.v("Called PlayerDataUtil.updateInventory(int itemId, int delta, String reason)");
        // The item must exist in the game data even when the player already holds it.
        if (SpilGameDataUtil.getInstance(context).getItem(itemId) == null) {
            error(ErrorCodes.ItemNotFound);
            return;
        }
        PlayerItem held = getPlayerItem(itemId);
        // An item not held counts as 0. E.g. held 2 with delta -3 gives -1 and ItemAmountTooLow;
        // delta -2 gives 0 and addItem drops the entry.
        if ((held == null ? 0 : held.getAmount()) + delta < 0) {
            error(ErrorCodes.ItemAmountTooLow);
        } else {
            addItem(itemId, delta);
            updated(reason, userProfile.getInventory());
        }
    }

    /**
     * Pays a bundle's prices from the wallet and adds its items, or changes nothing when the wallet
     * does not hold enough.
     */
    public void consumeBundle(int bundleId, String reason) {
        LoggingUtil.v("Called PlayerDataUtil.consumeBundle(int bundleId, String reason)");
        Bundle bundle = SpilGameDataUtil.getInstance(context).getBundle(bundleId);
        if (bundle == null) {
            error(ErrorCodes.BundleNotFound);
            return;
        }
        // All prices and items are checked before anything changes, so a failure on any of them
        // leaves the wallet and inventory untouched.
        for (BundlePrice price : bundle.getPrices()) {
            PlayerCurrency playerCurrency = getPlayerCurrency(price.getCurrencyId());
            if (playerCurrency == null) {
                error(ErrorCodes.CurrencyNotFound);
                return;
            }
            // e.g. a price of 100 against a balance of 80 fails here before any price is paid.
            if (playerCurrency.getCurrentBalance() < price.getValue()) {
                error(ErrorCodes.NotEnoughCurrency);
                return;
            }
        }
        for (BundleItem bundleItem : bundle.getItems()) {
            if (SpilGameDataUtil.getInstance(context).getItem(bundleItem.getId()) == null) {
                error(ErrorCodes.ItemNotFound);
                return;
            }
        }
        // These lookups find every currency, since the profile has not changed since the first
        // loop found them.
        for (BundlePrice price : bundle.getPrices()) {
            PlayerCurrency playerCurrency = getPlayerCurrency(price.getCurrencyId());
            playerCurrency.setCurrentBalance(playerCurrency.getCurrentBalance() - price.getValue());
        }
        for (BundleItem bundleItem : bundle.getItems()) {
            addItem(bundleItem.getId(), bundleItem.getAmount());
        }
        // Both wallet and inventory changed, so the whole profile is sent.
        updated(reason, userProfile);
    }

    /**
     * Only reports; nothing is saved or changed.
     */
    private void error(ErrorCodes errorCode) {
        SpilSdk.getInstance(context).getPlayerDataCallbacks().playerDataError(errorCode);
    }

    private PlayerCurrency getPlayerCurrency(int currencyId) {
        // Linear search by id where the first match wins; getUserProfile loads the profile if
        // needed.
        for (PlayerCurrency playerCurrency : getUserProfile().getWallet().getCurrencies()) {
            if (playerCurrency.getId() == currencyId) return playerCurrency;
        }
        return null;
    }

    private PlayerItem getPlayerItem(int itemId) {
        for (PlayerItem playerItem : getUserProfile().getInventory().getItems()) {
            if (playerItem.getId() == itemId) return playerItem;
        }
        return null;
    }

    // changes the amount held of an item of the game; an item whose amount reaches 0 is removed
    private void addItem(int itemId, int delta) {
        PlayerItem found = getPlayerItem(itemId);
        if (found == null) {
            // Both callers check the item in the game data first, so a new entry gets its id and
            // name. With delta 0 a new entry is added and then removed at once.
            found = new PlayerItem(SpilGameDataUtil.getInstance(context).getItem(itemId));
            userProfile.getInventory().getItems().add(found);
        }
        found.setAmount(found.getAmount() + delta);
        if (found.getAmount() == 0) {
            userProfile.getInventory().getItems().remove(found);
        }
    }

    private void updated(String reason, Object updatedData) {
        // Saving comes before the callback, so a listener that reads the preferences already sees
        // the change.
        saveUserProfile();
        SpilSdk.getInstance(context).getPlayerDataCallbacks().playerDataUpdated(reason, SpilSdk.getInstance(context).getGson().toJson(updatedData));
    }

    private void saveUserProfile() {
        // apply updates the preferences in memory at once and writes to disk in the background.
        SpilSdk.getInstance(context).getSharedPreferences().edit()
                .putString("spilUserProfile", SpilSdk.getInstance(context).getGson().toJson(userProfile)).apply();
    }
}
