package com.ixdanix.spilsdk.models.gamedata.currencies;

/**
 * A currency of the game.
 */
public class Currency {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
