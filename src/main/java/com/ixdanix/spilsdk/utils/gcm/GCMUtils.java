package com.ixdanix.spilsdk.utils.gcm;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.ixdanix.spilsdk.utils.logging.LoggingUtil;

/**
 * Play services checks for push notifications.
 */
public class GCMUtils {

    /**
     * Returns true when Play services are available on the device; else logs why and returns false.
     */
    public static boolean checkPlayServices(Context context) {
        LoggingUtil.v("Called GCMUtils.checkPlayServices(Context context)");
        int resultCode = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
        if (resultCode != ConnectionResult.SUCCESS) {
            LoggingUtil.e("Google Play services are not available (" + GoogleApiAvailability.getInstance().getErrorString(resultCode)
                    + "); push notifications are not registered.");
            return false;
        }
        return true;
    }
}
