/*
 * Answers whether the app's own process is the foreground one right now. It scans the running
 * processes that ActivityManager reports, finds the one named after the package and reads its
 * importance.
 */
package com.lanvonia.lanvonia.wake.screenshot;

import android.app.ActivityManager;
import android.content.Context;

import com.lanvonia.lanvonia.base.BaseApplication;

import java.util.List;

/** Tells whether the app's process is the one the user sees now. */
public final class AppForegroundTracker {

    private AppForegroundTracker() {
    }

    public static boolean isForeground() {
        Context context = BaseApplication.instance;
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager == null ? null : manager.getRunningAppProcesses();
        // A missing ActivityManager or process list counts as not in the foreground, and so does
        // finding no process with the package's name.
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.processName.equals(context.getPackageName())) {
                return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }
}
