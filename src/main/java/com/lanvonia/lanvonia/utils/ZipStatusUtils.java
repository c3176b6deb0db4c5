package com.lanvonia.lanvonia.utils;

/**
 * Unzip state of a lesson package (see LessonStatusUtils).
 */
public class ZipStatusUtils {

    public static int getStatus(int lessonId) {
        return LessonStatusUtils.getUnzipStatus(lessonId);
    }
}
