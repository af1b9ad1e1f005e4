package com.ixdanix.spilsdk.models.gamedata.bundles;

import java.util.ArrayList;

/**
 * A bundle of items that the player buys with currencies.
 */
public class Bundle {

    private int id;
    private String name;
    private ArrayList<BundlePrice> prices = new ArrayList<>();
    private ArrayList<BundleItem> items = new ArrayList<>();

    public int getId() {
        return id;
    }

    public ArrayList<BundlePrice> getPrices() {
        return prices;
    }

    public ArrayList<BundleItem> getItems() {
        return items;
    }
}
