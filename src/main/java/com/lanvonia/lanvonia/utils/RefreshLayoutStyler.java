package com.lanvonia.lanvonia.utils;

import android.content.Context;

import com.dinuscxj.refresh.RecyclerRefreshLayout;

/**
 * Common set-up of a pull-to-refresh view (see RefreshLayoutHelper).
 */
public class RefreshLayoutStyler {

    public static void apply(Context context, RecyclerRefreshLayout refreshLayout) {
        RefreshLayoutHelper.setup(context, refreshLayout);
    }
}
