/*
 * Forwards page and event records to one process-wide UsageCollector set through setCollector.
 * Until a collector is set, each call only logs a warning and the record is lost. The collector is
 * static, so every helper instance, including the one PayUsageTracker owns, shares it. reset and
 * saveTaskId change PaySession, not the collector.
 */
package com.meizu.flyme.indpay.process.stats;

import android.app.Activity;
import android.util.Log;

import com.meizu.flyme.indpay.log.AppLogger;
import com.meizu.pay.common.util.PaySession;

import java.util.Map;

/**
 * proxy class
 */
public class UsageCollectHelper {
    private static final String TAG_NAME = "UsageCollectHelper";

    private static UsageCollector collector;

    public static void setCollector(UsageCollector usageCollector) {
        // Replaces the collector for all instances at once.
        collector = usageCollector;
    }

    public static void reset() {
        PaySession.reset();
    }

    public static void saveTaskId(Activity activity) {
        // Stores the activity's task id in PaySession's static taskId field.
        PaySession.taskId = activity.getTaskId();
    }

    public void onPageStart(String page) {
        if (collector != null) {
            collector.onPageStart(page);
        } else {
            warnCollectorMissing();
        }
    }

    public void onPageEnd(String page) {
        if (collector != null) {
            collector.onPageEnd(page);
        } else {
            warnCollectorMissing();
        }
    }

    public void onEvent(String action, String page, Map<String, String> params) {
        if (collector != null) {
            collector.onEvent(action, page, params);
        } else {
            warnCollectorMissing();
        }
    }

    private void logMessage(String mesage) {
        Log.e("@@@", mesage);
    }

    private void warnCollectorMissing() {
        AppLogger.log("!!! UsageCollectorProxy is null !!!");
    }
}
