package com.lanvonia.lanvonia.user;

import android.support.annotation.NonNull;


/**
 * The name some screens give the session: getInstance() is the one UserSession.
 */
public class UserManager {

    @NonNull
    public static UserSession getInstance() {
        return UserSession.getInstance();
    }
}
