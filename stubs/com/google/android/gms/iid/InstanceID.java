package com.google.android.gms.iid;

import android.content.Context;

import java.io.IOException;
import java.util.UUID;

/**
 * Stand-in for the push service's token call (an outside service, not rebuilt here): a token is
 * the project id with an id of this app instance, made once and kept in its preferences.
 */
public class InstanceID {

    private final Context context;

    private InstanceID(Context context) {
        this.context = context;
    }

    public static InstanceID getInstance(Context context) {
        return new InstanceID(context);
    }

    public String getToken(String projectId) throws IOException {
        if (projectId == null || projectId.length() == 0) {
            throw new IOException("INVALID_SENDER");
        }
        android.content.SharedPreferences prefs = context.getSharedPreferences("InstanceID", Context.MODE_PRIVATE);
        String id = prefs.getString("id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("id", id).apply();
        }
        return projectId + ":" + id;
    }
}
