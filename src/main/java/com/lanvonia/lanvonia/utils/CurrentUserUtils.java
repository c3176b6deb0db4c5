package com.lanvonia.lanvonia.utils;

import com.lanvonia.lanvonia.base.BaseApplication;
import com.lanvonia.lanvonia.user.UserSession;

import java.io.File;

/**
 * The current user's cache folder (files/DataCache/user_<id>; user_0 when signed out).
 */
public class CurrentUserUtils {

    public static File get() {
        return new File(new File(BaseApplication.instance.getFilesDir(), "DataCache"),
                "user_" + UserSession.getInstance().getUserId());
    }
}
