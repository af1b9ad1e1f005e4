package com.ixdanix.spilsdk.models.gamedata.bundles;

/**
 * An amount of an item that a bundle holds.
 */
public class BundleItem {

    private int id;
    private int amount;

    public int getId() {
        return id;
    }

    public int getAmount() {
        return amount;
    }
}
