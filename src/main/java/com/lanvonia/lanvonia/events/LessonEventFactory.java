/*
 * Delegates to LessonChangeEvent's static factories, so added events carry TYPE_ADDED and removed
 * ones TYPE_REMOVED, each with zero energy and practice counts.
 */
package com.lanvonia.lanvonia.events;

import com.lanvonia.lanvonia.bean.lesson.AppLesson;

/**
 * Builds the lesson added / removed events.
 */
public class LessonEventFactory {

    public static LessonChangeEvent createAdded(AppLesson lesson) {
        return LessonChangeEvent.added(lesson);
    }

    public static LessonChangeEvent createRemoved(AppLesson lesson) {
        return LessonChangeEvent.removed(lesson);
    }
}
