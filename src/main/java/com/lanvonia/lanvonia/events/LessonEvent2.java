package com.lanvonia.lanvonia.events;

import com.lanvonia.lanvonia.bean.lesson.AppLesson;

/**
 * A LessonStatusEvent (see there for the types), so its receivers get it too. The constructor
 * fixes type: 3 for the energy value only, 2 for lesson with energy value and practiced amount,
 * 0 or 1 from the factories. The (type, lessonId) constructor accepts any type.
 */
public class LessonEvent2 extends LessonStatusEvent {

    public LessonEvent2(int energy) {
        super(TYPE_ENERGY, null, energy, 0);
    }

    public LessonEvent2(int type, long lessonId) {
        super(type, null, 0, 0);
        this.lessonId = lessonId;
    }

    public static LessonEvent2 createTypeZero(AppLesson lesson) {
        return new LessonEvent2(TYPE_ADDED, lesson);
    }

    public static LessonEvent2 createTypeOne(AppLesson lesson) {
        return new LessonEvent2(TYPE_REMOVED, lesson);
    }

    public LessonEvent2(AppLesson lesson, int energy, int practicedAmount) {
        super(TYPE_PRACTICED, lesson, energy, practicedAmount);
    }

    private LessonEvent2(int type, AppLesson lesson) {
        super(type, lesson, 0, 0);
    }

    public void setLessonId(long lessonId) {
        this.lessonId = lessonId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPosition() {
        return (int) energy;
    }

}
