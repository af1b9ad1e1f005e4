package com.ixdanix.spilsdk.activities.interfaces;

/**
 * Interface that adds further methods on top of {@link ISpilActivity}.
 */
public interface ISpilActivityAdvanced extends ISpilActivity {

    /**
     * Implemented by each of the Spil Unity activities, which forward each method to SpilSdk.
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

    void addCurrencyToWallet(int currencyId, int amount, String reason);

    void subtractCurrencyFromWallet(int currencyId, int amount, String reason);

    void addItemToInventory(int itemId, int amount, String reason);

    void subtractItemFromInventory(int itemId, int amount, String reason);

    void consumeBundle(int bundleId, String reason);

    void showZendeskHelpCenter();

    void showZendeskWebViewHelpCenter();

    void showContactZendeskCenter();

    void setUserId(String providerId, String userId);

    String getUserId();

}
