/*
 * Event pairing a lesson id with an AppLesson object, both in public fields.
 */
package com.lanvonia.lanvonia.events;

import com.lanvonia.lanvonia.bean.lesson.AppLesson;

public class LessonEvent {
    public long lessonId;
    public AppLesson lesson;

    public LessonEvent(long lessonId, AppLesson lesson) {
        this.lessonId = lessonId;
        this.lesson = lesson;
    }
}
