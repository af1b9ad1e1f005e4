/*
 * Each constant carries a numeric id, a name equal to the constant's own name and a readable
 * message. The ids run from 1 to 6 in declaration order.
 */
package com.ixdanix.spilsdk.utils.error;

/**
 * The errors that the game data, wallet and inventory report.
 */
public enum ErrorCodes {

    /**
     * PlayerDataUtil reports the other five codes, not this one.
     */
    LoadFailed(1, "LoadFailed", "Data container is empty!"),
    ItemNotFound(2, "ItemNotFound", "Item does not exist!"),
    CurrencyNotFound(3, "CurrencyNotFound", "Currency does not exist!"),
    BundleNotFound(4, "BundleNotFound", "Bundle does not exist!"),
    NotEnoughCurrency(5, "NotEnoughCurrency", "Not enough balance for currency!"),
    ItemAmountTooLow(6, "ItemAmountTooLow", "Could not remove item as amount is too low!");

    private final int id;
    private final String name;
    private final String message;

    ErrorCodes(int id, String name, String message) {
        this.id = id;
        this.name = name;
        this.message = message;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getMessage() {
        return message;
    }
}
