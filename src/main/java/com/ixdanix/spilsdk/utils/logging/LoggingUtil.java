package com.ixdanix.spilsdk.utils.logging;

import android.util.Log;

/**
 * Writes the SDK's log lines to Android's log and keeps them, so that the game can read them with
 * {@link #getLog()} and empty them with {@link #clearLog()}.
 */
public class LoggingUtil {

    private static final String TAG = "SpilSDK";
    private static final StringBuilder log = new StringBuilder();

    /**
     * Logs a verbose message.
     */
    public static void v(String message) {
        Log.v(TAG, message);
        keep("V", message);
    }

    /**
     * Logs a debug message.
     */
    public static void d(String message) {
        Log.d(TAG, message);
        keep("D", message);
    }

    /**
     * Logs a warning.
     */
    public static void w(String message) {
        Log.w(TAG, message);
        keep("W", message);
    }

    /**
     * Logs an error.
     */
    public static void e(String message) {
        Log.e(TAG, message);
        keep("E", message);
    }

    /**
     * Returns every line logged since the last {@link #clearLog()}, one per line.
     */
    public static String getLog() {
        synchronized (log) {
            return log.toString();
        }
    }

    /**
     * Empties the kept log.
     */
    public static void clearLog() {
        synchronized (log) {
            log.setLength(0);
        }
    }

    private static void keep(String level, String message) {
        synchronized (log) {
            log.append(level).append('/').append(TAG).append(": ").append(message).append('\n');
        }
    }
}
