/*
 * Gives every tab in a TabLayout an equal width and the given left and right margins in dp, which
 * shortens the indicator drawn under each tab.
 */
package com.lanvonia.lanvonia.utils;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Puts left and right margins (dp) on every tab, which narrows the indicator under it.
 */
public class TabLayoutUtils {

    public static void setIndicatorMargin(final TabLayout tabLayout, final int leftDp, final int rightDp) {
        // The work is posted to the view's message queue so that tabs added before the call are
        // already in the strip. The strip is TabLayout's first child, and the check below skips
        // everything if that child is not a LinearLayout.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                if (!(tabLayout.getChildAt(0) instanceof LinearLayout)) return;
                LinearLayout tabStrip = (LinearLayout) tabLayout.getChildAt(0);
                int left = DisplayUtil.dp2px(leftDp);
                int right = DisplayUtil.dp2px(rightDp);
                for (int i = 0; i < tabStrip.getChildCount(); i++) {
                    View tabView = tabStrip.getChildAt(i);
                    // Width 0 with weight 1 splits the strip's space equally among the tabs after
                    // their margins; these new params replace any the tab already had.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
                    params.leftMargin = left;
                    params.rightMargin = right;
                    tabView.setLayoutParams(params);
                    tabView.invalidate();
                }
            }
        });
    }
}
