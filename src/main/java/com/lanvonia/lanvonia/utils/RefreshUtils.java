/*
 * Thin entry points for setting up a pull-to-refresh view. All four static methods pass the
 * context and layout straight to RefreshLayoutHelper.setup, so they give the same result, and any
 * change to the set-up belongs in that helper.
 */
package com.lanvonia.lanvonia.utils;

import android.content.Context;

import com.dinuscxj.refresh.RecyclerRefreshLayout;

/**
 * Common set-up of a pull-to-refresh view (see RefreshLayoutHelper).
 */
public class RefreshUtils {

    public static void init(Context context, RecyclerRefreshLayout refreshLayout) {
        RefreshLayoutHelper.setup(context, refreshLayout);
    }

    public static void initRefresh(Context context, RecyclerRefreshLayout refreshLayout) {
        RefreshLayoutHelper.setup(context, refreshLayout);
    }

    public static void initRefreshLayout(Context context, RecyclerRefreshLayout refreshLayout) {
        RefreshLayoutHelper.setup(context, refreshLayout);
    }

    public static void setupRefreshLayout(Context context, RecyclerRefreshLayout refreshLayout) {
        RefreshLayoutHelper.setup(context, refreshLayout);
    }
}
