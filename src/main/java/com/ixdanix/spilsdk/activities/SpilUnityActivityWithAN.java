package com.ixdanix.spilsdk.activities;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.androidnative.AndroidNativeBridge;
import com.ixdanix.spilsdk.SpilSdk;
import com.ixdanix.spilsdk.activities.interfaces.ISpilActivityAdvanced;
import com.ixdanix.spilsdk.utils.logging.LoggingUtil;

import java.util.HashMap;

/**
 * SpilUnityActivityWithAN is only useful when also using the AndroidNative plugin.
 * This one extends AndroidNativeBridge so you can also use the API functions from AndroidNative
 */

public class SpilUnityActivityWithAN extends AndroidNativeBridge implements ISpilActivityAdvanced {

    /**
     * This follows the same order as SpilUnityActivity: AndroidNativeBridge handles each lifecycle
     * call first, then the SDK is notified.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LoggingUtil.v("Called SpilUnityActivityWithAN.onCreate(Bundle savedInstanceState)");
        // This reset runs before any getInstance(this) in this activity, so each creation of the
        // activity starts the SDK from a reset context.
        SpilSdk.resetContext();
        SpilSdk.getInstance(this).onCreate();
        // load the AsyncTask class early
        try {
            // AsyncTask is loaded on the main thread so its static setup happens there. Any
            // failure is ignored because this is only a precaution.
            Class.forName("android.os.AsyncTask");
        } catch (Throwable ignore) {
            // ignored
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LoggingUtil.v("Called SpilUnityActivityWithAN.onDestroy()");
        SpilSdk.getInstance(this).onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        LoggingUtil.v("Called SpilUnityActivityWithAN.onPause()");
        SpilSdk.getInstance(this).onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        LoggingUtil.v("Called SpilUnityActivityWithAN.onResume()");
        SpilSdk.getInstance(this).onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        LoggingUtil.v("Called SpilUnityActivityWithAN.onStart()");
        SpilSdk.getInstance(this).onStart();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        LoggingUtil.v("Called SpilUnityActivityWithAN.onBackPressed()");
        // The SDK hears about the back press after AndroidNativeBridge has handled it.
        SpilSdk.getInstance(this).onBackPressed();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LoggingUtil.v("Called SpilUnityActivityWithAN.onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)");
        // The request code, permissions and results reach the SDK unchanged, after the superclass.
        SpilSdk.getInstance(this).onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Tracks a special event
     * @param eventName the Event's name
     * @param eventParameterMap (optional) eventParameters
     */
    @Override
    public void trackEvent(String eventName, HashMap<String,String> eventParameterMap) {
        LoggingUtil.v("Called SpilUnityActivityWithAN.trackEvent(String eventName, HashMap<String, String> parameters)");
        // The parameter map is optional and goes through to trackSpecialEvent as given, null
        // included.
        SpilSdk.getInstance(this).trackSpecialEvent(eventName, eventParameterMap);
    }

    /**
     * Enables Push-Notifications
     */
    @Override
    public void enableNotifications() {
        LoggingUtil.v("Called SpilUnityActivityWithAN.enableNotifications()");
        SpilSdk.getInstance(this).enableNotifications();
    }
    /**
     * Disables Push-Notifications
     */
    @Override
    public void disableNotification() {
        LoggingUtil.v("Called SpilUnityActivityWithAN.disableNotification()");
        SpilSdk.getInstance(this).disableNotifications();
    }
    /**
     * Used by Unity to register the User on Spil Engine
     * @param projectID the project id
     */
    @Override
    public void registerDevice(String projectID) {
        LoggingUtil.v("Called SpilUnityActivityWithAN.registerDevice(String projectID)");
        SpilSdk.getInstance(this).registerDevice(projectID);
    }

    /**
     * Used by Unity to get a config object for all available configurations
     * @return the configAll String
     */
    @Override
    public String getConfigAll() {
        LoggingUtil.v("Called SpilUnityActivityWithAN.getConfigAll()");
        // The getters here hand back the SDK's string untouched, null included, and do not log the
        // result.
        return SpilSdk.getInstance(this).getConfigAll();
    }

    /**
     * Used by Unity to get a single value for a provided key
     * @param key the provided key
     * @return the configValue String
     */
    @Override
    public String getConfigValue(String key) {
        LoggingUtil.v("Called SpilUnityActivityWithAN.getConfigValue(String key)");
        return SpilSdk.getInstance(this).getConfigValue(key);
    }

    /**
     * Used by Unity force Package-Check
     */
    @Override
    public void requestPackages() {
        LoggingUtil.v("Called SpilUnityActivityWithAN.requestPackages()");
        SpilSdk.getInstance(this).requestPackages();
    }

    /**
     * Used by Unity to a long string with all available packages
     * @return the all-package String
     */
    @Override
    public String getAllPackages() {
        LoggingUtil.v("Called SpilUnityActivityWithAN.getAllPackages()");
        return SpilSdk.getInstance(this).getAllPackages();
    }

    /**
     * Used by Unity to get the String of a package with a certain packageId
     * @return the package String
     */
    @Override
    public String getPackage(String packageId) {
        LoggingUtil.v("Called SpilUnityActivityWithAN.getPackage(String packageId)");
        return SpilSdk.getInstance(this).getPackage(packageId);
    }

    /**
     * Used by Unity to get the String of a package with a certain promotionId
     * @return the package String
     */
    @Override
    public String getPromotion(String promotionId) {
        LoggingUtil.v("Called SpilUnityActivityWithAN.getPromotion(String packageId)");
        return SpilSdk.getInstance(this).getPromotion(promotionId);
    }

    /**
     * Tells the Sdk to start DFP ads. This should only be used in DEBUG Mode.
     * @param adUnitId the banner adUnitId
     */
    @Override
    public void startDFP(String adUnitId) {
        LoggingUtil.v("Called SpilUnityActivityWithAN.startDFP(String adUnitId)");
        // The second argument is always null from this entry point. The reminder is logged after
        // the call, at debug level.
        SpilSdk.getInstance(this).startDFP(adUnitId, null);
        LoggingUtil.d("Manually starting DFP should only be done in DEBUG Mode!!!");
    }


    /**
     * Tells the Sdk to start Fyber ads. This should only be used in DEBUG Mode.
     * @param appId needs an appId to initialise
     * @param token needs a token to initialise ads
     */
    @Override
    public void startFyber(String appId, String token) {
        LoggingUtil.v("Called SpilUnityActivityWithAN.startFyber(String appId, String token)");
        // The third argument is always null from this entry point.
        SpilSdk.getInstance(this).startFyber(appId, token, null);
        LoggingUtil.d("Manually starting Fyber should only be done in DEBUG Mode!!!");
    }

    /**
     * Tells the Sdk to start Chartboost ads. This should only be used in DEBUG Mode.
     * @param appId needs an appId to initialise
     * @param appSignature needs a signature to initialise ads
     */
    @Override
    public void startChartboost(String appId, String appSignature) {
        LoggingUtil.v("Called SpilUnityActivityWithAN.startChartboost(String appId, String appSignature)");
        // This maps to setupChartBoost. Nothing is returned, so the outcome is not reported to the
        // caller.
        SpilSdk.getInstance(this).setupChartBoost(appId, appSignature);
        LoggingUtil.d("Manually starting Chartboost should only be done in DEBUG Mode!!!");
    }

    /**
     * Tells the Sdk to REQUEST AND SHOW an Ad. This should only be used in DEBUG Mode.
     * @param provider needs to correct provider
     * @param placement the ad type
     * @param parentalGate whether the parental gate is used
     */
    @Override
    public void requestAd(String provider, String placement, boolean parentalGate) {
        LoggingUtil.v("Called SpilUnityActivityWithAN.requestAd(String provider, String adType, boolean parentalGate)");
        // Requesting and showing happen in one call, and the strings are not checked here.
        SpilSdk.getInstance(this).requestAd(provider, placement, parentalGate);
        LoggingUtil.d("Manually showing Ads should only be done in DEBUG Mode!!!");
    }

    /**
     * can be called by Unity to play Video
     */
    @Override
    public void playVideo() {
        LoggingUtil.v("Called SpilUnityActivityWithAN.playVideo()");
        SpilSdk.getInstance(this).playVideo();
    }

    /**
     * can be called by Unity to show the MoreApps Page
     */
    @Override
    public void playMoreApps() {
        LoggingUtil.v("Called SpilUnityActivityWithAN.playMoreApps()");
        SpilSdk.getInstance(this).playMoreApps();
    }

    /**
     * Opens the Zendesk HelpCenter
     */
    @Override
    public void showZendeskHelpCenter() {
        // The Zendesk calls are not logged, unlike the other bridge methods.
        SpilSdk.getInstance(this).showZendeskHelpCenter();
    }

    /**
     * Opens the Zendesk HelpCenter in a WebView
     */
    @Override
    public void showZendeskWebViewHelpCenter() {
        SpilSdk.getInstance(this).showZendeskWebViewHelpCenter();
    }

    /**
     * Opens the Zendesk Contact page
     */
    @Override
    public void showContactZendeskCenter() {
        SpilSdk.getInstance(this).showContactZendeskCenter();
    }

    /**
     * returns the Wallet of the user
     * @return wallet json-string
     */
    @Override
    public String getWallet() {
        return SpilSdk.getInstance(this).getWallet();
    }

    /**
     * returns the Inventory of the user
     * @return inventory json-string
     */
    @Override
    public String getInventory() {
        return SpilSdk.getInstance(this).getInventory();
    }

    /**
     * returns a json string with the game data
     */
    @Override
    public String getSpilGameData() {
        return SpilSdk.getInstance(this).getSpilGameData();
    }

    /**
     * adds the unity requested currency amount to the player's wallet
     * @param currencyId
     * @param amount
     */
    @Override
    public void addCurrencyToWallet(int currencyId, int amount, String reason) {
        // The reason string is forwarded to the SDK exactly as received.
        SpilSdk.getInstance(this).addCurrencyToWallet(currencyId, amount, reason);
    }

    /**
     * tries to subtract the unity requested currency amount from the player's wallet
     * @param currencyId
     * @param amount
     */
    @Override
    public void subtractCurrencyFromWallet(int currencyId, int amount, String reason) {
        // This returns nothing, so the caller cannot tell here whether the subtraction happened.
        SpilSdk.getInstance(this).subtractCurrencyFromWallet(currencyId, amount, reason);
    }

    /**
     * adds the unity requested item amount to the player's inventory
     * @param itemId
     * @param amount
     */
    @Override
    public void addItemToInventory(int itemId, int amount, String reason) {
        SpilSdk.getInstance(this).addItemToInventory(itemId, amount, reason);
    }

    /**
     * tries to subtract the unity requested item amount from the player's inventory
     * @param itemId
     * @param amount
     */
    @Override
    public void subtractItemFromInventory(int itemId, int amount, String reason) {
        // This returns nothing, so the caller cannot tell here whether the items were removed.
        SpilSdk.getInstance(this).subtractItemFromInventory(itemId, amount, reason);
    }

    /**
     * consumes a purchased bundle
     * @param bundleId the bundle
     * @param reason the reason of the update
     */
    @Override
    public void consumeBundle(int bundleId, String reason) {
        // The bundle id and reason go to the SDK as given.
        SpilSdk.getInstance(this).consumeBundle(bundleId, reason);
    }

    /**
     * Returns the Spil User Id.
     * @return the Spil UID - can be null
     */
    @Override
    public String getSpilUserId() {
        LoggingUtil.v("Called SpilUnityActivityWithAN.getSpilUID()");
        return SpilSdk.getInstance(this).getSpilUID();
    }

    /**
     * Sets a User's Id for the purpose of additional analytics-tracking.
     * @param providerId (required)
     * @param userId (optional)
     */
    @Override
    public void setUserId(String providerId, String userId) {
        // Both strings are forwarded in the same order they arrive.
        SpilSdk.getInstance(this).setUserId(providerId, userId);
    }

    /**
     * Returns a User's Id if it has been set.
     */
    @Override
    public String getUserId() {
        return SpilSdk.getInstance(this).getUserId();
    }

    /**
     * Sets some plugin information such as the plugin version and the plugin name
     * @param pluginName (example: "Cordova")
     * @param pluginVersion (optional: example: "3.6.7")
     */
    @Override
    public void setPluginInformation(String pluginName, String pluginVersion) {
        SpilSdk.getInstance(this).setPluginInformation(pluginName, pluginVersion);
    }

    /**
     * Clears the current log
     */
    @Override
    public void clearLog() {
        LoggingUtil.v("Called SpilUnityActivityWithAN.clearLog()");
        SpilSdk.getInstance(this).clearLog();
    }

    /**
     * Returns the Log as a String
     * @return the log String
     */
    @Override
    public String getLog() {
        LoggingUtil.v("Called SpilUnityActivityWithAN.getLog()");
        return SpilSdk.getInstance(this).getLog();
    }
}
