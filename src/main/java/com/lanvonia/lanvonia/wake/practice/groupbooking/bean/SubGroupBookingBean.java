/*
 * One sub-booking (an opened group), with the opener's identity, how many have joined, its own
 * deadline and the standard participant count.
 */
package com.lanvonia.lanvonia.wake.practice.groupbooking.bean;

import android.support.annotation.Keep;

import java.io.Serializable;

@Keep
public class SubGroupBookingBean implements Serializable{

    private static final long serialVersionUID = 1L;
    public long id;
    public long user_id;
    public String u_icon_url;
    public String nickname;
    /** 已参团用户数 */
    public int activity_group_booking_has_participated_amount;
    /**
     * This is the group's own deadline, separate from the parent activity's end time.
     */
    public long activity_sub_group_booking_end_at;
    /** 标准 参团金额 */
    public int activity_group_booking_standard_participation_amount;
}
