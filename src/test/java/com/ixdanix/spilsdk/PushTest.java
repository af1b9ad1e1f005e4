/*
 * Tests of push registration. Registration through the activity stops at the Play Services check,
 * so these tests start the registration service directly with a project id. The token is expected
 * to be sent as a registerDevice event only while notifications are enabled, and that setting must
 * carry over to a newly built activity.
 */
package com.ixdanix.spilsdk;

import android.content.Intent;

import com.ixdanix.spilsdk.activities.SpilUnityActivity;
import com.ixdanix.spilsdk.utils.gcm.GCMRegistrationIntentService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PushTest extends SpilTestBase {

    /**
     * Builds the registration service with project id 1234 and runs one start command, as the
     * system would when the service is started.
     */
    private void startRegistration() throws Exception {
        Intent intent = new Intent(activity, GCMRegistrationIntentService.class).putExtra("projectID", "1234");
        Robolectric.buildService(GCMRegistrationIntentService.class, intent).create().startCommand(0, 1);
    }

    @Test
    public void withoutPlayServicesRegistrationStopsAtTheCheck() {
        activity.registerDevice("1234");
        assertTrue(activity.getLog().contains("Google Play services are not available"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
    }

    @Test
    public void registrationSendsTheTokenOnlyWhileNotificationsAreEnabled() throws Exception {
        startRegistration();
        // The token sent starts with the project id followed by a colon.
        assertTrue(awaitEvent("registerDevice").getJSONObject("customData").getString("token").startsWith("1234:"));
        // The received events are cleared so that a later check only sees registrations made after
        // this point.
        backend.received.clear();

        activity.disableNotification();
        // A new activity picks up the disabled setting. A second registration then logs that the
        // token was not sent, and the backend gets no registerDevice event.
        SpilUnityActivity restarted = Robolectric.buildActivity(SpilUnityActivity.class).setup().get();
        startRegistration();
        for (int i = 0; i < 100 && !restarted.getLog().contains("push token is not sent"); i++) awaitMainThread();
        assertTrue(restarted.getLog().contains("push token is not sent"));
        assertNull(backend.last("registerDevice"));

        restarted.enableNotifications();
        startRegistration();
        awaitEvent("registerDevice");
    }
}
