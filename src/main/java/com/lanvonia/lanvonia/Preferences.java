/*
 * Forwards typed reads, writes and the unread count to the PrefsHelper instance, which is fetched
 * again on every call.
 */
package com.lanvonia.lanvonia;

import com.lanvonia.lanvonia.storage.PrefsHelper;

/**
 * Static shorthand over PrefsHelper: the default's type picks the getter.
 */
public class Preferences {

    /**
     * The cast is unchecked, so a stored value of a type other than T fails only where the caller
     * uses it as T.
     */
    @SuppressWarnings("unchecked")
    public static <T> T get(String key, T defaultValue) {
        return (T) PrefsHelper.getInstance().getValue(key, defaultValue);
    }

    public static void put(String key, Object value) {
        PrefsHelper.getInstance().putValue(key, value);
    }

    public static int getUnreadCount() {
        return PrefsHelper.getInstance().getUnreadCount();
    }
}
