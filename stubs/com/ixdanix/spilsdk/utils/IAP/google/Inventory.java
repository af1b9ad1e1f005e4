package com.ixdanix.spilsdk.utils.IAP.google;

import java.util.List;

/**
 * Stand-in for the billing helper's inventory (a client of Google Play's billing service, not
 * rebuilt here): the details of the queried products, and no purchases.
 */
public class Inventory {

    private final List<SkuDetails> products;

    Inventory(List<SkuDetails> products) {
        this.products = products;
    }

    public List<SkuDetails> getAllProducts() {
        return products;
    }
}
