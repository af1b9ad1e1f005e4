/*
 * Plain container for the game's catalogue. Each list starts empty, so a getter returns null only
 * after its setter has been passed null. Getters return the live lists, so changes made by callers
 * show up here. Setters replace a list outright by reference.
 */
package com.ixdanix.spilsdk.gamedata;

import com.ixdanix.spilsdk.models.gamedata.bundles.Bundle;
import com.ixdanix.spilsdk.models.gamedata.currencies.Currency;
import com.ixdanix.spilsdk.models.gamedata.items.Item;
import com.ixdanix.spilsdk.models.gamedata.shop.Promotion;
import com.ixdanix.spilsdk.models.gamedata.shop.Tab;

import java.util.ArrayList;

/**
 * The game's data: its currencies, items, bundles, shop and promotions.
 */
public class SpilGameData {

    /**
     * Initialised empty so a partly filled data object still gives empty lists rather than null.
     */
    private ArrayList<Currency> currencies = new ArrayList<>();
    private ArrayList<Item> items = new ArrayList<>();
    private ArrayList<Bundle> bundles = new ArrayList<>();
    /**
     * The shop is a list of tabs; each tab's entries point at bundles by id.
     */
    private ArrayList<Tab> shop = new ArrayList<>();
    private ArrayList<Promotion> promotions = new ArrayList<>();

    public ArrayList<Currency> getCurrencies() {
        return currencies;
    }

    public void setCurrencies(ArrayList<Currency> currencies) {
        this.currencies = currencies;
    }

    public ArrayList<Item> getItems() {
        return items;
    }

    public void setItems(ArrayList<Item> items) {
        this.items = items;
    }

    public ArrayList<Bundle> getBundles() {
        return bundles;
    }

    public void setBundles(ArrayList<Bundle> bundles) {
        this.bundles = bundles;
    }

    public ArrayList<Tab> getShop() {
        return shop;
    }

    public void setShop(ArrayList<Tab> shop) {
        this.shop = shop;
    }

    public ArrayList<Promotion> getPromotions() {
        return promotions;
    }

    public void setPromotions(ArrayList<Promotion> promotions) {
        this.promotions = promotions;
    }
}
