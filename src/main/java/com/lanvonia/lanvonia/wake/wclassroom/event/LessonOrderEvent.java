package com.lanvonia.lanvonia.wake.wclassroom.event;

/**
 * The sort chosen in the plan list header (1 to 5).
 */
public class LessonOrderEvent {
    public int orderType;

    public LessonOrderEvent(int orderType) {
        this.orderType = orderType;
    }
}
