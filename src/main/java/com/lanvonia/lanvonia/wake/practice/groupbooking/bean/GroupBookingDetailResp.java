/*
 * Groups the lesson, the group-booking activity and its sub-bookings so the detail screen gets
 * them in one response.
 */
package com.lanvonia.lanvonia.wake.practice.groupbooking.bean;

import android.support.annotation.Keep;

import com.lanvonia.lanvonia.bean.lesson.AppLesson;

import java.util.List;

@Keep
public class GroupBookingDetailResp {

    /** 课程详情 */
    public AppLesson lesson;
    /** 活动明细 */
    public GroupBookingLessonBean groupBooking;
    /** 活动参与情况 */
    public List<SubGroupBookingBean> subGroupBookings;

}
