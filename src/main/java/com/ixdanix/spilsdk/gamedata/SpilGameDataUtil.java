/*
 * Holds the game catalogue (currencies, items, bundles, shop tabs and promotions) as a lazily
 * loaded singleton. The catalogue is stored as JSON in shared preferences under "spilGameData",
 * with a bundled default asset as fallback. Every read goes through getGameData, which keeps the
 * parsed model in memory. processGameData swaps in new lists, reconciles the player's wallet with
 * the catalogue currencies, saves the result and then notifies the game-data callbacks. Failures
 * go to the SDK's game-data error callback instead of being thrown, so callers receive null.
 */
package com.ixdanix.spilsdk.gamedata;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.ixdanix.spilsdk.SpilSdk;
import com.ixdanix.spilsdk.events.Event;
import com.ixdanix.spilsdk.models.gamedata.bundles.Bundle;
import com.ixdanix.spilsdk.models.gamedata.currencies.Currency;
import com.ixdanix.spilsdk.models.gamedata.items.Item;
import com.ixdanix.spilsdk.models.gamedata.shop.Entry;
import com.ixdanix.spilsdk.models.gamedata.shop.Promotion;
import com.ixdanix.spilsdk.models.gamedata.shop.Tab;
import com.ixdanix.spilsdk.models.playerdata.wallet.PlayerCurrency;
import com.ixdanix.spilsdk.models.playerdata.wallet.Wallet;
import com.ixdanix.spilsdk.playerdata.PlayerDataUtil;
import com.ixdanix.spilsdk.utils.error.ErrorCodes;
import com.ixdanix.spilsdk.utils.logging.LoggingUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class SpilGameDataUtil {

	private static SpilGameDataUtil mInstance = null;
	private SpilGameData spilGameData = null;
	
	private SharedPreferences prefs;
    private Context context;
    private Gson gson;
	
	private SpilGameDataUtil(Context context) {
		this.context = context;
		gson = SpilSdk.getInstance(context).getGson();
		prefs = SpilSdk.getInstance(context).getSharedPreferences();
	}
	
	/**
	 * The first caller's context is kept and used for every later call; the null check is not
	 * synchronized.
	 */
	public static SpilGameDataUtil getInstance(Context context) {
		if(mInstance == null){
			mInstance = new SpilGameDataUtil(context);
		}
		return mInstance;
	}
	
	/**
	 * Only sends a tracked event with no callback, so the new data is not returned here.
	 */
	public void requestGameData() {
		// request a new game data update
		Event event = new Event();
		event.setName("requestGameData");
		SpilSdk.getInstance(context).trackEvent(event, null);
	}
	
	/**
	 * If getGameData yields null (no memory copy, no cached JSON, no usable asset), the new lists
	 * are dropped and no callback fires.
	 */
	public void processGameData( ArrayList<Currency> currencies, ArrayList<Item> items, ArrayList<Bundle> bundles, ArrayList<Tab> shop, ArrayList<Promotion> promotions) {
		SpilGameData gameData = this.getGameData();
		if (gameData != null) {
			// update the existing game data model
			gameData.setCurrencies(currencies);
			gameData.setItems(items);
			gameData.setBundles(bundles);
			gameData.setShop(shop);
			gameData.setPromotions(promotions);
			// update the player data model accordingly
			Wallet wallet = PlayerDataUtil.getInstance(context).getUserProfile().getWallet();
			// check if there are new currencies
			for (Currency currency : gameData.getCurrencies()) {
				// Adds a wallet entry for each catalogue currency the player lacks; the inner loop
				// has no break, so the whole wallet is scanned each time.
				boolean currencyFound = false;
				for (PlayerCurrency playerCurrency : wallet.getCurrencies()) {
					if(currency.getId() == playerCurrency.getId()) currencyFound = true;
				}
				if(!currencyFound) wallet.getCurrencies().add(new PlayerCurrency(currency));
			}
			// check if the player currency doesn't exist in the game data
			ArrayList<PlayerCurrency> unusedPlayerCurrencies = new ArrayList<>();
			for (PlayerCurrency playerCurrency : wallet.getCurrencies()) {
				boolean currencyFound = false;
				for (Currency currency : gameData.getCurrencies()) {
					if(playerCurrency.getId() == currency.getId()) currencyFound = true;
				}
				if(!currencyFound) unusedPlayerCurrencies.add(playerCurrency);
			}
			// remove any unused player currencies
			for (PlayerCurrency currency : unusedPlayerCurrencies) wallet.getCurrencies().remove(currency);
			// save the to-be-updated game data
			updateGameData(gameData);
			// inform the user that we have new game data
			SpilSdk.getInstance(context).getGameDataCallbacks().gameDataAvailable();

		}
	}
	
	/**
	 * Looks in memory, then preferences, then the asset. An asset copy is written back to
	 * preferences, so later launches skip the asset. An empty or missing asset raises LoadFailed
	 * and returns null, and this repeats on every call until data exists.
	 */
	public SpilGameData getGameData() {
		
		SpilGameData gameData = null;
		
		if(spilGameData != null) {
			gameData = spilGameData;
		} else {
		
			// get the cached game data
			String jsonGameData = prefs.getString("spilGameData", null);
			
			// we have them, process them
			if (jsonGameData != null) {
				gameData = gson.fromJson(jsonGameData, SpilGameData.class);
				spilGameData = gameData;
			} else {
				
				// game data is not stored. Check if we have a default set
				String fallBackGameData = loadGameDataFromAssets();
		    	if (fallBackGameData != null && fallBackGameData.length() > 0) {
		    		// update the game data
		    		prefs.edit().putString("spilGameData", fallBackGameData).apply();
					gameData = gson.fromJson(fallBackGameData, SpilGameData.class);
					spilGameData = gameData;
		    	} else {
		    		SpilSdk.getInstance(context).getGameDataCallbacks().gameDataError(ErrorCodes.LoadFailed);
		    	}
				
			}
		
		}
    	
    	return gameData;
	}
	
	/**
	 * Uses a linear scan by id. An unknown id returns null without any error. With no data at all,
	 * CurrencyNotFound follows the LoadFailed already raised by getGameData.
	 */
	public Currency getCurrency(int currencyId) {
		Currency result = null;
		
		SpilGameData gameData = getGameData();
		if (gameData != null) {
			for (int i=0; i<gameData.getCurrencies().size(); i++) {
				if(gameData.getCurrencies().get(i).getId() == currencyId) {
					result = gameData.getCurrencies().get(i);
					break;
				}
			}
		} else {
			SpilSdk.getInstance(context).getGameDataCallbacks().gameDataError(ErrorCodes.CurrencyNotFound);
		}
		
		return result;
	}
	
	public Item getItem(int itemId) {
		Item result = null;
		
		SpilGameData gameData = getGameData();
		if (gameData != null) {
			for (int i=0; i<gameData.getItems().size(); i++) {
				if(gameData.getItems().get(i).getId() == itemId) {
					result = gameData.getItems().get(i);
					break;
				}
			}
		} else {
			SpilSdk.getInstance(context).getGameDataCallbacks().gameDataError(ErrorCodes.ItemNotFound);
		}
		
		return result;
	}
	
	public Bundle getBundle(int bundleId) {
		Bundle result = null;
		
		SpilGameData gameData = getGameData();
		if (gameData != null) {
			for (int i=0; i<gameData.getBundles().size(); i++) {
				if(gameData.getBundles().get(i).getId() == bundleId) {
					result = gameData.getBundles().get(i);
					break;
				}
			}
		} else {
			SpilSdk.getInstance(context).getGameDataCallbacks().gameDataError(ErrorCodes.BundleNotFound);
		}
		
		return result;
	}
	
	public String getShop() {
		
		String result = null;
		
		SpilGameData gameData = getGameData();
		if (gameData != null) {
			
			// check if all bundles are available
			boolean bundleFound = true;
			// Each entry in each tab must match some bundle id. Example: an entry with bundleId 7
			// and bundles {5,6} leaves bundleFound false, so null is returned, LoadFailed is
			// raised and fresh data is requested.
			for(int i=0; i<gameData.getShop().size(); i++) {
				Tab tab = gameData.getShop().get(i);
				for (int j=0; j<tab.getEntries().size(); j++) {
					Entry entry = tab.getEntries().get(j);
					boolean bundleEntryFound = false;
					for (int k=0; k<gameData.getBundles().size(); k++) {
						if (entry.getBundleId() == gameData.getBundles().get(k).getId()) bundleEntryFound = true;
					}
					if (!bundleEntryFound) bundleFound = false;
				}
			}
			
			if(bundleFound) {
				result = gson.toJson(gameData.getShop());			
			} else {
				SpilSdk.getInstance(context).getGameDataCallbacks().gameDataError(ErrorCodes.LoadFailed);
				requestGameData();
			}
			
		} else {
			SpilSdk.getInstance(context).getGameDataCallbacks().gameDataError(ErrorCodes.LoadFailed);
		}
		
		return result;
		
		
	}
	
	/**
	 * Applies the same bundle check to promotions; an empty promotion list passes and serializes
	 * to "[]".
	 */
	public String getPromotionsForShop() {
		String result = null;
		
		SpilGameData gameData = getGameData();
		if (gameData != null) {
			
			// check if all bundles are available
			boolean bundleFound = true;
			for(Promotion promotion : gameData.getPromotions()) {
				boolean bundlePromotionFound = false;
				for (int k=0; k<gameData.getBundles().size(); k++) {
					if (promotion.getBundleId() == gameData.getBundles().get(k).getId()) bundlePromotionFound = true;
				}
				if (!bundlePromotionFound) bundleFound = false;
			}
			
			if(bundleFound) {
				result = gson.toJson(gameData.getPromotions());			
			} else {
				SpilSdk.getInstance(context).getGameDataCallbacks().gameDataError(ErrorCodes.LoadFailed);
				requestGameData();
			}
			
		} else {
			SpilSdk.getInstance(context).getGameDataCallbacks().gameDataError(ErrorCodes.LoadFailed);
		}
		
		return result;
		
	}
	
	/**
	 * Also replaces the in-memory copy, so later reads return this exact object rather than a
	 * re-parse; apply() commits to disk asynchronously.
	 */
	public void updateGameData(SpilGameData spilGameData) {
		prefs.edit().putString("spilGameData", gson.toJson(spilGameData)).apply();
		this.spilGameData = spilGameData;
	}
	
	private String loadGameDataFromAssets() {
		String json = null;
		try {
		    InputStream is = context.getAssets().open("defaultGameData.json");
		    // The buffer is sized from available() and filled by one read call, then decoded as
		    // UTF-8. An IOException leaves json null, which getGameData treats as no asset.
		    int size = is.available();
		    byte[] buffer = new byte[size];
		    is.read(buffer);
		    is.close();
		    json = new String(buffer, "UTF-8");
		} catch (IOException ex) {
			LoggingUtil.d("The 'defaultGameData.json' file is missing from your assets folder. If you want to use the Wallet/Inventory/Shop functionality please include this file.");
		}
		return json;
	}
	
}
