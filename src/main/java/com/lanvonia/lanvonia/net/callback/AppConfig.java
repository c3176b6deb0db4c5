package com.lanvonia.lanvonia.net.callback;

import com.lanvonia.lanvonia.base.BaseApplication;

/**
 * Session-wide flags of the app and the actions that end the session.
 */
public class AppConfig {

    /** True between sending a registration and handling its login reply. */
    public static boolean registering;

    /** True once the login history list has been shown on the login page. */
    public static boolean loginHistoryShown;

    public static void handleApiError(int code, String msg) {
        ApiErrorHandler.handle(code, msg);
    }

    public static void logout() {
        BaseApplication.instance.logout();
    }

    public static void clear() {
        BaseApplication.instance.clearUserCache();
    }
}
