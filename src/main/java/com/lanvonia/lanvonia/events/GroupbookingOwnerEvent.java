/*
 * Keep-annotated event pairing a lesson id with a group-booking lesson bean; both fields are
 * public and are filled by the constructor.
 */
package com.lanvonia.lanvonia.events;

import android.support.annotation.Keep;

import com.lanvonia.lanvonia.wake.practice.groupbooking.bean.GroupBookingLessonBean;

@Keep
public class GroupbookingOwnerEvent {
    public long lessonId;
    public GroupBookingLessonBean groupBooking;

    public GroupbookingOwnerEvent(long lessonId, GroupBookingLessonBean groupBooking) {
        this.lessonId = lessonId;
        this.groupBooking = groupBooking;
    }
}
