package com.lanvonia.lanvonia.events;

import com.lanvonia.lanvonia.bean.lesson.AppLesson;

/**
 * A lesson was bought; lesson carries its new play and buy permissions.
 */
public class LessonPurchasedEvent extends LessonEvent {

    public LessonPurchasedEvent(long lessonId, AppLesson lesson) {
        super(lessonId, lesson);
    }
}
