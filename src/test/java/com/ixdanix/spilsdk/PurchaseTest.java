/*
 * Tests of in-app purchase tracking. An iapPurchased event is expected to reach the backend only
 * after the purchase helper's inventory query succeeds. Without a purchase key, or when the query
 * fails or is already running, nothing is sent and the reason appears in the activity's log.
 */
package com.ixdanix.spilsdk;

import com.ixdanix.spilsdk.config.SpilConfig;
import com.ixdanix.spilsdk.utils.IAP.IAPUtil;
import com.ixdanix.spilsdk.utils.IAP.google.IabHelper;
import com.ixdanix.spilsdk.utils.IAP.google.SkuDetails;

import org.json.JSONObject;
import org.junit.Test;

import java.lang.reflect.Field;
import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class PurchaseTest extends SpilTestBase {

    /**
     * Tracks iapPurchased for sku coins_100 with transaction id t1. The two failure tests call it
     * to show that nothing is sent.
     */
    private void purchase() {
        HashMap<String, String> params = new HashMap<>();
        params.put("skuId", "coins_100");
        params.put("transactionId", "t1");
        activity.trackEvent("iapPurchased", params);
    }

    /**
     * Waits up to 100 main-thread rounds for the reason to appear in the log, then one round more,
     * so that a send started at the same moment has time to arrive before the backend is checked.
     */
    private void assertNothingTracked(String reason) throws Exception {
        for (int i = 0; i < 100 && !activity.getLog().contains(reason); i++) awaitMainThread();
        assertTrue(activity.getLog().contains(reason));
        awaitMainThread();
        assertNull(backend.last("iapPurchased"));
    }

    @Test
    public void purchaseIsTrackedAfterItsQueryAndTheAnswerReachesUnity() throws Exception {
        // The sku details are put in place so that the query finds coins_100 and the event can be
        // sent with its transaction id.
        IabHelper.putSkuDetails(new SkuDetails("coins_100", "0,99 €", "EUR"));
        backend.answer("iapPurchased", "{\"name\":\"iapPurchased\",\"type\":\"purchase\",\"action\":\"confirm\",\"data\":{}}");
        purchase();
        JSONObject event = awaitEvent("iapPurchased");
        assertEquals("t1", event.getJSONObject("customData").getString("transactionId"));
        assertTrue(awaitUnity("SpilSDK.OnResponseReceived: ").contains("confirm"));
    }

    @Test
    public void withoutAKeyNothingIsQueriedOrTracked() throws Exception {
        Field key = SpilConfig.class.getDeclaredField("googleIAPKey");
        key.setAccessible(true);
        key.set(SpilConfig.getInstance(activity), "");
        // The helper is dropped so that initIAP builds it again, this time from the empty key, and
        // logs its failure.
        IAPUtil.mHelper = null;
        IAPUtil.initIAP(activity);
        assertTrue(activity.getLog().contains("Could not initialise Google in-app purchases library"));
        purchase();
        assertNothingTracked("iappurchased detected");
    }

    @Test
    public void failedOrBusyQueryLeavesThePurchaseUntracked() throws Exception {
        IAPUtil.mHelper = new IabHelper(activity, "iap-public-key");
        // Two purchases in a row start a second query while the first is running. The second is
        // refused with IabAsyncInProgressException, and the failed query leaves the purchase
        // untracked.
        purchase();
        purchase();
        assertTrue(activity.getLog().contains("IabAsyncInProgressException"));
        assertNothingTracked("onQueryInventoryFinished FAILED");
    }
}
