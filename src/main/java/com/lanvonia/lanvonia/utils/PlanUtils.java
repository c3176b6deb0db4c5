package com.lanvonia.lanvonia.utils;

import com.baidu.mobstat.StatService;
import com.lanvonia.lanvonia.base.BaseApplication;

/**
 * Statistics for plans.
 */
public class PlanUtils {

    /** Counts a "join plan" event. */
    public static void onJoinPlan() {
        if (BaseApplication.instance == null) return;
        StatService.onEvent(BaseApplication.instance, "join_plan", "加入计划", 1, AppVersionHelper.statParams());
    }
}
