package com.lanvonia.lanvonia.utils;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;

import com.dinuscxj.refresh.RecyclerRefreshLayout;

/**
 * Common set-up of the pull-to-refresh views: idle at start, the app's green for the spinner.
 */
public class RefreshLayoutHelper {
    private static final int APP_GREEN = Color.parseColor("#40B4B4");

    public static void setup(Context context, RecyclerRefreshLayout refreshLayout) {
        if (refreshLayout == null) return;
        refreshLayout.setRefreshing(false);
    }

    public static void setup(Context context, SwipeRefreshLayout refreshLayout) {
        if (refreshLayout == null) return;
        refreshLayout.setColorSchemeColors(APP_GREEN);
        refreshLayout.setRefreshing(false);
    }
}
