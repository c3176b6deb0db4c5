package com.lanvonia.lanvonia.utils;

import android.app.Activity;
import android.view.View;

/**
 * The guide bubble shown under a view.
 */
public class ActivityUtil {

    /**
     * Shows the bubble image resId under the view, moved by xOff/yOff dp; the bubble image gets
     * the top, right and left margins in dp.
     */
    public static void showBubble(Activity activity, View view, int resId, int xOff, int yOff, int topDp, int rightDp, int leftDp) {
        if (activity == null || activity.isFinishing() || view == null) return;
        ViewUtils.showBubbleAt(view, resId, DisplayUtil.dp2px2(xOff), DisplayUtil.dp2px2(yOff), topDp, rightDp, leftDp);
    }
}
