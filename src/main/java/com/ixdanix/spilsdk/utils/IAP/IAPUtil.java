/*
 * Sets up Google in-app billing and adds store price data when a purchase is tracked. initIAP
 * builds the shared helper from the configured key and starts its setup, which is only logged.
 * processIAPPurchaseEvent queues the purchase data under its SKU in a static map, then asks the
 * helper on the UI thread for that SKU's details. When the query finishes, it removes the queued
 * entries for each returned product and tracks the given event, passing the response to the SDK
 * and to Unity. initIAP must first have run with a non-empty key, or mHelper stays null and the
 * event is not tracked.
 */
package com.ixdanix.spilsdk.utils.IAP;

import android.app.Activity;
import android.content.Context;

import com.ixdanix.spilsdk.SpilSdk;
import com.ixdanix.spilsdk.config.SpilConfig;
import com.ixdanix.spilsdk.events.Event;
import com.ixdanix.spilsdk.events.EventActionListener;
import com.ixdanix.spilsdk.events.response.ResponseEvent;
import com.ixdanix.spilsdk.utils.IAP.google.IabHelper;
import com.ixdanix.spilsdk.utils.IAP.google.IabResult;
import com.ixdanix.spilsdk.utils.IAP.google.Inventory;
import com.ixdanix.spilsdk.utils.IAP.google.SkuDetails;
import com.ixdanix.spilsdk.utils.logging.LoggingUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/*
*   Description:
*   This class will handle initilizing of Google in-app billing.
*/

public class IAPUtil {
	
	/**
	 * Maps each SKU to purchase data maps that wait for a price lookup; a second purchase of the
	 * same SKU before the query returns is appended to the same list, and the listener removes the
	 * whole list at once.
	 */
	private static final HashMap<String, List<HashMap<String, String>>> queuedIAPPurchasedSkus = new HashMap<String, List<HashMap<String, String>>>();
	/**
	 * Shared by both methods; it is null until initIAP finds a non-empty key.
	 */
	public static  IabHelper mHelper;
	/*
	*   Description:
	*   - Initializes Google In-App Purchases
	*/
	public static void initIAP(final Context context) {
	    String key = SpilConfig.getInstance(context).getGoogleIAPKey();
	    // A null or empty key skips setup and leaves any earlier helper in place.
	    if(key != null && key.length() > 0) {
	        mHelper = new IabHelper(context, key);

	        // Setup runs asynchronously and its result is only logged; processIAPPurchaseEvent
	        // does not check whether setup succeeded.
	        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
	            public void onIabSetupFinished(IabResult result) {
	                if (!result.isSuccess()) {
	                    // Oh noes, there was a problem.
	                    LoggingUtil.d("SpilSDK-IAP: Problem setting up In-app Billing: " + result);
	                } else {
	                    LoggingUtil.d("SpilSDK-IAP: In-app Billing is fully set up!");
	                }
	            }
	        });
	    } else {
	        LoggingUtil.e("Could not initialise Google in-app purchases library. If you're using Google in-app purchases please make sure that you pass the value to the correct method.");
	    }
	}

  /*
	* Queues the IAP information, queries the SKU details and then tracks the given event.
	*/
    public static void processIAPPurchaseEvent(final Context context, final Event event, String sku, HashMap<String, String> iapMap) {
        LoggingUtil.d("iappurchased detected, retrieving price and currency for SKU \"" + sku + "\"");
        try {

            // The first purchase of a SKU creates its list, and later purchases of that SKU add to
            // it.
            List<HashMap<String, String>> iapList = queuedIAPPurchasedSkus.get(sku);
            if (iapList == null) {
                iapList = new ArrayList<HashMap<String, String>>();
            }
            iapList.add(iapMap);

            queuedIAPPurchasedSkus.put(sku, iapList);
            // Runs when the inventory query completes; on failure it returns early, so the event
            // is not tracked and the queued entries stay in the map.
            IabHelper.QueryInventoryFinishedListener queryFinishedListener = new IabHelper.QueryInventoryFinishedListener() {
                public void onQueryInventoryFinished(IabResult result,
                        Inventory inventory) {
                        // Is it a failure?
                        if (result.isFailure()) {
                                LoggingUtil
                                                .d("SpilSDK-IAPFragment: queryAvailableProducts onQueryInventoryFinished FAILED");
                                return;
                        }

                        LoggingUtil
                                        .d("SpilSDK-IAPFragment: queryAvailableProducts onQueryInventoryFinished SUCCESS");

                        List<SkuDetails> allProducts = inventory.getAllProducts();
                        for (SkuDetails product : allProducts) {
                            List<HashMap<String, String>> iapList;
                            synchronized (queuedIAPPurchasedSkus) {
                                // Removing under the lock hands each queued list to one caller
                                // only, and returns null for products that have nothing queued.
                                iapList = queuedIAPPurchasedSkus.remove(product.getSku());
                            }
                            if (iapList != null && iapList.size() > 0) {
                                for (HashMap<String, String> iapMap : iapList)
                                {
                                    // For each queued purchase, copies every map entry into a new
                                    // event, then adds the product's localized price and currency
                                    // code.
                                    Event iapEvent = new Event();
                                    iapEvent.setName("iapPurchased");
                                    if (iapMap != null && !iapMap.isEmpty()) {
                                        Iterator<Map.Entry<String, String>> i = iapMap.entrySet().iterator();
                                        while (i.hasNext()) {
                                            Map.Entry<String, String> me = i.next();
                                            iapEvent.addCustomData(me.getKey(),
                                                    me.getValue());
                                        }
                                    }
                                    iapEvent.addCustomData("localPrice", product.getPrice());
                                    iapEvent.addCustomData("localCurrency", product.getPriceCurrencyCode());
                                }
                            }

                        }

                        // Tracks the event passed in, once per completed query and after all
                        // products are handled; the response goes to processResponseEvent and then
                        // to Unity as JSON under "OnResponseReceived".
                        SpilSdk.getInstance(context).trackEvent(event, 
                            new EventActionListener() {

                                @Override
                                public void onResponse(
                                        ResponseEvent responseEvent) {
                                    SpilSdk.getInstance(context).processResponseEvent(responseEvent, null);
                                    SpilSdk.getInstance(context).sendDataToUnity("OnResponseReceived",
                                            responseEvent.toJSONString());
                                } 
                                
                        });
                }
            };
            // Without a helper, the SKU stays queued and no query is started.
            if (mHelper != null) {
                final List<String> additionalSkuList = new ArrayList<String>();
                // The query covers only this one SKU; the true argument asks the helper to include
                // item details.
                additionalSkuList.add(sku);
                ((Activity) context).runOnUiThread(
                        new Runnable()
                        {
                            public void run()
                            {
                                try {
                                    // The context is cast to Activity to run on the UI thread; if
                                    // another async operation is already in progress, the
                                    // exception is only logged and the listener is not called from
                                    // here.
                                    mHelper.queryInventoryAsync(true,
                                            additionalSkuList,
                                            null, queryFinishedListener);
                                } catch (IabHelper.IabAsyncInProgressException e) {
                                    LoggingUtil.d("SpilSDK IAP: Error: "+ e.toString());
                                }
                        }});
            }
            

        } catch (NullPointerException e) {
        	// Catches only null pointers raised while queueing or scheduling; the listener runs
        	// later, outside this handler.
        	e.printStackTrace();
            LoggingUtil.d("One or more required values has a null value. Please verify that you send the correct IAP information!");
            return;
        }
    }
    
}
