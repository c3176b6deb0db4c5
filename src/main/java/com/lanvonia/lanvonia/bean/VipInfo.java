package com.lanvonia.lanvonia.bean;

/**
 * VIP信息bean
 *
 */

public class VipInfo {
    /**
     * The VIP flags are ints, not booleans, and expiry times are long timestamps.
     */
    public int is_vip;
    public int is_svip;
    public int has_bean_svip;
    /*vip 过期时间戳*/
    public long u_vip_expire_at;
    /*私教vip 过期时间戳*/
    public long u_svip_expire_at;
    /*vip距离结束还有xx天,用于续费*/
    public int renew_vipdays;
}
