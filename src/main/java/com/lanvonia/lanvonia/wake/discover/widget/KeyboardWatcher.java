package com.lanvonia.lanvonia.wake.discover.widget;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Stands in for the missing keyboard watcher of the post detail screen: reports the soft keyboard
 * opening and closing (more than a quarter of the window covered = shown) with its height.
 */
public class KeyboardWatcher implements ViewTreeObserver.OnGlobalLayoutListener {
    private final View rootView;
    private KeyboardStateListener listener;
    private boolean shown;

    public KeyboardWatcher(Activity activity) {
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void setListener(KeyboardStateListener listener) {
        this.listener = listener;
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        rootView.getWindowVisibleDisplayFrame(visible);
        int screenHeight = rootView.getRootView().getHeight();
        if (screenHeight == 0) {
            return;
        }
        int keyboardHeight = screenHeight - visible.bottom;
        boolean nowShown = keyboardHeight > screenHeight / 4;
        if (nowShown == shown) {
            return;
        }
        shown = nowShown;
        if (listener != null) {
            listener.onKeyboardStateChanged(shown, shown ? keyboardHeight : 0);
        }
    }

    public interface KeyboardStateListener {
        void onKeyboardStateChanged(boolean show, int height);
    }
}
