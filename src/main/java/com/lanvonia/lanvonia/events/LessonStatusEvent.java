package com.lanvonia.lanvonia.events;

import com.lanvonia.lanvonia.bean.lesson.AppLesson;

/**
 * A lesson of the user changed: type 0 added, 1 removed, 2 practiced (with the new energy
 * value and practiced amount), 3 energy value only. Values of 0 or less mean "unchanged".
 */
public class LessonStatusEvent {
    public static final int TYPE_ADDED = 0;
    public static final int TYPE_REMOVED = 1;
    public static final int TYPE_PRACTICED = 2;
    public static final int TYPE_ENERGY = 3;

    protected int type;
    protected long lessonId;
    protected AppLesson lesson;
    protected long energy;
    public long practicedAmount;

    public LessonStatusEvent(int type, AppLesson lesson, long energy, long practicedAmount) {
        this.type = type;
        this.lesson = lesson;
        this.lessonId = lesson != null ? lesson.id : 0;
        this.energy = energy;
        this.practicedAmount = practicedAmount;
    }

    public int getType() {
        return type;
    }

    public long getLessonId() {
        return lessonId;
    }

    public long getEnergy() {
        return energy;
    }
}
