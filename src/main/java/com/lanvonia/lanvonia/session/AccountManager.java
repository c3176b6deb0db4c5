package com.lanvonia.lanvonia.session;

import com.lanvonia.lanvonia.user.AppInfoMapCache;

/**
 * The name some screens give AppInfoMapCache: getInstance() is the one app settings holder.
 */
public class AccountManager {

    public static AppInfoMapCache getInstance() {
        return AppInfoMapCache.getInstance();
    }
}
