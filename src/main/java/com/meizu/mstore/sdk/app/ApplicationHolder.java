package com.meizu.mstore.sdk.app;

import android.app.Application;

/**
 * Holds the Application the Meizu store SDK was initialised with (stands in for the missing
 * class of that name).
 */
public class ApplicationHolder {

    private static Application application;

    public static void init(Application app) {
        application = app;
    }

    public static Application get() {
        return application;
    }
}
