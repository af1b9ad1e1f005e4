/*
 * Copies the id and name of a game currency and adds the player's balance. The balance starts at
 * 0, so a newly wrapped currency holds nothing.
 */
package com.ixdanix.spilsdk.models.playerdata.wallet;

import com.ixdanix.spilsdk.models.gamedata.currencies.Currency;

/**
 * A currency in the player's wallet with its balance.
 */
public class PlayerCurrency {

    private int id;
    private String name;
    private int currentBalance;

    public PlayerCurrency(Currency currency) {
        this.id = currency.getId();
        this.name = currency.getName();
    }

    public int getId() {
        return id;
    }

    public int getCurrentBalance() {
        return currentBalance;
    }

    public void setCurrentBalance(int currentBalance) {
        this.currentBalance = currentBalance;
    }
}
