package com.ixdanix.spilsdk.ads;

/**
 * Receives the ad callbacks instead of Unity.
 */
public interface OnAdsListener {

    void AdAvailable(String type);

    void AdNotAvailable(String type);

    void AdStart();

    void AdFinished(String response);
}
