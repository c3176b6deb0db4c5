/*
 * Carries the participant list, the activity and a coupon for the participation screen; it is
 * Serializable so it can be passed whole between components.
 */
package com.lanvonia.lanvonia.wake.practice.groupbooking.bean;

import android.support.annotation.Keep;

import com.lanvonia.lanvonia.wake.coupon.bean.Coupon;

import java.io.Serializable;
import java.util.List;

@Keep
public class GroupBookingParticipateResp implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * Each element is one participant, reusing SubGroupBookingBean's avatar, nickname and count
     * fields.
     */
    public List<SubGroupBookingBean> participants;
    public GroupBookingLessonBean groupBooking;
    public Coupon coupon;

}
