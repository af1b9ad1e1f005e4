package com.ixdanix.spilsdk.activities;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.ixdanix.spilsdk.SpilSdk;
import com.ixdanix.spilsdk.activities.interfaces.ISpilActivityAdvanced;
import com.ixdanix.spilsdk.utils.logging.LoggingUtil;
import com.unity3d.player.UnityPlayerActivity;

import java.util.HashMap;

/**
 * Spil's Unity Activity. Just extends the UnityPlayerActivity and calls SpilSdk accordingly
 */
public class SpilUnityActivity extends UnityPlayerActivity implements ISpilActivityAdvanced {

    /**
     * Each lifecycle override calls the superclass first and then forwards to the SDK. The Unity
     * player's own handling has therefore already run when the SDK is notified.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LoggingUtil.v("Called SpilUnityActivity.onCreate(Bundle savedInstanceState)");
        // This reset runs before any getInstance(this) in this activity, so each creation of the
        // activity starts the SDK from a reset context.
        SpilSdk.resetContext();
        SpilSdk.getInstance(this).onCreate();
        // load the AsyncTask class early
        try {
            // This is the same precaution as in SpilSDKApplication: AsyncTask is loaded on the
            // main thread, and any failure is ignored.
            Class.forName("android.os.AsyncTask");
        } catch (Throwable ignore) {
            // ignored
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LoggingUtil.v("Called SpilUnityActivity.onDestroy()");
        SpilSdk.getInstance(this).onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        LoggingUtil.v("Called SpilUnityActivity.onPause()");
        SpilSdk.getInstance(this).onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        LoggingUtil.v("Called SpilUnityActivity.onResume()");
        SpilSdk.getInstance(this).onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        LoggingUtil.v("Called SpilUnityActivity.onStart()");
        SpilSdk.getInstance(this).onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        LoggingUtil.v("Called SpilUnityActivity.onStop()");
        SpilSdk.getInstance(this).onStop();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        LoggingUtil.v("Called SpilUnityActivity.onBackPressed()");
        // The SDK is notified only after the default back handling has run.
        SpilSdk.getInstance(this).onBackPressed();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LoggingUtil.v("Called SpilUnityActivity.onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)");
        // The request code, permissions and results are passed on unchanged after the superclass
        // has seen them.
        SpilSdk.getInstance(this).onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /** These methods are for extra debugging **/
    @SuppressWarnings("unused")
    public void reportActivityStart() {
        LoggingUtil.v("Called SpilUnityActivity.reportActivityStart()");
        SpilSdk.getInstance(this).reportActivityStart();
    }

    /** These methods are for extra debugging **/
    @SuppressWarnings("unused")
    public void reportActivityStop() {
        LoggingUtil.v("Called SpilUnityActivity.reportActivityStop()");
        SpilSdk.getInstance(this).reportActivityStop();
    }

    /**
     * Tracks a special event
     * @param eventName the Event's name
     * @param eventParameterMap (optional) eventParameters
     */
    @Override
    public void trackEvent(String eventName, HashMap<String,String> eventParameterMap) {
        LoggingUtil.v("Called SpilUnityActivity.trackEvent(String eventName, HashMap<String, String> parameters)");
        // This is forwarded as a special event. The map is optional, may be null, and is passed
        // through as given.
        SpilSdk.getInstance(this).trackSpecialEvent(eventName, eventParameterMap);
    }

    /**
     * Enables Push-Notifications
     */
    @Override
    public void enableNotifications() {
        LoggingUtil.v("Called SpilUnityActivity.enableNotifications()");
        SpilSdk.getInstance(this).enableNotifications();
    }
    /**
     * Disables Push-Notifications
     */
    @Override
    public void disableNotification() {
        LoggingUtil.v("Called SpilUnityActivity.disableNotification()");
        SpilSdk.getInstance(this).disableNotifications();
    }
    /**
     * Used by Unity to register the User on Spil Engine
     * @param projectID the project id
     */
    @Override
    public void registerDevice(String projectID) {
        LoggingUtil.v("Called SpilUnityActivity.registerDevice(String projectID)");
        SpilSdk.getInstance(this).registerDevice(projectID);
    }

    /**
     * Used by Unity to get a config object for all available configurations
     * @return the configAll String
     */
    @Override
    public String getConfigAll() {
        LoggingUtil.v("Called SpilUnityActivity.getConfigAll()");
        // The getters in this class return the SDK's string as is, null included, and never log
        // the result.
        return SpilSdk.getInstance(this).getConfigAll();
    }

    /**
     * Used by Unity to get a single value for a provided key
     * @param key the provided key
     * @return the configValue String
     */
    @Override
    public String getConfigValue(String key) {
        LoggingUtil.v("Called SpilUnityActivity.getConfigValue(String key)");
        return SpilSdk.getInstance(this).getConfigValue(key);
    }

    /**
     * Used by Unity force Package-Check
     */
    @Override
    public void requestPackages() {
        LoggingUtil.v("Called SpilUnityActivity.requestPackages()");
        SpilSdk.getInstance(this).requestPackages();
    }

    /**
     * Used by Unity to a long string with all available packages
     * @return the all-package String
     */
    @Override
    public String getAllPackages() {
        LoggingUtil.v("Called SpilUnityActivity.getAllPackages()");
        return SpilSdk.getInstance(this).getAllPackages();
    }

    /**
     * Used by Unity to get the String of a package with a certain packageId
     * @return the package String
     */
    @Override
    public String getPackage(String packageId) {
        LoggingUtil.v("Called SpilUnityActivity.getPackage(String packageId)");
        return SpilSdk.getInstance(this).getPackage(packageId);
    }

    /**
     * Used by Unity to get the String of a package with a certain promotionId
     * @return the package String
     */
    @Override
    public String getPromotion(String promotionId) {
        LoggingUtil.v("Called SpilUnityActivity.getPromotion(String packageId)");
        return SpilSdk.getInstance(this).getPromotion(promotionId);
    }

    /**
     * Tells the Sdk to start DFP ads. This should only be used in DEBUG Mode.
     * @param adUnitId the banner adUnitId
     */
    @Override
    public void startDFP(String adUnitId) {
        LoggingUtil.v("Called SpilUnityActivity.startDFP(String adUnitId)");
        // From this entry point the second argument is always null. The debug-only reminder is
        // logged after the call, at debug level.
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
        LoggingUtil.v("Called SpilUnityActivity.startFyber(String appId, String token)");
        // From this entry point the third argument is always null.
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
        LoggingUtil.v("Called SpilUnityActivity.startChartboost(String appId, String appSignature)");
        // This maps to setupChartBoost. Nothing is returned to the caller, so success or failure
        // is not reported from here.
        SpilSdk.getInstance(this).setupChartBoost(appId, appSignature);
        LoggingUtil.d("Manually starting Chartboost should only be done in DEBUG Mode!!!");
    }

    /**
     * Tells the Sdk to REQUEST AND SHOW an Ad. This should only be used in DEBUG Mode.
     * @param provider needs to correct provider
     * @param adType the ad type
     * @param parentalGate whether the parental gate is used
     */
    @Override
    public void requestAd(String provider, String adType, boolean parentalGate) {
        LoggingUtil.v("Called SpilUnityActivity.requestAd(String provider, String adType, boolean parentalGate)");
        // One call both requests and shows the ad. The provider and adType strings are passed
        // on without any checks in this class.
        SpilSdk.getInstance(this).requestAd(provider, adType, parentalGate);
        LoggingUtil.d("Manually showing Ads should only be done in DEBUG Mode!!!");
    }

    /**
     * can be called by Unity to play Video
     */
    @Override
    public void playVideo() {
        LoggingUtil.v("Called SpilUnityActivity.playVideo()");
        SpilSdk.getInstance(this).playVideo();
    }

    /**
     * can be called by Unity to show the MoreApps Page
     */
    @Override
    public void playMoreApps() {
        LoggingUtil.v("Called SpilUnityActivity.playMoreApps()");
        SpilSdk.getInstance(this).playMoreApps();
    }

    /**
     * Opens the Zendesk HelpCenter
     */
    @Override
    public void showZendeskHelpCenter() {
        // Unlike most methods here, the Zendesk calls are not logged.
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
        // The id, amount and reason are forwarded without any checks in this class.
        SpilSdk.getInstance(this).addCurrencyToWallet(currencyId, amount, reason);
    }

    /**
     * tries to subtract the unity requested currency amount from the player's wallet
     * @param currencyId
     * @param amount
     */
    @Override
    public void subtractCurrencyFromWallet(int currencyId, int amount, String reason) {
        // This only forwards the request and returns nothing. Whether the wallet holds enough is
        // not checked here.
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
        // As with the wallet, the subtraction is forwarded unchecked, and no result comes back.
        SpilSdk.getInstance(this).subtractItemFromInventory(itemId, amount, reason);
    }

    /**
     * consumes a purchased bundle
     * @param bundleId the bundle
     * @param reason the reason of the update
     */
    @Override
    public void consumeBundle(int bundleId, String reason) {
        // The bundle id and reason are forwarded as given.
        SpilSdk.getInstance(this).consumeBundle(bundleId, reason);
    }

    /**
     * Returns the Spil User Id.
     * @return the Spil UID - can be null
     */
    @Override
    public String getSpilUserId() {
        LoggingUtil.v("Called SpilUnityActivity.getSpilUID()");
        return SpilSdk.getInstance(this).getSpilUID();
    }

    /**
     * Sets a User's Id for the purpose of additional analytics-tracking.
     * @param providerId (required)
     * @param userId (optional)
     */
    @Override
    public void setUserId(String providerId, String userId) {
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
        LoggingUtil.v("Called SpilUnityActivity.clearLog()");
        SpilSdk.getInstance(this).clearLog();
    }

    /**
     * Returns the Log as a String
     * @return the log String
     */
    @Override
    public String getLog() {
        LoggingUtil.v("Called SpilUnityActivity.getLog()");
        return SpilSdk.getInstance(this).getLog();
    }
}
