/*
 * Pairs a VipInfo for a user with a msg string, and neither field has a default.
 */
package com.lanvonia.lanvonia.bean.vipDto;

public class VipCouponActivateBean {
    public VipInfo user;
    public String msg;
}
