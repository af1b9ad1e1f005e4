package com.ixdanix.spilsdk.utils.IAP.google;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the billing helper (a client of Google Play's billing service, not rebuilt here). It
 * answers unpaid: setup succeeds, a query finds no purchases, and SKU details only for SKUs that a
 * caller put in with {@link #putSkuDetails(SkuDetails)}. Answers arrive on the main thread; a query
 * while another runs throws {@link IabAsyncInProgressException}.
 */
public class IabHelper {

    private static final Map<String, SkuDetails> skuDetails = new HashMap<>();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean setupDone;
    private boolean asyncInProgress;

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inventory);
    }

    public static class IabAsyncInProgressException extends Exception {
        IabAsyncInProgressException(String message) {
            super(message);
        }
    }

    public IabHelper(Context context, String base64PublicKey) {
    }

    /**
     * Makes the details of a SKU known to the billing service.
     */
    public static void putSkuDetails(SkuDetails details) {
        skuDetails.put(details.getSku(), details);
    }

    public void startSetup(final OnIabSetupFinishedListener listener) {
        handler.post(new Runnable() {
            public void run() {
                setupDone = true;
                listener.onIabSetupFinished(new IabResult(0, "Setup successful."));
            }
        });
    }

    public void queryInventoryAsync(boolean querySkuDetails, final List<String> moreItemSkus, List<String> moreSubsSkus,
                                    final QueryInventoryFinishedListener listener) throws IabAsyncInProgressException {
        if (asyncInProgress) {
            throw new IabAsyncInProgressException("Can't start a query because another async operation is in progress.");
        }
        asyncInProgress = true;
        handler.post(new Runnable() {
            public void run() {
                asyncInProgress = false;
                if (!setupDone) {
                    listener.onQueryInventoryFinished(new IabResult(6, "IAB helper is not set up."), null);
                    return;
                }
                List<SkuDetails> products = new ArrayList<>();
                for (String sku : moreItemSkus) {
                    if (skuDetails.containsKey(sku)) products.add(skuDetails.get(sku));
                }
                listener.onQueryInventoryFinished(new IabResult(0, "Inventory refresh successful."), new Inventory(products));
            }
        });
    }
}
