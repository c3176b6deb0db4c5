/*
 * Holds a single Coupon; @Keep stops code shrinking from removing or renaming it.
 */
package com.lanvonia.lanvonia.wake.practice.groupbooking.bean;

import android.support.annotation.Keep;

import com.lanvonia.lanvonia.wake.coupon.bean.Coupon;

@Keep
public class GroupBookingCouponBean {

    public Coupon coupon;

}
