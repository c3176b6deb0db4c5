/*
 * Personal page response: account, detail, MineHome, encouragement data and two expiry-day counts.
 */
package com.lanvonia.lanvonia.bean.user;

import com.lanvonia.lanvonia.bean.vipDto.SvipEncouragement;

public class MineResp {

    public UserAccount user;
    public UserAccountDetail user_detail;
    public MineHome home;

    public SvipEncouragement svipEncouragement;

    /**
     * 下次到期的发放wake币的天数
     */
    public int user_vip_expire_days;

    /**
     * Paired with user_vip_expire_days above as a plain int.
     */
    public int user_svip_expire_days;

}
