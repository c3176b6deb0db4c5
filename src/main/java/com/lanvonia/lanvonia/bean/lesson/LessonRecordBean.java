package com.lanvonia.lanvonia.bean.lesson;

/**
 * Where a lesson was left off: the index of the action the player was on (0 = start over).
 */
public class LessonRecordBean {
    private int action;

    public LessonRecordBean(int action) {
        this.action = action;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }
}
