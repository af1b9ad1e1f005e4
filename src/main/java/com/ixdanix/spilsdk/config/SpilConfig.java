/*
 * Loads the SDK's settings once per process into a lazily created singleton. The constructor reads
 * the "androidSdkConfig" JSON text from SpilSdk, copies nine string settings (logging each missing
 * one) and sets the debug flag from an encrypted file on external storage. It then resolves a
 * device identifier: a cached advertising ID from shared preferences, otherwise one fetched in the
 * background when Play services are available, otherwise the Android ID. The getters only return
 * stored fields, so the advertising ID can read null until that background fetch finishes.
 */
package com.ixdanix.spilsdk.config;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.provider.Settings;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.ixdanix.spilsdk.SpilSdk;
import com.ixdanix.spilsdk.utils.logging.LoggingUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

public class SpilConfig {

    /**
     * The single shared instance, created on the first getInstance call and never replaced
     * afterwards.
     */
    private static SpilConfig mInstance = null;

    private String chartBoostAppId;
    private String chartBoostAppSignature;
    private String googleIAPKey;
    private String googleAnalyticsId;
    private String adjustAppToken;
    private String zendeskSubdomain;
    private String zendeskAppId;
    private String zendeskOauthClientId;
    private String backendUrl;

    private String googleAdvertisingId = null;
    private String androidId = null;
    private boolean debugModeEnabled;

    private SpilConfig(final Context context) {
        // Be sure to have a `defaultGameConfig.json` file in the app's assets folder which should have a 'root'-node
        // in it called `androidSdkConfig`.
        try {
            // If the config value is not a valid JSON object, control jumps to the catch, leaving
            // all nine settings null and debug mode at its default false.
            JSONObject configJSON = new JSONObject(SpilSdk.getInstance(context).getConfigValue("androidSdkConfig"));
            // Each key is read independently: a missing key is logged and its field stays null,
            // and the keys after it are still read.
            if (configJSON.has("chartBoostAppId"))
                chartBoostAppId = configJSON.getString("chartBoostAppId");
            else LoggingUtil.e("Missing 'chartBoostAppId' key-value from 'defaultGameConfig.json'");

            if (configJSON.has("chartBoostAppSignature"))
                chartBoostAppSignature = configJSON.getString("chartBoostAppSignature");
            else LoggingUtil.e("Missing 'chartBoostAppSignature' key-value from 'defaultGameConfig.json'");

            if (configJSON.has("googleIAPKey"))
                googleIAPKey = configJSON.getString("googleIAPKey");
            else LoggingUtil.e("Missing 'googleIAPKey' key-value from 'defaultGameConfig.json'");

            if (configJSON.has("googleAnalyticsId"))
                googleAnalyticsId = configJSON.getString("googleAnalyticsId");
            else LoggingUtil.e("Missing 'googleAnalyticsId' key-value from 'defaultGameConfig.json'");

            if (configJSON.has("adjustAppToken"))
                adjustAppToken = configJSON.getString("adjustAppToken");
            else LoggingUtil.e("Missing 'adjustAppToken' key-value from 'defaultGameConfig.json'");

            if (configJSON.has("zendeskSubdomain"))
                zendeskSubdomain = configJSON.getString("zendeskSubdomain");
            else LoggingUtil.e("Missing 'zendeskSubdomain' key-value from 'defaultGameConfig.json'");

            if (configJSON.has("zendeskAppId"))
                zendeskAppId = configJSON.getString("zendeskAppId");
            else LoggingUtil.e("Missing 'zendeskAppId' key-value from 'defaultGameConfig.json'");

            if (configJSON.has("zendeskOauthClientId"))
                zendeskOauthClientId = configJSON.getString("zendeskOauthClientId");
            else LoggingUtil.e("Missing 'zendeskOauthClientId' key-value from 'defaultGameConfig.json'");

            if (configJSON.has("backendUrl"))
                backendUrl = configJSON.getString("backendUrl");
            else LoggingUtil.e("Missing 'backendUrl' key-value from 'defaultGameConfig.json'");

            // Reached only when the config parsed, so a JSON failure also skips the debug-file
            // check.
            debugModeEnabled = checkDebugMode();
        } catch (JSONException ex) {
            LoggingUtil.e("Could not retrieve the 'androidSdkConfig' json object from the 'defaultGameConfig.json' file. " +
                    "Please make sure to include this file into your application and include the json object " +
                    "following a similar structure as found here: " + Uri.parse("https://goo.gl/zHzmXJ"));
        }

        // Runs whether or not the config parsed. A cached ID from an earlier launch skips the
        // whole lookup, and androidId then stays null.
        googleAdvertisingId = SpilSdk.getInstance(context).getSharedPreferences().getString("googleAdvertisingId", null);
        if (googleAdvertisingId == null) {

            // The Android ID fallback is used for any result other than SUCCESS, such as missing
            // or outdated Play services.
            int googlePlayServicesAvailability = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
            if (googlePlayServicesAvailability == ConnectionResult.SUCCESS) {
                // doInBackground runs off the main thread, where getAdvertisingIdInfo must be
                // called; onPostExecute runs on the main thread. Until it does,
                // getGoogleAdvertisingId returns null.
                new AsyncTask<Void, Void, String>() {
                    @Override
                    protected String doInBackground(Void... params) {
                        try {
                            return AdvertisingIdClient.getAdvertisingIdInfo(context).getId();
                        } catch (GooglePlayServicesNotAvailableException | GooglePlayServicesRepairableException | IOException e) {
                            e.printStackTrace();
                            // A failed lookup yields null, and putString with null removes the
                            // preference key, so the next launch tries the lookup again.
                            return null;
                        }
                    }

                    @Override
                    protected void onPostExecute(String advertisingId) {
                        googleAdvertisingId = advertisingId;
                        SpilSdk.getInstance(context).getSharedPreferences()
                                .edit()
                                .putString("googleAdvertisingId", googleAdvertisingId)
                                .apply();
                    }
                }.execute();
            } else {
                // Synchronous fallback; on this path googleAdvertisingId stays null for the life
                // of the instance.
                androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            }
        }
    }

    public static SpilConfig getInstance(final Context context) {
        // Only the first call's context builds the instance; later calls return the same object
        // whatever context they pass.
        if (mInstance == null) {
            mInstance = new SpilConfig(context);
        }
        return mInstance;
    }

    // Debug mode is on when the encrypted debug file on external storage decrypts to the expected marker.
    private boolean checkDebugMode() {
        try {
            // The file sits at the external storage root under "IxdaNix/debugMode"; if it does not
            // exist the method returns false without reading anything.
            File debugFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/IxdaNix/debugMode");
            if (debugFile.exists()) {
                try (FileInputStream fis = new FileInputStream(debugFile)) {
                    // The key bytes use the platform default charset, and "AES" without mode or
                    // padding takes the provider's defaults. A key whose byte length is not a
                    // valid AES size makes init throw InvalidKeyException, which ends in false.
                    Key key = new SecretKeySpec( "<debug-mode-key>".getBytes(), "AES");
                    Cipher cipher = Cipher.getInstance("AES");
                    cipher.init(Cipher.DECRYPT_MODE, key);

                    // Bytes are decrypted as they are read; closing the reader in
                    // convertStreamToString also closes this stream and the file stream beneath
                    // it.
                    CipherInputStream is = new CipherInputStream(fis, cipher);
                    String result = convertStreamToString(is);

                    // Line breaks are dropped while reading, so a plaintext of the marker followed
                    // by a newline also matches; any other content gives false.
                    return result.equals("debugModeEnabled");
                }
            }
        } catch (NoSuchPaddingException | NoSuchAlgorithmException | InvalidKeyException | IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Reads all lines with the default charset and joins them with no separator, e.g. "ab\ncd"
     * becomes "abcd".
     */
    private static String convertStreamToString(CipherInputStream is) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();
        String line;
        while ((line = reader.readLine()) != null) {
            sb.append(line);
        }
        reader.close();
        return sb.toString();
    }

    public String getChartBoostAppId() {
        return chartBoostAppId;
    }

    public String getChartBoostAppSignature() {
        return chartBoostAppSignature;
    }

    public String getGoogleIAPKey() {
        return googleIAPKey;
    }

    public String getGoogleAnalyticsId() {
        return googleAnalyticsId;
    }

    public String getAdjustAppToken() {
        return adjustAppToken;
    }

    public String getZendeskSubdomain() {
        return zendeskSubdomain;
    }

    public String getZendeskAppId() {
        return zendeskAppId;
    }

    public String getZendeskOauthClientId() {
        return zendeskOauthClientId;
    }

    public String getBackendUrl() {
        return backendUrl;
    }

    /**
     * Null while the background lookup is pending, after it fails, and whenever the Android ID
     * path was taken.
     */
    public String getGoogleAdvertisingId() {
        return googleAdvertisingId;
    }

    /**
     * Set only when no advertising ID was cached and Play services were not available.
     */
    public String getAndroidId() {
        return androidId;
    }

    /**
     * True only if the config parsed and the debug file decrypted to exactly the marker text.
     */
    public boolean isDebugModeEnabled() {
        return debugModeEnabled;
    }

}
