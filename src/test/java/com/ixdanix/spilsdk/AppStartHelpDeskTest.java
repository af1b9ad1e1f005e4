/*
 * Tests of what the application sets up on start and of the help-desk screens. The application's
 * onCreate is expected to configure the analytics tracker, the Zendesk settings, ACRA crash
 * reporting and, only with a non-empty token, Adjust. SpilConfig fields are overwritten by
 * reflection on its singleton before onCreate is called again. The base class drops that singleton
 * after each test, so the changes do not leak into other tests.
 */
package com.ixdanix.spilsdk;

import android.Manifest;
import android.content.Intent;

import com.adjust.sdk.Adjust;
import com.google.android.gms.analytics.Tracker;
import com.ixdanix.spilsdk.activities.OverlayActivity;
import com.ixdanix.spilsdk.activities.SpilSDKApplication;
import com.ixdanix.spilsdk.config.SpilConfig;
import com.zendesk.sdk.feedback.ContactZendeskActivity;
import com.zendesk.sdk.model.access.AnonymousIdentity;
import com.zendesk.sdk.network.impl.ZendeskConfig;
import com.zendesk.sdk.support.HelpCenterActivity;

import org.acra.ACRA;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AppStartHelpDeskTest extends SpilTestBase {

    /**
     * Sets the named private field of the SpilConfig singleton. A later onCreate then reads the
     * value, so the field name must match the class exactly.
     */
    private static void setConfig(String key, String value) throws Exception {
        Field field = SpilConfig.class.getDeclaredField(key);
        field.setAccessible(true);
        field.set(SpilConfig.getInstance(RuntimeEnvironment.getApplication()), value);
    }

    @Test
    public void appStartSetsUpAnalyticsZendeskAndAdjustWhenItsTokenIsSet() throws Exception {
        SpilSDKApplication app = (SpilSDKApplication) RuntimeEnvironment.getApplication();
        assertFalse(activity.getLog().contains("Multi-Dex dependency not included"));
        // The tracker is read from the private field mTracker, so that its tracking id and flags
        // can be checked against the configuration.
        Field trackerField = SpilSDKApplication.class.getDeclaredField("mTracker");
        trackerField.setAccessible(true);
        Tracker tracker = (Tracker) trackerField.get(app);
        assertEquals("UA-000000-1", tracker.trackingId);
        assertTrue(tracker.exceptionReporting && tracker.autoActivityTracking);
        assertEquals("samplegame", ZendeskConfig.INSTANCE.subdomain);
        assertEquals("zendesk-app-1", ZendeskConfig.INSTANCE.appId);
        assertEquals("zendesk-client-1", ZendeskConfig.INSTANCE.oauthClientId);
        assertTrue(ZendeskConfig.INSTANCE.identity instanceof AnonymousIdentity);

        // The Internet permission is granted before both onCreate calls, so that the token is the
        // only thing that differs between them.
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET);
        // An empty token must leave Adjust disabled, and a non-empty one must enable it on the
        // next onCreate.
        setConfig("adjustAppToken", "");
        app.onCreate();
        assertFalse(Adjust.isEnabled());
        setConfig("adjustAppToken", "adjusttoken1");
        app.onCreate();
        assertTrue(Adjust.isEnabled());
    }

    @Test
    public void configWithoutZendeskAppIdLogsTheErrorAndLeavesZendeskAlone() throws Exception {
        ZendeskConfig.INSTANCE.appId = null;
        setConfig("zendeskAppId", null);
        activity.clearLog();
        RuntimeEnvironment.getApplication().onCreate();
        assertNull(ZendeskConfig.INSTANCE.appId);
        assertTrue(activity.getLog().contains("Spil Zendesk Module initialisation failed!"));
    }

    @Test
    public void crashReportReachesTheBackend() throws Exception {
        // A silent exception goes through ACRA to the backend as a crashReport event. Its message
        // must appear in the STACK_TRACE of customData.
        ACRA.getErrorReporter().handleSilentException(new IllegalStateException("broken level"));
        JSONObject event = awaitEvent("crashReport");
        assertTrue(event.getJSONObject("customData").getString("STACK_TRACE").contains("broken level"));
    }

    @Test
    public void helpDeskCallsStartTheirScreens() {
        activity.showZendeskHelpCenter();
        assertEquals(HelpCenterActivity.class.getName(), next().getComponent().getClassName());
        activity.showContactZendeskCenter();
        assertEquals(ContactZendeskActivity.class.getName(), next().getComponent().getClassName());
        // The web-view help centre opens OverlayActivity with a url extra built on the configured
        // Zendesk subdomain.
        activity.showZendeskWebViewHelpCenter();
        Intent webView = next();
        assertEquals(OverlayActivity.class.getName(), webView.getComponent().getClassName());
        assertEquals("https://samplegame.zendesk.com/hc", webView.getStringExtra("url"));
    }

    /**
     * Returns the next started activity's intent without checking its class. Each help-desk call
     * is checked right after it, so the intents are taken in order.
     */
    private Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
