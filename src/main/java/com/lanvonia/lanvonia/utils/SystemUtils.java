package com.lanvonia.lanvonia.utils;

import android.content.Context;
import android.view.View;
import android.view.Window;

/**
 * Full screen for players and the network settings page.
 */
public class SystemUtils {

    public static void setFullScreen(Window window, View view) {
        WindowUtils.setFullScreen(window, view);
    }

    public static void openNetworkSettings(Context context) {
        WindowUtils.openNetworkSettings(context);
    }
}
