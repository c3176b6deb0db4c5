package com.lanvonia.lanvonia.events;

import com.lanvonia.lanvonia.bean.lesson.AppLesson;

/**
 * The constructor fixes type: 3 for position only, 2 for lesson with position and index, 0 or 1
 * from the factories. The (type, lessonId) constructor accepts any type.
 */
public class LessonEvent2 {

    private int type = 0;
    private long lessonId;
    private int position = 0;
    /**
     * Only the three-argument constructor sets this. Every other path leaves it at 0.
     */
    public int index;

    public LessonEvent2(int position) {
        this.type = 3;
        this.position = position;
    }

    public LessonEvent2(int type, long lessonId) {
        this.type = type;
        this.lessonId = lessonId;
    }

    public static LessonEvent2 createTypeZero(AppLesson lesson) {
        return new LessonEvent2(0, lesson);
    }

    public static LessonEvent2 createTypeOne(AppLesson lesson) {
        return new LessonEvent2(1, lesson);
    }

    /**
     * lesson must be non-null because its id is read right away. Only the id is kept.
     */
    public LessonEvent2(AppLesson lesson, int position, int index) {
        this.type = 2;
        this.position = position;
        this.index = index;
        lessonId = lesson.id;
    }

    private LessonEvent2(int type, AppLesson lesson) {
        this.type = type;
        this.lessonId = lesson.id;
    }

    public int getType() {
        return type;
    }

    public long getLessonId() {
        return lessonId;
    }

    public void setLessonId(long lessonId) {
        this.lessonId = lessonId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPosition() {
        return position;
    }

}
