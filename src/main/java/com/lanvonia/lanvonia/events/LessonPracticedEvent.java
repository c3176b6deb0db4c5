package com.lanvonia.lanvonia.events;

import com.lanvonia.lanvonia.bean.lesson.AppLesson;

/**
 * Posted after a practice record was uploaded, with the new energy value and practiced amount.
 */
public class LessonPracticedEvent extends LessonChangeEvent {

    public LessonPracticedEvent(AppLesson lesson, long energyValue, long practicedAmount) {
        super(lesson, energyValue, practicedAmount);
    }
}
