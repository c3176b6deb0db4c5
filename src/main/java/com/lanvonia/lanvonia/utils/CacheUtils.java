/*
 * Forwards each call unchanged to FileUtils or FileUtils2. A bare file name is therefore looked up
 * in the download folder, and an absolute path is used as it is, exactly as FileUtils.exists
 * resolves it.
 */
package com.lanvonia.lanvonia.utils;

import android.content.Context;

import java.io.File;

/**
 * Locally cached lesson files (see FileUtils) and the app's cache size.
 */
public class CacheUtils {

    public static boolean isCached(String fileName) {
        return FileUtils.exists(fileName);
    }

    public static boolean isFileExists(String fileName) {
        return FileUtils.exists(fileName);
    }

    public static String getCachedPath(String fileName) {
        return FileUtils.getFilePath(fileName);
    }

    public static String getFilePath(String fileName) {
        return FileUtils.getFilePath(fileName);
    }

    public static String getFileName(String url) {
        return FileUtils.getFileName(url);
    }

    public static boolean deleteFile(File file) {
        return FileUtils2.deleteFile(file);
    }

    public static long getAvailableSpace(Context context) {
        return FileUtils.getAvailableSize(context);
    }

    /**
     * Returns FileUtils.unzip's success flag. That call also records the unzip status and posts
     * download events, so this is more than a plain file operation.
     */
    public static boolean unzip(String zipPath, String url, String lessonId) {
        return FileUtils.unzip(zipPath, url, lessonId);
    }

    /** Size of the app's cache folders, formatted. */
    public static String getSizeText(Context context) {
        return FileUtils2.getCacheSize(context);
    }
}
