/*
 * Shows one toast at a time, always on the main thread. Calls from other threads are re-posted to
 * the main looper, and each new toast cancels the previous one, which is held in a shared static
 * field. Empty text, or no application instance, shows nothing.
 */
package com.lanvonia.lanvonia.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.lanvonia.lanvonia.base.BaseApplication;

/**
 * Shows a Toast with the application context, from any thread.
 */
public class ToastUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static Toast toast;

    private static void showText(final CharSequence text, final int duration) {
        if (TextUtils.isEmpty(text) || BaseApplication.instance == null) return;
        // A toast must be created and shown on the main looper. The posted runnable calls this
        // method again, and on that second call this check passes.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    showText(text, duration);
                }
            });
            return;
        }
        // Cancelling first stops quick repeated calls from queueing a backlog of toasts.
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(BaseApplication.instance, text, duration);
        toast.show();
    }

    public static void show(String text) {
        showText(text, Toast.LENGTH_SHORT);
    }

    public static void showToast(String text) {
        showText(text, Toast.LENGTH_SHORT);
    }

    public static void showLong(String text) {
        showText(text, Toast.LENGTH_LONG);
    }

    public static void showInfo(String text) {
        showText(text, Toast.LENGTH_SHORT);
    }

    public static void showError(String text) {
        showText(text, Toast.LENGTH_SHORT);
    }
}
