/*
 * Holds the user's VipInfo returned with a VIP coupon activation.
 */
package com.lanvonia.lanvonia.bean;

/**
 * VIP兑换码
 */

public class VipCouponActivateBean {
    public VipInfo user;
}
