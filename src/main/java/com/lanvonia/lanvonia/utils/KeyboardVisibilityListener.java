package com.lanvonia.lanvonia.utils;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Reports the soft keyboard opening and closing, from the visible height of the root view's
 * window (more than a quarter of the view covered = keyboard shown).
 */
public class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final View root;
    private Callback2 callback;
    private boolean shown;

    public KeyboardVisibilityListener(View root) {
        this.root = root;
        root.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void setCallback(Callback2 callback) {
        this.callback = callback;
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        root.getWindowVisibleDisplayFrame(visible);
        int height = root.getRootView().getHeight();
        if (height == 0) return;
        boolean nowShown = height - visible.bottom > height / 4;
        if (nowShown == shown) return;
        shown = nowShown;
        if (callback == null) return;
        if (shown) {
            callback.onShown();
        } else {
            callback.onHidden();
        }
    }

    public interface Callback2 {
        void onShown();

        void onHidden();
    }
}
