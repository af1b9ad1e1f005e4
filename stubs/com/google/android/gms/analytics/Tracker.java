package com.google.android.gms.analytics;

/**
 * Stand-in for a Google Analytics tracker (an outside service, not rebuilt here): keeps its id and
 * settings.
 */
public class Tracker {

    public final String trackingId;
    public boolean exceptionReporting;
    public boolean autoActivityTracking;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public void enableExceptionReporting(boolean enabled) {
        exceptionReporting = enabled;
    }

    public void enableAutoActivityTracking(boolean enabled) {
        autoActivityTracking = enabled;
    }
}
