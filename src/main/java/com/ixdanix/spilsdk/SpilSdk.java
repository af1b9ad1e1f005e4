package com.ixdanix.spilsdk;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.AsyncTask;

import com.chartboost.sdk.Chartboost;
import com.google.gson.Gson;
import com.ixdanix.spilsdk.activities.OverlayActivity;
import com.ixdanix.spilsdk.ads.AdCallbacks;
import com.ixdanix.spilsdk.ads.OnAdsListener;
import com.ixdanix.spilsdk.ads.chartboost.ChartBoostUtil;
import com.ixdanix.spilsdk.ads.dfp.DFPUtil;
import com.ixdanix.spilsdk.ads.fyber.FyberUtil;
import com.ixdanix.spilsdk.config.SpilConfig;
import com.ixdanix.spilsdk.events.Event;
import com.ixdanix.spilsdk.events.EventActionListener;
import com.ixdanix.spilsdk.events.response.OverlayResponseEvent;
import com.ixdanix.spilsdk.events.response.ResponseEvent;
import com.ixdanix.spilsdk.gamedata.SpilGameData;
import com.ixdanix.spilsdk.gamedata.SpilGameDataCallbacks;
import com.ixdanix.spilsdk.gamedata.SpilGameDataUtil;
import com.ixdanix.spilsdk.playerdata.PlayerDataCallbacks;
import com.ixdanix.spilsdk.playerdata.PlayerDataUtil;
import com.ixdanix.spilsdk.utils.IAP.IAPUtil;
import com.ixdanix.spilsdk.utils.gcm.RegisterDevice;
import com.ixdanix.spilsdk.utils.logging.LoggingUtil;
import com.ixdanix.spilsdk.utils.session.SessionUtil;
import com.unity3d.player.UnityPlayer;
import com.zendesk.sdk.feedback.ContactZendeskActivity;
import com.zendesk.sdk.support.HelpCenterActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

/**
 * The SDK's central class. The game activities forward the game's calls and their lifecycle to the
 * one instance of it, which is bound to the activity that created it last.
 */
public class SpilSdk {

    private static SpilSdk mInstance;

    private Context context;
    private final Gson gson = new Gson();
    private SpilGameDataCallbacks gameDataCallbacks = new SpilGameDataCallbacks();
    private PlayerDataCallbacks playerDataCallbacks = new PlayerDataCallbacks();

    private SpilSdk(Context context) {
        this.context = context;
    }

    /**
     * Returns the SDK, bound to the given context when it has none (after {@link #resetContext()}).
     */
    public static SpilSdk getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new SpilSdk(context);
        } else if (mInstance.context == null) {
            mInstance.context = context;
        }
        return mInstance;
    }

    /**
     * Unbinds the SDK from its context, so that the next {@link #getInstance(Context)} binds it anew.
     */
    public static void resetContext() {
        LoggingUtil.v("Called SpilSdk.resetContext()");
        if (mInstance != null) {
            mInstance.context = null;
        }
    }

    /**
     * Returns the preferences in which the SDK keeps its data.
     */
    public SharedPreferences getSharedPreferences() {
        return context.getSharedPreferences("SpilSDK", Context.MODE_PRIVATE);
    }

    /**
     * Returns the SDK's Gson.
     */
    public Gson getGson() {
        return gson;
    }

    // Lifecycle

    /**
     * Starts the session time and the SDK for its activity: the install/update report, in-app
     * billing and Chartboost when its app id and signature are kept or configured.
     */
    public void onCreate() {
        LoggingUtil.v("Called SpilSdk.onCreate()");
        SessionUtil.startSession(context);
        RegisterDevice.reportAppStatus(context);
        IAPUtil.initIAP(context);
        String appId = getSharedPreferences().getString("chartBoostAppId", SpilConfig.getInstance(context).getChartBoostAppId());
        String appSignature = getSharedPreferences().getString("chartBoostAppSignature", SpilConfig.getInstance(context).getChartBoostAppSignature());
        if (appId != null && appId.length() > 0 && appSignature != null && appSignature.length() > 0) {
            startChartBoost(appId, appSignature);
        }
    }

    /**
     * Called when the game activity starts.
     */
    public void onStart() {
        LoggingUtil.v("Called SpilSdk.onStart()");
    }

    /**
     * Starts the session time.
     */
    public void onResume() {
        LoggingUtil.v("Called SpilSdk.onResume()");
        SessionUtil.startSession(context);
    }

    /**
     * Stops the session time and adds it to the total time open.
     */
    public void onPause() {
        LoggingUtil.v("Called SpilSdk.onPause()");
        SessionUtil.stopSession(context);
    }

    /**
     * Called when the game activity stops.
     */
    public void onStop() {
        LoggingUtil.v("Called SpilSdk.onStop()");
    }

    /**
     * Called when the game activity is destroyed.
     */
    public void onDestroy() {
        LoggingUtil.v("Called SpilSdk.onDestroy()");
    }

    /**
     * Called after the game activity handled the back button.
     */
    public void onBackPressed() {
        LoggingUtil.v("Called SpilSdk.onBackPressed()");
    }

    /**
     * Writes the shared uid to external storage once that permission is granted.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        LoggingUtil.v("Called SpilSdk.onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)");
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permissions[i]) && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                RegisterDevice.getSharedUID(context);
            }
        }
    }

    /**
     * Debugging aid: starts the session time by hand.
     */
    public void reportActivityStart() {
        LoggingUtil.v("Called SpilSdk.reportActivityStart()");
        SessionUtil.startSession(context);
    }

    /**
     * Debugging aid: stops the session time by hand.
     */
    public void reportActivityStop() {
        LoggingUtil.v("Called SpilSdk.reportActivityStop()");
        SessionUtil.stopSession(context);
    }

    // Events

    /**
     * Tracks an event of the game: its params become the event's custom data, and the backend's
     * answer is applied and sent to Unity as OnResponseReceived. An iapPurchased event first has its
     * SKU ("skuId") looked up by IAPUtil.
     */
    public void trackSpecialEvent(String eventName, HashMap<String, String> params) {
        LoggingUtil.v("Called SpilSdk.trackSpecialEvent(String eventName, HashMap<String, String> params)");
        Event event = new Event();
        event.setName(eventName);
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                event.addCustomData(param.getKey(), param.getValue());
            }
        }
        if ("iapPurchased".equals(eventName)) {
            IAPUtil.processIAPPurchaseEvent(context, event, params == null ? null : params.get("skuId"), params);
            return;
        }
        trackEvent(event, new EventActionListener() {
            @Override
            public void onResponse(ResponseEvent responseEvent) {
                processResponseEvent(responseEvent, null);
                sendDataToUnity("OnResponseReceived", responseEvent.toJSONString());
            }
        });
    }

    /**
     * Sends the event with the SDK's common data to the backend off the main thread. The answer goes
     * to the listener, or to {@link #processResponseEvent(ResponseEvent, String)} when there is none.
     * A failed send is logged.
     */
    public void trackEvent(final Event event, final EventActionListener actionListener) {
        LoggingUtil.v("Called SpilSdk.trackEvent(Event event, EventActionListener actionListener)");
        event.addData("uid", getSpilUID());
        event.addData("sessionId", SessionUtil.getSessionId(context));
        event.addData("totalTimeOpen", SessionUtil.getTotalTimeOpen(context));
        SharedPreferences prefs = getSharedPreferences();
        for (String key : new String[]{"providerId", "userId", "pluginName", "pluginVersion"}) {
            String value = prefs.getString(key, null);
            if (value != null) {
                event.addData(key, value);
            }
        }
        final String backendUrl = SpilConfig.getInstance(context).getBackendUrl();
        new AsyncTask<Void, Void, ResponseEvent>() {
            @Override
            protected ResponseEvent doInBackground(Void... params) {
                try {
                    return send(backendUrl, event);
                } catch (IOException | JSONException e) {
                    LoggingUtil.e("Could not send the event '" + event.getName() + "' to the backend: " + e);
                    return null;
                }
            }

            @Override
            protected void onPostExecute(ResponseEvent responseEvent) {
                if (responseEvent == null) {
                    return;
                }
                if (actionListener != null) {
                    actionListener.onResponse(responseEvent);
                } else {
                    processResponseEvent(responseEvent, null);
                }
            }
        }.execute();
    }

    // posts the event as JSON and returns the answer, or null when the backend has none
    private static ResponseEvent send(String backendUrl, Event event) throws IOException, JSONException {
        JSONObject json = new JSONObject();
        json.put("name", event.getName());
        json.put("eventId", event.getEventId());
        json.put("timestamp", event.getTimestamp());
        json.put("data", event.data);
        json.put("customData", new JSONObject(event.customData.toString()));

        HttpURLConnection connection = (HttpURLConnection) new URL(backendUrl).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            OutputStream out = connection.getOutputStream();
            out.write(json.toString().getBytes("UTF-8"));
            out.close();
            String answer = readText(connection.getInputStream());
            JSONObject answerJSON = new JSONObject(answer.isEmpty() ? "{}" : answer);
            if (!answerJSON.has("name")) {
                return null;
            }
            ResponseEvent responseEvent = new ResponseEvent();
            responseEvent.setName(answerJSON.getString("name"));
            responseEvent.setType(answerJSON.optString("type", null));
            responseEvent.setAction(answerJSON.optString("action", null));
            if (answerJSON.has("data")) {
                responseEvent.data = answerJSON.getJSONObject("data");
            }
            return responseEvent;
        } finally {
            connection.disconnect();
        }
    }

    private static String readText(InputStream in) throws IOException {
        Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A");
        String text = scanner.hasNext() ? scanner.next() : "";
        in.close();
        return text;
    }

    /**
     * Applies an answer by its type: game data, packages and promotions, or an overlay page to show.
     * An event from an overlay page is sent on to Unity, to the given method or to
     * OnResponseReceived.
     */
    public void processResponseEvent(ResponseEvent event, String actionListener) {
        LoggingUtil.v("Called SpilSdk.processResponseEvent(ResponseEvent event, String actionListener)");
        if (event instanceof OverlayResponseEvent) {
            sendDataToUnity(actionListener != null ? actionListener : "OnResponseReceived", event.toJSONString());
        } else if ("gameData".equalsIgnoreCase(event.getType())) {
            SpilGameData gameData = gson.fromJson(event.data.toString(), SpilGameData.class);
            SpilGameDataUtil.getInstance(context).processGameData(gameData.getCurrencies(), gameData.getItems(),
                    gameData.getBundles(), gameData.getShop(), gameData.getPromotions());
        } else if ("packages".equalsIgnoreCase(event.getType())) {
            JSONArray packages = event.data.optJSONArray("packages");
            JSONArray promotions = event.data.optJSONArray("promotions");
            getSharedPreferences().edit()
                    .putString("spilPackages", packages == null ? "[]" : packages.toString())
                    .putString("spilPromotions", promotions == null ? "[]" : promotions.toString())
                    .apply();
        } else if ("overlay".equalsIgnoreCase(event.getType()) && "show".equalsIgnoreCase(event.getAction())) {
            showOverlay(event.getData("url"), actionListener);
        }
    }

    // opens the url in the SDK's overlay activity
    private void showOverlay(String url, String actionListener) {
        Intent intent = new Intent(context, OverlayActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("actionListener", actionListener);
        context.startActivity(intent);
    }

    /**
     * Sends a message to the game's SpilSDK object in Unity.
     */
    public void sendDataToUnity(String method, String text) {
        LoggingUtil.v("Called SpilSdk.sendDataToUnity(String method, String text)");
        UnityPlayer.UnitySendMessage("SpilSDK", method, text);
    }

    // Push notifications

    /**
     * Lets the SDK send the device's push token to the backend.
     */
    public void enableNotifications() {
        LoggingUtil.v("Called SpilSdk.enableNotifications()");
        getSharedPreferences().edit().putBoolean("notificationsEnabled", true).apply();
    }

    /**
     * Stops the SDK from sending the device's push token to the backend.
     */
    public void disableNotifications() {
        LoggingUtil.v("Called SpilSdk.disableNotifications()");
        getSharedPreferences().edit().putBoolean("notificationsEnabled", false).apply();
    }

    /**
     * Returns whether the SDK sends the device's push token (the default).
     */
    public boolean isNotificationsEnabled() {
        return getSharedPreferences().getBoolean("notificationsEnabled", true);
    }

    /**
     * Registers the device for push notifications of the given project.
     */
    public void registerDevice(String projectID) {
        LoggingUtil.v("Called SpilSdk.registerDevice(String projectID)");
        RegisterDevice.register(context, projectID);
    }

    // Game config

    /**
     * Returns the game's config from its asset 'defaultGameConfig.json', or null when it is missing.
     */
    public String getConfigAll() {
        LoggingUtil.v("Called SpilSdk.getConfigAll()");
        try {
            return readText(context.getAssets().open("defaultGameConfig.json"));
        } catch (IOException e) {
            LoggingUtil.e("The 'defaultGameConfig.json' file is missing from your assets folder. Please include it.");
            return null;
        }
    }

    /**
     * Returns one value of the game's config as text (an object as its JSON text), or null.
     */
    public String getConfigValue(String key) {
        LoggingUtil.v("Called SpilSdk.getConfigValue(String key)");
        String config = getConfigAll();
        try {
            Object value = config == null ? null : new JSONObject(config).opt(key);
            return value == null ? null : value.toString();
        } catch (JSONException e) {
            LoggingUtil.e("The 'defaultGameConfig.json' file is not valid json: " + e.getMessage());
            return null;
        }
    }

    // Packages and promotions

    /**
     * Asks the backend for the game's packages and promotions.
     */
    public void requestPackages() {
        LoggingUtil.v("Called SpilSdk.requestPackages()");
        Event event = new Event();
        event.setName("requestPackages");
        trackEvent(event, null);
    }

    /**
     * Returns all packages as JSON text, or null before the backend sent them.
     */
    public String getAllPackages() {
        LoggingUtil.v("Called SpilSdk.getAllPackages()");
        return getSharedPreferences().getString("spilPackages", null);
    }

    /**
     * Returns the package with the given id as JSON text, or null.
     */
    public String getPackage(String packageId) {
        LoggingUtil.v("Called SpilSdk.getPackage(String packageId)");
        return findByPackageId("spilPackages", packageId);
    }

    /**
     * Returns the promotion of the package with the given id as JSON text, or null.
     */
    public String getPromotion(String packageId) {
        LoggingUtil.v("Called SpilSdk.getPromotion(String packageId)");
        return findByPackageId("spilPromotions", packageId);
    }

    private String findByPackageId(String key, String packageId) {
        try {
            JSONArray array = new JSONArray(getSharedPreferences().getString(key, "[]"));
            for (int i = 0; i < array.length(); i++) {
                if (array.getJSONObject(i).optString("packageId").equals(packageId)) {
                    return array.getJSONObject(i).toString();
                }
            }
        } catch (JSONException e) {
            LoggingUtil.e("Could not read the kept " + key + ": " + e.getMessage());
        }
        return null;
    }

    // Ads

    /**
     * Keeps Chartboost's app id and signature, starts it with them and caches its ads.
     */
    public void setupChartBoost(String appId, String appSignature) {
        LoggingUtil.v("Called SpilSdk.setupChartBoost(String appId, String appSignature)");
        ChartBoostUtil.getInstance().setupChartBoost(context, appId, appSignature);
        startChartBoost(appId, appSignature);
    }

    private void startChartBoost(String appId, String appSignature) {
        Chartboost.startWithAppId((Activity) context, appId, appSignature);
        ChartBoostUtil.getInstance().cacheChartBoostItems();
    }

    /**
     * Starts DFP ads; a given listener receives the ad callbacks instead of Unity.
     */
    public void startDFP(String adUnitId, OnAdsListener adsListener) {
        LoggingUtil.v("Called SpilSdk.startDFP(String adUnitId, OnAdsListener adsListener)");
        setAdsListener(adsListener);
        DFPUtil.getInstance().startDFP(context, adUnitId);
    }

    /**
     * Starts Fyber ads; a given listener receives the ad callbacks instead of Unity.
     */
    public void startFyber(String appId, String token, OnAdsListener adsListener) {
        LoggingUtil.v("Called SpilSdk.startFyber(String appId, String token, OnAdsListener adsListener)");
        setAdsListener(adsListener);
        FyberUtil.getInstance().startFyber(context, appId, token);
    }

    private void setAdsListener(OnAdsListener adsListener) {
        if (adsListener != null) {
            AdCallbacks.getInstance().setAdsListener(adsListener);
        }
    }

    /**
     * Requests an ad of a provider (chartboost, dfp or fyber) and shows it when it is available.
     */
    public void requestAd(String provider, String adType, boolean parentalGate) {
        LoggingUtil.v("Called SpilSdk.requestAd(String provider, String adType, boolean parentalGate)");
        switch (provider.toLowerCase().trim()) {
            case "chartboost":
                ChartBoostUtil.getInstance().requestChartBoostAd(context, adType, parentalGate);
                break;
            case "dfp":
                DFPUtil.getInstance().requestDFPAd(context, adType);
                break;
            case "fyber":
                FyberUtil.getInstance().requestFyberAd(context, adType);
                break;
            default:
                LoggingUtil.e("Unknown ad provider: " + provider);
        }
    }

    /**
     * Shows the reward video of a network whose video is available; without one, AdNotAvailable.
     */
    public void playVideo() {
        LoggingUtil.v("Called SpilSdk.playVideo()");
        if (ChartBoostUtil.getInstance().isVideoEnabled) {
            ChartBoostUtil.getInstance().adType = "rewardVideo";
            ChartBoostUtil.getInstance().showChartBoost();
        } else if (FyberUtil.getInstance().isVideoEnabled) {
            FyberUtil.getInstance().requestFyberAd(context, "rewardVideo");
        } else if (DFPUtil.getInstance().isVideoEnabled) {
            DFPUtil.getInstance().requestDFPAd(context, "rewardVideo");
        } else {
            AdCallbacks.getInstance().AdNotAvailable("rewardVideo");
        }
    }

    /**
     * Shows Chartboost's more apps page when it is available; without it, AdNotAvailable.
     */
    public void playMoreApps() {
        LoggingUtil.v("Called SpilSdk.playMoreApps()");
        if (ChartBoostUtil.getInstance().isMoreAppsEnabled) {
            ChartBoostUtil.getInstance().adType = "moreApps";
            ChartBoostUtil.getInstance().showChartBoost();
        } else {
            AdCallbacks.getInstance().AdNotAvailable("moreApps");
        }
    }

    // Help desk

    /**
     * Opens Zendesk's help center.
     */
    public void showZendeskHelpCenter() {
        LoggingUtil.v("Called SpilSdk.showZendeskHelpCenter()");
        HelpCenterActivity.startActivity(context);
    }

    /**
     * Opens the help center page of the configured Zendesk subdomain in the SDK's web view.
     */
    public void showZendeskWebViewHelpCenter() {
        LoggingUtil.v("Called SpilSdk.showZendeskWebViewHelpCenter()");
        showOverlay("https://" + SpilConfig.getInstance(context).getZendeskSubdomain() + ".zendesk.com/hc", null);
    }

    /**
     * Opens Zendesk's contact screen.
     */
    public void showContactZendeskCenter() {
        LoggingUtil.v("Called SpilSdk.showContactZendeskCenter()");
        ContactZendeskActivity.startActivity(context);
    }

    // Game data, wallet and inventory

    /**
     * Returns the game data as JSON text, or null when there is none.
     */
    public String getSpilGameData() {
        LoggingUtil.v("Called SpilSdk.getSpilGameData()");
        SpilGameData gameData = SpilGameDataUtil.getInstance(context).getGameData();
        return gameData == null ? null : gson.toJson(gameData);
    }

    /**
     * Returns the player's wallet as JSON text.
     */
    public String getWallet() {
        LoggingUtil.v("Called SpilSdk.getWallet()");
        return gson.toJson(PlayerDataUtil.getInstance(context).getUserProfile().getWallet());
    }

    /**
     * Returns the player's inventory as JSON text.
     */
    public String getInventory() {
        LoggingUtil.v("Called SpilSdk.getInventory()");
        return gson.toJson(PlayerDataUtil.getInstance(context).getUserProfile().getInventory());
    }

    /**
     * Adds an amount of a currency to the wallet.
     */
    public void addCurrencyToWallet(int currencyId, int amount, String reason) {
        LoggingUtil.v("Called SpilSdk.addCurrencyToWallet(int currencyId, int amount, String reason)");
        PlayerDataUtil.getInstance(context).updateWallet(currencyId, amount, reason);
    }

    /**
     * Subtracts an amount of a currency from the wallet when it holds enough.
     */
    public void subtractCurrencyFromWallet(int currencyId, int amount, String reason) {
        LoggingUtil.v("Called SpilSdk.subtractCurrencyFromWallet(int currencyId, int amount, String reason)");
        PlayerDataUtil.getInstance(context).updateWallet(currencyId, -amount, reason);
    }

    /**
     * Adds an amount of an item to the inventory.
     */
    public void addItemToInventory(int itemId, int amount, String reason) {
        LoggingUtil.v("Called SpilSdk.addItemToInventory(int itemId, int amount, String reason)");
        PlayerDataUtil.getInstance(context).updateInventory(itemId, amount, reason);
    }

    /**
     * Subtracts an amount of an item from the inventory when it holds enough.
     */
    public void subtractItemFromInventory(int itemId, int amount, String reason) {
        LoggingUtil.v("Called SpilSdk.subtractItemFromInventory(int itemId, int amount, String reason)");
        PlayerDataUtil.getInstance(context).updateInventory(itemId, -amount, reason);
    }

    /**
     * Pays a bundle's prices from the wallet and adds its items to the inventory.
     */
    public void consumeBundle(int bundleId, String reason) {
        LoggingUtil.v("Called SpilSdk.consumeBundle(int bundleId, String reason)");
        PlayerDataUtil.getInstance(context).consumeBundle(bundleId, reason);
    }

    /**
     * Returns the callbacks that report game data to Unity or to a listener.
     */
    public SpilGameDataCallbacks getGameDataCallbacks() {
        return gameDataCallbacks;
    }

    /**
     * Sets the callbacks that report game data, e.g. to an OnGameDataListener.
     */
    public void setGameDataCallbacks(SpilGameDataCallbacks gameDataCallbacks) {
        this.gameDataCallbacks = gameDataCallbacks;
    }

    /**
     * Returns the callbacks that report player data to Unity or to a listener.
     */
    public PlayerDataCallbacks getPlayerDataCallbacks() {
        return playerDataCallbacks;
    }

    /**
     * Sets the callbacks that report player data, e.g. to an OnPlayerDataListener.
     */
    public void setPlayerDataCallbacks(PlayerDataCallbacks playerDataCallbacks) {
        this.playerDataCallbacks = playerDataCallbacks;
    }

    // Identity and log

    /**
     * Returns the device's uid, shared between the games on it.
     */
    public String getSpilUID() {
        LoggingUtil.v("Called SpilSdk.getSpilUID()");
        return RegisterDevice.getSharedUID(context);
    }

    /**
     * Sets the user's id at a provider; later events carry both.
     */
    public void setUserId(String providerId, String userId) {
        LoggingUtil.v("Called SpilSdk.setUserId(String providerId, String userId)");
        getSharedPreferences().edit().putString("providerId", providerId).putString("userId", userId).apply();
    }

    /**
     * Returns the user's id, or null when none was set.
     */
    public String getUserId() {
        LoggingUtil.v("Called SpilSdk.getUserId()");
        return getSharedPreferences().getString("userId", null);
    }

    /**
     * Sets the plug-in's name and version; later events carry both.
     */
    public void setPluginInformation(String pluginName, String pluginVersion) {
        LoggingUtil.v("Called SpilSdk.setPluginInformation(String pluginName, String pluginVersion)");
        getSharedPreferences().edit().putString("pluginName", pluginName).putString("pluginVersion", pluginVersion).apply();
    }

    /**
     * Returns what the SDK logged.
     */
    public String getLog() {
        LoggingUtil.v("Called SpilSdk.getLog()");
        return LoggingUtil.getLog();
    }

    /**
     * Empties the SDK's log.
     */
    public void clearLog() {
        LoggingUtil.v("Called SpilSdk.clearLog()");
        LoggingUtil.clearLog();
    }
}
