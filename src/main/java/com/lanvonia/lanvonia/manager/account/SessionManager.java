/*
 * A static entry that ends the signed-in session by passing the call to the application instance's
 * logout.
 */
package com.lanvonia.lanvonia.manager.account;

import com.lanvonia.lanvonia.base.BaseApplication;

/**
 * Ends the signed-in session (BaseApplication.logout).
 */
public class SessionManager {

    public static void logout() {
        BaseApplication.instance.logout();
    }
}
