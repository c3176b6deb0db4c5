package com.lanvonia.lanvonia.utils;

import android.support.design.widget.TabLayout;

/**
 * Left and right margins (dp) on every tab.
 */
public class TabLayoutUtil {

    public static void setTabMargin(TabLayout tabLayout, int leftDp, int rightDp) {
        TabLayoutUtils.setIndicatorMargin(tabLayout, leftDp, rightDp);
    }
}
