/*
 * Prepares process-wide services when the app starts: MultiDex in attachBaseContext, which Android
 * calls before onCreate, then ACRA crash reporting, a Google Analytics tracker, and optionally
 * Adjust and Zendesk in onCreate. Crash reports are handed to CrashReportUtil as the sender. Each
 * optional module is wrapped so that a missing dependency class (NoClassDefFoundError) only logs
 * an error and startup continues. When Adjust starts, a lifecycle callback forwards every
 * activity's resume and pause to it.
 */
package com.ixdanix.spilsdk.activities;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.support.multidex.MultiDex;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.ixdanix.spilsdk.config.SpilConfig;
import com.ixdanix.spilsdk.utils.crashreport.CrashReportUtil;
import com.ixdanix.spilsdk.utils.logging.LoggingUtil;
import com.zendesk.sdk.model.access.AnonymousIdentity;
import com.zendesk.sdk.network.impl.ZendeskConfig;

import org.acra.ACRA;
import org.acra.annotation.ReportsCrashes;

/**
 * The Application class of the Spil Games SDK. Please make sure to set this
 * as your Application class in the Manifest.xml file
 */
@ReportsCrashes(formUri = "")
public class SpilSDKApplication extends Application{

    /**
     * Set once by getDefaultTracker and kept for the life of the application; the synchronized
     * getter keeps two callers from both creating a tracker.
     */
    private Tracker mTracker;

    @Override
    public void onCreate() {
        LoggingUtil.v("Called SpilSDKApplication.onCreate()");
        try {
            // Class.forName loads and initializes AsyncTask on the thread running onCreate, before
            // other code touches it; any failure, including an Error, is ignored.
            Class.forName("android.os.AsyncTask");
        } catch (Throwable ignore) {
            // ignored
        }
        // The following line triggers the initialization of ACRA
        ACRA.init(this);
        // Must follow ACRA.init, which creates the error reporter that this sender is attached to.
        ACRA.getErrorReporter().setReportSender(new CrashReportUtil());
        super.onCreate();

        // initialize Google Analytics once
        getDefaultTracker();

        // start Adjust if Spil-Adjust-Module is available
        try {
            LoggingUtil.d("Enabling Adjust");
            String appToken = SpilConfig.getInstance(this).getAdjustAppToken();
            String environment;
            // The debug flag picks the Adjust environment, for example debug enabled gives
            // ENVIRONMENT_SANDBOX and otherwise ENVIRONMENT_PRODUCTION.
            if (SpilConfig.getInstance(this).isDebugModeEnabled()) {
                environment = AdjustConfig.ENVIRONMENT_SANDBOX;
            }
            else {
                environment = AdjustConfig.ENVIRONMENT_PRODUCTION;
            }
            // A null or empty token skips Adjust entirely, so no lifecycle callbacks are
            // registered and Adjust.onResume and Adjust.onPause are never called.
            if (appToken != null && !appToken.isEmpty()) {
                AdjustConfig config = new AdjustConfig(this, appToken, environment);
                Adjust.onCreate(config);
                // for lifecycle callbacks
                registerActivityLifecycleCallbacks(new AdjustLifecycleCallbacks());
            }
        } catch (NoClassDefFoundError ignore) {
            LoggingUtil.e("Spil Adjust Module not included! If you want to use Adjust please include the spilsdk-adjust dependency");
        }

        // start Zendesk if Spil-Zendesk-Module is available
        try {
            LoggingUtil.d("Enabling Zendesk");
            String zendeskSubdomain = SpilConfig.getInstance(this).getZendeskSubdomain();
            String zendeskAppId = SpilConfig.getInstance(this).getZendeskAppId();
            String zendeskOauthClientId = SpilConfig.getInstance(this).getZendeskOauthClientId();

            // All three values must be non-empty. A null value throws from isEmpty() and ends in
            // the NullPointerException handler below, which logs the same message as the else
            // branch.
            if (!zendeskSubdomain.isEmpty() && !zendeskAppId.isEmpty() && !zendeskOauthClientId.isEmpty()) {
                ZendeskConfig.INSTANCE.init(this, zendeskSubdomain, zendeskAppId, zendeskOauthClientId);
                // The anonymous identity is set only after init has configured
                // ZendeskConfig.INSTANCE.
                ZendeskConfig.INSTANCE.setIdentity(new AnonymousIdentity.Builder().build());
            }
            else {
                LoggingUtil.e("Spil Zendesk Module initialisation failed! Please make sure you include all the necessary information in the 'defaultGameConfig.json' file (subdomain, appId and oauthClientId). ");
            }
        } catch (NoClassDefFoundError e) {
            LoggingUtil.e("Spil Zendesk Module not included! If you want to use zendesk please include the spilsdk-zendesk dependency");
            e.printStackTrace();
        } catch (NullPointerException ex) {
            LoggingUtil.e("Spil Zendesk Module initialisation failed! Please make sure you include all the necessary information in the 'defaultGameConfig.json' file (subdomain, appId and oauthClientId). ");
        }
    }

    @Override
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        // handle multidex
        try {
            // Runs after super.attachBaseContext because it needs the base context, and before
            // onCreate so classes in secondary dex files can be loaded there.
            MultiDex.install(this);
        } catch (NoClassDefFoundError ignore) {
            LoggingUtil.e("Multi-Dex dependency not included! Please add 'compile 'com.android.support:multidex:1.0.1'' to your Gradle File if you want to use Multi-Dexing");
        }
    }

    // creates the GA Tracker on first call; returns null if it already exists or could not be created
    synchronized private Tracker getDefaultTracker() {
        try {
            if (mTracker == null) {
                GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
                String trackingId = SpilConfig.getInstance(this).getGoogleAnalyticsId();
                // If the tracking id is missing or invalid, any Exception thrown here or by the
                // two enable calls is caught below and only logged.
                mTracker = analytics.newTracker(trackingId);
                mTracker.enableExceptionReporting(true);
                mTracker.enableAutoActivityTracking(true);
                return mTracker;
            }
        } catch (Exception ex) {
            LoggingUtil.v("Google Analytics couldn't be initialised. Please make sure you have the necessary dependencies and you included the 'googleAnalyticsId' key-value in your 'defaultGameConfig.json' file");
        }
        return null;
    }

    // adjust lifecycle class - needed to handle onResume() and onPause() calls
    static final class AdjustLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
        /**
         * Only the enclosing class creates this, once per successful Adjust start in onCreate.
         */
        private AdjustLifecycleCallbacks() { }

        @Override
        public void onActivityResumed(Activity activity) {
            // Called for each activity in the app, so every screen reports sessions to Adjust
            // without calling it directly.
            Adjust.onResume();
        }

        @Override
        public void onActivityPaused(Activity activity) {
            Adjust.onPause();
        }

        /**
         * The remaining callbacks are required by the interface and do nothing.
         */
        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) { }
        @Override
        public void onActivityStarted(Activity activity) { }
        @Override
        public void onActivityStopped(Activity activity) { }
        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) { }
        @Override
        public void onActivityDestroyed(Activity activity) { }
    }
}
