package com.ixdanix.spilsdk.models.gamedata.shop;

import java.util.ArrayList;

/**
 * A tab of the shop with its entries.
 */
public class Tab {

    private String name;
    private ArrayList<Entry> entries = new ArrayList<>();

    public ArrayList<Entry> getEntries() {
        return entries;
    }
}
