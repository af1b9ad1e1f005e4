/*
 * Copies the id and name of a game item and adds the amount held, which stays 0 until setAmount is
 * called.
 */
package com.ixdanix.spilsdk.models.playerdata.inventory;

import com.ixdanix.spilsdk.models.gamedata.items.Item;

/**
 * An item in the player's inventory with the amount held.
 */
public class PlayerItem {

    private int id;
    private String name;
    private int amount;

    public PlayerItem(Item item) {
        this.id = item.getId();
        this.name = item.getName();
    }

    public int getId() {
        return id;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }
}
