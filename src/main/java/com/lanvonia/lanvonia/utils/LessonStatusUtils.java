package com.lanvonia.lanvonia.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Unzip state of a downloaded lesson package: 0 unzipping, 1 done, 2 failed. A lesson never
 * unzipped in this run counts as done.
 */
public class LessonStatusUtils {
    public static final int UNZIPPING = 0;
    public static final int DONE = 1;
    public static final int FAILED = 2;
    private static final Map<Integer, Integer> STATUS = new HashMap<>();

    public static synchronized int getUnzipStatus(int lessonId) {
        Integer status = STATUS.get(lessonId);
        return status == null ? DONE : status;
    }

    static synchronized void setUnzipStatus(int lessonId, int status) {
        STATUS.put(lessonId, status);
    }
}
