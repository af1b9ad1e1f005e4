package com.ixdanix.spilsdk.models.gamedata.items;

/**
 * An item of the game.
 */
public class Item {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
