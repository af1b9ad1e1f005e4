package com.ixdanix.spilsdk.models.gamedata.bundles;

/**
 * What a bundle costs in one currency.
 */
public class BundlePrice {

    private int currencyId;
    private int value;

    public int getCurrencyId() {
        return currencyId;
    }

    public int getValue() {
        return value;
    }
}
