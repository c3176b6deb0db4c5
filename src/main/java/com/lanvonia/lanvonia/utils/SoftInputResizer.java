/*
 * Keeps an activity's content view above the soft keyboard by resizing it. A global-layout
 * listener on the first child of android.R.id.content records that child's first laid-out height.
 * On each layout pass it compares the bottom of the window's visible frame with the screen height.
 * A gap larger than a quarter of the screen is treated as a keyboard, so the content is shrunk to
 * the visible bottom. Otherwise the original height is restored.
 */
package com.lanvonia.lanvonia.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * 软键盘弹出时调整内容视图高度，避免输入框被遮挡
 */
public class SoftInputResizer implements ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Height measured on the first layout pass and restored when the keyboard goes away.
     */
    private int originalHeight;
    private View contentView;
    private FrameLayout.LayoutParams contentParams;
    private WindowManager windowManager;
    /**
     * Starts at 0, so the first layout pass always runs a full adjustment.
     */
    private int lastVisibleBottom;
    private boolean firstLayout = true;

    /**
     * The listener stays registered on the view tree for the life of the content view. No
     * reference to the resizer needs to be kept.
     */
    public static void attach(Activity activity) {
        new SoftInputResizer(activity);
    }

    private SoftInputResizer(Activity activity) {
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        windowManager = activity.getWindowManager();

        contentView = content.getChildAt(0);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(this);


        contentParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
    }

    @Override
    public void onGlobalLayout() {
        if (firstLayout) {
            originalHeight = contentView.getHeight();
            firstLayout = false;
        }
        adjustContentHeight();
    }

    private void adjustContentHeight() {
        int visibleBottom = getVisibleBottom();
        // Skipping unchanged frames matters because requestLayout below triggers another global
        // layout. Without this check the two would loop.
        if (visibleBottom == lastVisibleBottom) {
            return;
        }

        int screenHeight = windowManager.getDefaultDisplay().getHeight();
        int heightDiff = screenHeight - visibleBottom;
        // For example, with a 2000 px screen and a visible bottom of 1200, the gap is 800, which
        // is more than 500, so the height becomes 1200. A gap of 100, such as a navigation bar, is
        // at most 500, so the original height is kept.
        if (heightDiff > screenHeight / 4) {
            contentParams.height = screenHeight - heightDiff;
        } else {
            contentParams.height = originalHeight;
        }
        contentView.requestLayout();
        lastVisibleBottom = visibleBottom;
    }

    private int getVisibleBottom() {
        Rect visibleBounds = new Rect();
        contentView.getWindowVisibleDisplayFrame(visibleBounds);
        int visibleBottom = visibleBounds.bottom;
        return visibleBottom;
    }
}
