/*
 * Hosts a Unity game on the Prime31 UnityPlayerNativeActivity and relays both its lifecycle
 * callbacks and every ISpilActivityAdvanced call to SpilSdk. Each lifecycle override runs the
 * superclass handler first, logs the call, and then calls the SpilSdk method of the same name on
 * the object from SpilSdk.getInstance(this). The other methods are thin pass-throughs that return
 * the SpilSdk result unchanged. The activity keeps no fields of its own, so getInstance(this) is
 * called again on every call, and onCreate calls resetContext before any forwarding.
 */
package com.ixdanix.spilsdk.activities;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.prime31.UnityPlayerNativeActivity;
import com.ixdanix.spilsdk.SpilSdk;
import com.ixdanix.spilsdk.activities.interfaces.ISpilActivityAdvanced;
import com.ixdanix.spilsdk.utils.logging.LoggingUtil;

import java.util.HashMap;

/**
 * Intermediate class that extends {@link UnityPlayerNativeActivity} and forwards its lifecycle events and the
 * {@link ISpilActivityAdvanced} calls to the {@link SpilSdk}.
 * </p>
 *
 * <b>Note:</b> This activity inherits all the behaviors from the {@link UnityPlayerNativeActivity}.
 */
public class SpilUnityActivityWithPrime extends UnityPlayerNativeActivity implements ISpilActivityAdvanced {

    /**
     * Forwards the onCreate event to the SpilSdk attached to this instance.
     *
     * @param savedInstanceState
     *            {@link Bundle}
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The Unity player is set up by the superclass before SpilSdk is touched, so SpilSdk only
        // sees an activity whose base onCreate has already run.
        super.onCreate(savedInstanceState);
        LoggingUtil.v("Called SpilUnityActivityWithPrime.onCreate(Bundle savedInstanceState)");
        // resetContext runs before the first getInstance(this) of this activity, so whatever it
        // resets is done before SpilSdk receives the new activity and its onCreate.
        SpilSdk.resetContext();
        SpilSdk.getInstance(this).onCreate();
        try {
            // Class.forName loads and initializes AsyncTask here, on the thread running onCreate,
            // which Android makes the main thread; any failure is swallowed so activity creation
            // carries on regardless.
            Class.forName("android.os.AsyncTask");
        } catch (Throwable e) {
        }
    }

    @Override
    public void onDestroy() {
        // Superclass teardown runs before SpilSdk is told, the same super-first order used by
        // every lifecycle override here.
        super.onDestroy();
        LoggingUtil.v("Called SpilUnityActivityWithPrime.onDestroy()");
        SpilSdk.getInstance(this).onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        LoggingUtil.v("Called SpilUnityActivityWithPrime.onPause()");
        SpilSdk.getInstance(this).onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        LoggingUtil.v("Called SpilUnityActivityWithPrime.onResume()");
        SpilSdk.getInstance(this).onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        LoggingUtil.v("Called SpilUnityActivityWithPrime.onStart()");
        SpilSdk.getInstance(this).onStart();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        LoggingUtil.v("Called SpilUnityActivityWithPrime.onBackPressed()");
        SpilSdk.getInstance(this).onBackPressed();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // The superclass sees the permission result first; SpilSdk then receives the same
        // requestCode and arrays unchanged.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LoggingUtil.v("Called SpilUnityActivityWithPrime.onRequestPermissionsResult(int requestCode, String[] " +
                "permissions, int[] grantResults)");
        SpilSdk.getInstance(this).onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void trackEvent(String eventName, HashMap<String, String> parameters) {
        LoggingUtil.v("Called SpilUnityActivityWithPrime.trackEvent(String eventName, HashMap<String, String> " +
                "parameters)");
        // The generic trackEvent entry point maps to SpilSdk.trackSpecialEvent, and the parameter
        // map is passed through as given.
        SpilSdk.getInstance(this).trackSpecialEvent(eventName, parameters);
    }

    @Override
    public void enableNotifications() {
        LoggingUtil.v("Called SpilUnityActivityWithPrime.enableNotifications()");
        SpilSdk.getInstance(this).enableNotifications();
    }

    @Override
    public void disableNotification() {
        LoggingUtil.v("Called SpilUnityActivityWithPrime.disableNotification()");
        // The interface method is named in the singular, while the SpilSdk counterpart it calls is
        // disableNotifications.
        SpilSdk.getInstance(this).disableNotifications();
    }

    @Override
    public void registerDevice(String projectID) {
        LoggingUtil.v("Called SpilUnityActivityWithPrime.registerDevice(String projectID)");
        SpilSdk.getInstance(this).registerDevice(projectID);
    }

    @Override
    public String getConfigAll() {
        LoggingUtil.v("Called SpilUnityActivityWithPrime.getConfigAll()");
        // Returns whatever String SpilSdk produces, with no parsing or null handling here; the
        // same holds for getConfigValue, the package getters and getPromotion.
        return SpilSdk.getInstance(this).getConfigAll();
    }

    @Override
    public String getConfigValue(String key) {
        LoggingUtil.v("Called SpilUnityActivityWithPrime.getConfigValue(String key)");
        return SpilSdk.getInstance(this).getConfigValue(key);
    }

    @Override
    public void requestPackages() {
        LoggingUtil.v("Called SpilUnityActivityWithPrime.requestPackages()");
        SpilSdk.getInstance(this).requestPackages();
    }

    @Override
    public String getAllPackages() {
        LoggingUtil.v("Called SpilUnityActivityWithPrime.getAllPackages()");
        return SpilSdk.getInstance(this).getAllPackages();
    }

    @Override
    public String getPackage(String packageId) {
        LoggingUtil.v("Called SpilUnityActivityWithPrime.getPackage(String packageId)");
        return SpilSdk.getInstance(this).getPackage(packageId);
    }

    @Override
    public String getPromotion(String packageId) {
        LoggingUtil.v("Called SpilUnityActivityWithPrime.getPromotion(String packageId)");
        return SpilSdk.getInstance(this).getPromotion(packageId);
    }

    @Override
    public void startDFP(String adUnitId) {
        LoggingUtil.v("Called SpilUnityActivityWithPrime.startDFP(String adUnitId)");
        // The second argument is always null here, and the debug line is only a reminder logged
        // after the start has already been requested.
        SpilSdk.getInstance(this).startDFP(adUnitId, null);
        LoggingUtil.d("Manually starting DFP should only be done in DEBUG Mode!!!");
    }

    @Override
    public void startFyber(String appId, String token) {
        LoggingUtil.v("Called SpilUnityActivityWithPrime.startFyber(String appId, String token)");
        // As with DFP, the trailing argument is null and the warning is logged after the call
        // rather than used to block it.
        SpilSdk.getInstance(this).startFyber(appId, token, null);
        LoggingUtil.d("Manually starting Fyber should only be done in DEBUG Mode!!!");
    }

    @Override
    public void startChartboost(String appId, String appSignature) {
        LoggingUtil.v("Called SpilUnityActivityWithPrime.startChartboost(String appId, String appSignature)");
        // The interface name startChartboost maps to SpilSdk.setupChartBoost, with both
        // credentials passed as given.
        SpilSdk.getInstance(this).setupChartBoost(appId, appSignature);
        LoggingUtil.d("Manually starting Chartboost should only be done in DEBUG Mode!!!");
    }

    @Override
    public void requestAd(String provider, String adType, boolean parentalGate) {
        LoggingUtil.v("Called SpilUnityActivityWithPrime.requestAd(String provider, String adType, boolean " +
                "parentalGate)");
        // Provider, ad type and parentalGate reach SpilSdk unchanged; the only addition is the
        // debug reminder afterwards.
        SpilSdk.getInstance(this).requestAd(provider, adType, parentalGate);
        LoggingUtil.d("Manually showing Ads should only be done in DEBUG Mode!!!");
    }

    @Override
    public void playVideo() {
        LoggingUtil.v("Called SpilUnityActivityWithPrime.playVideo()");
        SpilSdk.getInstance(this).playVideo();
    }

    @Override
    public void playMoreApps() {
        LoggingUtil.v("Called SpilUnityActivityWithPrime.playMoreApps()");
        SpilSdk.getInstance(this).playMoreApps();
    }

    @Override
    public String getWallet() {
        // From here through setPluginInformation the methods forward without a verbose log line,
        // unlike the methods above.
        return SpilSdk.getInstance(this).getWallet();
    }

    @Override
    public String getInventory() {
        return SpilSdk.getInstance(this).getInventory();
    }

    @Override
    public String getSpilGameData() {
        return SpilSdk.getInstance(this).getSpilGameData();
    }

    @Override
    public void addCurrencyToWallet(int currencyId, int amount, String reason) {
        // No range check on currencyId or amount happens here, so zero or negative values reach
        // SpilSdk as given; the same applies to the inventory and bundle methods below.
        SpilSdk.getInstance(this).addCurrencyToWallet(currencyId, amount, reason);
    }

    @Override
    public void subtractCurrencyFromWallet(int currencyId, int amount, String reason) {
        SpilSdk.getInstance(this).subtractCurrencyFromWallet(currencyId, amount, reason);
    }

    @Override
    public void addItemToInventory(int itemId, int amount, String reason) {
        SpilSdk.getInstance(this).addItemToInventory(itemId, amount, reason);
    }

    @Override
    public void subtractItemFromInventory(int itemId, int amount, String reason) {
        SpilSdk.getInstance(this).subtractItemFromInventory(itemId, amount, reason);
    }

    @Override
    public void consumeBundle(int bundleId, String reason) {
        SpilSdk.getInstance(this).consumeBundle(bundleId, reason);
    }

    @Override
    public void showZendeskHelpCenter() {
        SpilSdk.getInstance(this).showZendeskHelpCenter();
    }

    @Override
    public void showZendeskWebViewHelpCenter() {
        SpilSdk.getInstance(this).showZendeskWebViewHelpCenter();
    }

    @Override
    public void showContactZendeskCenter() {
        SpilSdk.getInstance(this).showContactZendeskCenter();
    }

    @Override
    public void setUserId(String providerId, String userId) {
        SpilSdk.getInstance(this).setUserId(providerId, userId);
    }

    @Override
    public String getUserId() {
        return SpilSdk.getInstance(this).getUserId();
    }

    @Override
    public void setPluginInformation(String name, String version) {
        SpilSdk.getInstance(this).setPluginInformation(name, version);
    }

    @Override
    public String getSpilUserId() {
        LoggingUtil.v("Called SpilUnityActivityWithPrime.getSpilUID()");
        // The log text names getSpilUID, the SpilSdk method actually called, rather than this
        // method's own name.
        return SpilSdk.getInstance(this).getSpilUID();
    }

    @Override
    public void clearLog() {
        LoggingUtil.v("Called SpilUnityActivityWithPrime.clearLog()");
        SpilSdk.getInstance(this).clearLog();
    }

    @Override
    public String getLog() {
        LoggingUtil.v("Called SpilUnityActivityWithPrime.getLog()");
        return SpilSdk.getInstance(this).getLog();
    }
}
