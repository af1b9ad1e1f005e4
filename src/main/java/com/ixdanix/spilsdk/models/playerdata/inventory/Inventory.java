/*
 * The list starts empty and the getter returns that live list, not a copy.
 */
package com.ixdanix.spilsdk.models.playerdata.inventory;

import java.util.ArrayList;

/**
 * The player's items.
 */
public class Inventory {

    private ArrayList<PlayerItem> items = new ArrayList<>();

    public ArrayList<PlayerItem> getItems() {
        return items;
    }
}
