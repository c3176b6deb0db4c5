/*
 * Subtype of LessonChangeEvent whose added and deleted factories return this class rather than the
 * parent type.
 */
package com.lanvonia.lanvonia.events;

import com.lanvonia.lanvonia.bean.lesson.AppLesson;

/**
 * A lesson was completed (type 2), added (0) or removed (1); see LessonStatusEvent.
 */
public class LessonCompletedEvent extends LessonChangeEvent {

    /**
     * Always builds a TYPE_PRACTICED event.
     */
    public LessonCompletedEvent(AppLesson lesson, long energyValue, long practicedAmount) {
        super(lesson, energyValue, practicedAmount);
    }

    private LessonCompletedEvent(int type, AppLesson lesson) {
        super(type, lesson);
    }

    public static LessonCompletedEvent added(AppLesson lesson) {
        return new LessonCompletedEvent(TYPE_ADDED, lesson);
    }

    /**
     * Gives TYPE_REMOVED; calling removed() through this class still runs the inherited static
     * method, which returns a plain LessonChangeEvent.
     */
    public static LessonCompletedEvent deleted(AppLesson lesson) {
        return new LessonCompletedEvent(TYPE_REMOVED, lesson);
    }
}
