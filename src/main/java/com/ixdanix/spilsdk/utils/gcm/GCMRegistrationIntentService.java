/*
 * Runs on the IntentService worker thread, so the blocking token request stays off the main
 * thread. The token is always logged at debug level. It is sent as a "registerDevice" event, with
 * no response listener, only when notifications are enabled.
 */
package com.ixdanix.spilsdk.utils.gcm;

import android.app.IntentService;
import android.content.Intent;

import com.google.android.gms.iid.InstanceID;
import com.ixdanix.spilsdk.SpilSdk;
import com.ixdanix.spilsdk.events.Event;
import com.ixdanix.spilsdk.utils.logging.LoggingUtil;

import java.io.IOException;

/**
 * Gets the device's push token for the project in its "projectID" extra and, when notifications are
 * enabled, sends it to the backend.
 */
public class GCMRegistrationIntentService extends IntentService {

    public GCMRegistrationIntentService() {
        super("GCMRegistrationIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        LoggingUtil.v("Called GCMRegistrationIntentService.onHandleIntent(Intent intent)");
        try {
            // getToken blocks until a token arrives or throws IOException, which the catch below
            // handles.
            String token = InstanceID.getInstance(this).getToken(intent.getStringExtra("projectID"));
            LoggingUtil.d("Push token: " + token);
            if (SpilSdk.getInstance(this).isNotificationsEnabled()) {
                Event event = new Event();
                event.setName("registerDevice");
                event.addCustomData("token", token);
                SpilSdk.getInstance(this).trackEvent(event, null);
            } else {
                LoggingUtil.d("Notifications are disabled; the push token is not sent.");
            }
        } catch (IOException e) {
            // On failure nothing is sent; the service ends, and only a new intent tries again.
            LoggingUtil.e("Could not get a push token: " + e.getMessage());
        }
    }
}
