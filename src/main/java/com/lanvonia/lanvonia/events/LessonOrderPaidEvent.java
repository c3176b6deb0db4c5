package com.lanvonia.lanvonia.events;

import com.lanvonia.lanvonia.bean.lesson.AppLesson;

/**
 * Posted when the order for a lesson was paid; handled as a lesson purchase.
 */
public class LessonOrderPaidEvent extends LessonPurchasedEvent {
    public long orderId;

    public LessonOrderPaidEvent(long orderId, AppLesson lesson) {
        super(lesson != null ? lesson.id : 0, lesson);
        this.orderId = orderId;
    }
}
