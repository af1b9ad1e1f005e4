/*
 * The list starts empty and is returned live, so callers add and remove currencies directly.
 */
package com.ixdanix.spilsdk.models.playerdata.wallet;

import java.util.ArrayList;

/**
 * The player's currencies.
 */
public class Wallet {

    private ArrayList<PlayerCurrency> currencies = new ArrayList<>();

    public ArrayList<PlayerCurrency> getCurrencies() {
        return currencies;
    }
}
