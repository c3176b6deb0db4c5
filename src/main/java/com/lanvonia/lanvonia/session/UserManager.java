package com.lanvonia.lanvonia.session;

import android.support.annotation.NonNull;

import com.lanvonia.lanvonia.user.UserSession;

/**
 * The name some screens give the session: getInstance() is the one UserSession.
 */
public class UserManager {

    @NonNull
    public static UserSession getInstance() {
        return UserSession.getInstance();
    }
}
