/*
 * Holds one page of coupons in the coupons field.
 */
package com.lanvonia.lanvonia.wake.coupon.bean;

import android.support.annotation.Keep;

import com.lanvonia.lanvonia.bean.PageObject;

/**
 * 优惠券
 */
@Keep
public class CouponsResp {
    public PageObject<Coupon> coupons;
}
