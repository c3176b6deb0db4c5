package com.lanvonia.lanvonia.events;

import com.lanvonia.lanvonia.bean.lesson.AppLesson;

/**
 * A lesson in the meditation detail list changed (downloaded, deleted ...).
 */
public class LessonChangedEvent {
    public AppLesson lesson;

    public LessonChangedEvent(AppLesson lesson) {
        this.lesson = lesson;
    }
}
