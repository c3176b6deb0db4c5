package com.lanvonia.lanvonia.bean.vipDto;

/**
 * Holds a user's VIP and SVIP expiry times, int status flags and base renewal days.
 */
public class VipInfo {
    public long u_vip_expire_at;
    public long u_svip_expire_at;
    public int is_vip;
    public int is_svip;
    public int has_bean_svip;
    public int renew_vipdays;//会员续费基本天数
}
