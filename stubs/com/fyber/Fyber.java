package com.fyber;

import android.content.Context;

/**
 * Stand-in for the Fyber ad network (an ad service, not rebuilt here): keeps whether it was started
 * with an app id and a security token.
 */
public class Fyber {

    private static boolean started;

    public static void start(Context context, String appId, String securityToken) {
        started = appId != null && appId.length() > 0 && securityToken != null && securityToken.length() > 0;
    }

    public static boolean isStarted() {
        return started;
    }
}
