/*
 * Thin subclass of LessonStatusEvent whose constructors and factories choose the type code, so
 * callers never pass one directly. Energy-only and practiced events carry values. Added and
 * removed events leave both numbers at 0.
 */
package com.lanvonia.lanvonia.events;

import com.lanvonia.lanvonia.bean.lesson.AppLesson;

/**
 * A lesson of the user changed (see LessonStatusEvent for the types). Handled by the practice
 * tab and the "my lessons" list.
 */
public class LessonChangeEvent extends LessonStatusEvent {

    /**
     * There is no lesson here, so the lesson id becomes 0 and practicedAmount stays 0.
     */
    public LessonChangeEvent(long energyValue) {
        super(TYPE_ENERGY, null, energyValue, 0);
    }

    public LessonChangeEvent(AppLesson lesson, long energyValue, long practicedAmount) {
        super(TYPE_PRACTICED, lesson, energyValue, practicedAmount);
    }

    protected LessonChangeEvent(int type, AppLesson lesson) {
        super(type, lesson, 0, 0);
    }

    public static LessonChangeEvent added(AppLesson lesson) {
        return new LessonChangeEvent(TYPE_ADDED, lesson);
    }

    public static LessonChangeEvent removed(AppLesson lesson) {
        return new LessonChangeEvent(TYPE_REMOVED, lesson);
    }

    /**
     * Same result as removed(): both produce TYPE_REMOVED.
     */
    public static LessonChangeEvent deleted(AppLesson lesson) {
        return new LessonChangeEvent(TYPE_REMOVED, lesson);
    }

    public AppLesson getLesson() {
        return lesson;
    }

    public long getEnergyValue() {
        return energy;
    }
}
