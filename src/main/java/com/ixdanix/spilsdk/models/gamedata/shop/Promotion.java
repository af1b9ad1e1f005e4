package com.ixdanix.spilsdk.models.gamedata.shop;

import com.ixdanix.spilsdk.models.gamedata.bundles.BundlePrice;

import java.util.ArrayList;

/**
 * A promotion of a bundle in the shop, with its promoted prices.
 */
public class Promotion {

    private int bundleId;
    private ArrayList<BundlePrice> prices = new ArrayList<>();

    public int getBundleId() {
        return bundleId;
    }
}
