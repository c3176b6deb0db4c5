package com.lanvonia.lanvonia.utils;

/**
 * Drops a second tap that comes within 1 s of the last accepted one.
 */
public class FastClickUtil {
    private static final long MIN_INTERVAL = 1000;
    private static long lastClickTime;

    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < MIN_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
