/*
 * Serializable wrapper pairing one coupon with an item type; isShown is true only for type 1.
 */
package com.lanvonia.lanvonia.wake.coupon.bean;

import android.support.annotation.Keep;

import java.io.Serializable;

/**
 * 优惠券包实体
 */
@Keep
public class BonusPackage implements Serializable {
    //1 显示优惠券
    public int item_type;
    public Coupon coupon;

    public boolean isShown() {
        return item_type == 1;
    }
}
