/*
 * Returns true only when external storage reports the mounted state, meaning it can be both read
 * and written.
 */
package com.lanvonia.lanvonia.utils;

import android.os.Environment;

/**
 * External storage state.
 */
public class StorageUtils {

    public static boolean isExternalStorageAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
