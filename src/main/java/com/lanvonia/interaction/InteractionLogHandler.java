/*
 * Routes DPS engine log lines to Android logcat under one fixed tag. Info, warning and debug map
 * to their matching priorities, and any other level falls back to error priority.
 */
package com.lanvonia.interaction;

import android.util.Log;

import com.alibaba.dingpaas.base.DPSLogHandler;
import com.alibaba.dingpaas.base.DPSLogLevel;

public class InteractionLogHandler implements DPSLogHandler {
    @Override
    public void onLog(DPSLogLevel dps_log_level, String s) {
        switch (dps_log_level) {
            case DPS_LOG_LEVEL_INFO:
                Log.i("InteractionManager", s);
                break;
            case DPS_LOG_LEVEL_WARNING:
                Log.w("InteractionManager", s);
                break;
            case DPS_LOG_LEVEL_DEBUG:
                Log.d("InteractionManager", s);
                break;
            default:
                Log.e("InteractionManager", s);
                break;

        }

    }
}
