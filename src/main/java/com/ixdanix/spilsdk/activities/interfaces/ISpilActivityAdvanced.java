package com.ixdanix.spilsdk.activities.interfaces;

/**
 * Interface that adds further methods on top of {@link ISpilActivity}.
 */
public interface ISpilActivityAdvanced extends ISpilActivity {

    /**
     * Implemented by SpilUnityActivityWithPrime, which forwards each method to SpilSdk.
     */
    void startDFP(String adUnitId);

    void startFyber(String appId, String token);

    void startChartboost(String appId, String appSignature);

    void requestAd(String provider, String adType, boolean parentalGate);

    void playVideo();

    void playMoreApps();

    String getWallet();

    String getInventory();

    String getSpilGameData();

    void addCurrencyToWallet(int amount, int currencyId, String reason);

    void subtractCurrencyFromWallet(int amount, int currencyId, String reason);

    void addItemToInventory(int amount, int itemId, String reason);

    void subtractItemFromInventory(int amount, int itemId, String reason);

    void consumeBundle(int bundleId, String reason);

    void showZendeskHelpCenter();

    void showZendeskWebViewHelpCenter();

    void showContactZendeskCenter();

    /**
     * The implementing activity names the first parameter type; it is passed through unchanged.
     */
    void setUserId(String key, String value);

    String getUserId();

}
