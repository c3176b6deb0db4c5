/*
 * Keeps a single "tips already read" flag in the default SharedPreferences. Callers mark it read,
 * run a callback only while it is unread, or remove it to show the tips again. Every method opens
 * the same default preferences file, so all three share one key.
 */
package com.lanvonia.lanvonia.wake.practice.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * 拼团 小提示
 */

public class GroupBookingTips {

    /**
     * The key is absent until markTipsRead runs, and reading it defaults to false, so a new
     * install counts as unread.
     */
    public static final String TIPS_READ_KEY = "group_booking_tips_readed";

    /**
     * 标记为已读
     */
    public static void markTipsRead(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        boolean readed = sp.getBoolean(TIPS_READ_KEY, false);
        // Skips the write when the flag is already true, so repeated calls cost only a read.
        if (!readed) {
            SharedPreferences.Editor editor = sp.edit();
            editor.putBoolean(TIPS_READ_KEY, true);
            // apply() writes to disk in the background; a runIfTipsUnread call made right
            // afterwards still sees true because the in-memory map is updated at once.
            editor.apply();
        }
    }

    /**
     * 如果未读 那么执行method
     */
    public static void runIfTipsUnread(Context context, Runnable method) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        boolean readed = sp.getBoolean(TIPS_READ_KEY, false);
        if (!readed) {
            // The Runnable runs synchronously on the caller's thread, and only while the flag is
            // false or missing.
            method.run();
        }
    }


    /**重置 */
    public static void resetTips(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sp.edit();
        // Removing the key rather than writing false returns it to the default, which reads as
        // unread.
        editor.remove(TIPS_READ_KEY);
        editor.apply();
    }
}
