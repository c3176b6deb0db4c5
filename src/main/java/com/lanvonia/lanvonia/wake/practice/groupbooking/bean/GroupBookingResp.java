/*
 * Wraps the list of group-booking activities returned for a listing.
 */
package com.lanvonia.lanvonia.wake.practice.groupbooking.bean;

import android.support.annotation.Keep;

import java.util.List;

@Keep
public class GroupBookingResp {
    public List<GroupBookingLessonBean> groupBookings;
}
