package com.lanvonia.lanvonia.utils;

import android.content.Context;
import android.view.View;
import android.view.Window;

/**
 * Full screen for players and the app's system settings page.
 */
public class FullscreenHelper {

    public static void enterFullscreen(Window window, View view) {
        WindowUtils.setFullScreen(window, view);
    }

    public static void openSettings(Context context) {
        WindowUtils.openSettings(context);
    }
}
