package com.ixdanix.spilsdk.ads.dfp;

import android.content.Context;
import android.content.Intent;

import com.ixdanix.spilsdk.ads.AdCallbacks;
import com.ixdanix.spilsdk.utils.logging.LoggingUtil;

/**
 * DFP helper class: keeps the ad unit id and shows DFP ads in {@link DFPAdActivity}.
 */
public class DFPUtil {

    private static DFPUtil mInstance;

    public boolean isInterstitialEnabled;
    public boolean isVideoEnabled;
    private String adUnitId;

    public static DFPUtil getInstance() {
        if (mInstance == null) {
            mInstance = new DFPUtil();
        }
        return mInstance;
    }

    /**
     * Starts DFP with the ad unit id that later requests use.
     */
    public void startDFP(Context context, String adUnitId) {
        LoggingUtil.v("Called DFPUtil.startDFP(Context context, String adUnitId)");
        this.adUnitId = adUnitId;
    }

    /**
     * Requests a DFP ad, which {@link DFPAdActivity} loads and shows; before startDFP, AdNotAvailable.
     */
    public void requestDFPAd(Context context, String adType) {
        LoggingUtil.v("Called DFPUtil.requestDFPAd(Context context, String adType)");
        if (adUnitId == null) {
            AdCallbacks.getInstance().AdNotAvailable(adType);
            return;
        }
        Intent intent = new Intent(context, DFPAdActivity.class);
        intent.putExtra("adUnitId", adUnitId);
        intent.putExtra("adType", adType);
        context.startActivity(intent);
    }
}
