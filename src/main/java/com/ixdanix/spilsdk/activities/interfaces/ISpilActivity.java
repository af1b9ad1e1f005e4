package com.ixdanix.spilsdk.activities.interfaces;

import java.util.HashMap;

/**
 * The methods that the game's scripts call on a game activity; each forwards to SpilSdk.
 */
public interface ISpilActivity {

    void trackEvent(String eventName, HashMap<String, String> eventParameterMap);

    void enableNotifications();

    void disableNotification();

    void registerDevice(String projectID);

    String getConfigAll();

    String getConfigValue(String key);

    void requestPackages();

    String getAllPackages();

    String getPackage(String packageId);

    String getPromotion(String packageId);

    String getSpilUserId();

    void setPluginInformation(String pluginName, String pluginVersion);

    void clearLog();

    String getLog();
}
