/*
 * Builds per-lesson cache keys by appending the id to a fixed prefix, so the long and String
 * overloads give the same key for the same digits, for example 15 and "15".
 */
package com.lanvonia.lanvonia.storage;

/**
 * Cache keys of lesson detail replies, one per lesson.
 */
public class CacheKeyUtils {

    public static String lessonKey(long lessonId) {
        return "BLESSON_COMPREHENSIVE_DETAIL" + lessonId;
    }

    public static String lessonKey(String lessonId) {
        return "BLESSON_COMPREHENSIVE_DETAIL" + lessonId;
    }

    public static String lessonDetailKey(long lessonId) {
        return "ALESSON_COMPREHENSIVE_DETAIL" + lessonId;
    }

    public static String lessonDetailKey(String lessonId) {
        return "ALESSON_COMPREHENSIVE_DETAIL" + lessonId;
    }
}
