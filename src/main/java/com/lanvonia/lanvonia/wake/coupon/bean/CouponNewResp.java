/*
 * Paged coupon response built on PageResponse of Coupon, which also declares its own couponList
 * field.
 */
package com.lanvonia.lanvonia.wake.coupon.bean;

import android.support.annotation.Keep;

import com.lanvonia.lanvonia.bean.vo.PageResponse;

import java.util.List;

/**
 * 优惠券
 */
@Keep
public class CouponNewResp extends PageResponse<Coupon> {
    public List<Coupon> couponList;
}
