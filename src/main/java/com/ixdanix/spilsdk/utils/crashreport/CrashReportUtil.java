/*
 * For each report it copies the listed fields into a new event, keyed by the ReportField name such
 * as STACK_TRACE. It passes the event to SpilSdk.trackEvent with no response listener.
 */
package com.ixdanix.spilsdk.utils.crashreport;

import android.content.Context;

import com.ixdanix.spilsdk.SpilSdk;
import com.ixdanix.spilsdk.events.Event;
import com.ixdanix.spilsdk.utils.logging.LoggingUtil;

import org.acra.ReportField;
import org.acra.collector.CrashReportData;
import org.acra.sender.ReportSender;

/**
 * ACRA's report sender: each crash report goes to the backend as a "crashReport" event with the
 * report's stack trace and details.
 */
public class CrashReportUtil implements ReportSender {

    /**
     * Only these six fields are sent; every other report field is dropped.
     */
    private static final ReportField[] FIELDS = {ReportField.REPORT_ID, ReportField.STACK_TRACE,
            ReportField.APP_VERSION_NAME, ReportField.ANDROID_VERSION, ReportField.PHONE_MODEL, ReportField.USER_CRASH_DATE};

    @Override
    public void send(Context context, CrashReportData report) {
        LoggingUtil.v("Called CrashReportUtil.send(Context context, CrashReportData report)");
        Event event = new Event();
        event.setName("crashReport");
        for (ReportField field : FIELDS) {
            // Fields absent from the report are left out rather than sent as null.
            if (report.getProperty(field) != null) {
                event.addCustomData(field.name(), report.getProperty(field));
            }
        }
        SpilSdk.getInstance(context).trackEvent(event, null);
    }
}
