package com.lanvonia.lanvonia.wake.practice.lesson.comprehensive;

/**
 * One reason for leaving a lesson early, as the server lists it (WLessonReasons) or the reason
 * dialog builds it; isselect marks the row chosen in ReasonListAdapter.
 */
public class WLessonReasonsBean {

    private int id;
    private String name;
    private boolean isselect;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isIsselect() {
        return isselect;
    }

    public void setIsselect(boolean isselect) {
        this.isselect = isselect;
    }
}
