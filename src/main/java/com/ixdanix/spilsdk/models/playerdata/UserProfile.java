/*
 * Both parts are created empty, so a new profile has no currencies or items until they are added
 * to the returned live objects.
 */
package com.ixdanix.spilsdk.models.playerdata;

import com.ixdanix.spilsdk.models.playerdata.inventory.Inventory;
import com.ixdanix.spilsdk.models.playerdata.wallet.Wallet;

/**
 * The player's data: wallet and inventory.
 */
public class UserProfile {

    private Wallet wallet = new Wallet();
    private Inventory inventory = new Inventory();

    public Wallet getWallet() {
        return wallet;
    }

    public Inventory getInventory() {
        return inventory;
    }
}
