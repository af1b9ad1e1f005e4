package com.ixdanix.spilsdk.models.gamedata.shop;

/**
 * An entry of a shop tab: the bundle that it offers.
 */
public class Entry {

    private int bundleId;
    private String label;

    public int getBundleId() {
        return bundleId;
    }
}
