package com.lanvonia.lanvonia.utils;

import android.content.Context;

import com.lanvonia.lanvonia.user.UserSession;

/**
 * Whether a user is signed in.
 */
public class LoginChecker {

    public static boolean isLogin(Context context) {
        return UserSession.isLoggedIn();
    }
}
