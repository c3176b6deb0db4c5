/*
 * Aggregates the user, user detail, home block and svip encouragement data together with the
 * remaining vip and svip days as primitive ints.
 */
package com.lanvonia.lanvonia.bean.resp;

import com.lanvonia.lanvonia.bean.user.MineHome;
import com.lanvonia.lanvonia.bean.user.UserAccount;
import com.lanvonia.lanvonia.bean.user.UserAccountDetail;
import com.lanvonia.lanvonia.bean.vipDto.SvipEncouragement;

/**
 * Mineタブのビジネス集合データ
 */

public class MineResp {
    public UserAccount user;
    public UserAccountDetail user_detail;
    public MineHome home;

    public SvipEncouragement svipEncouragement;
    public int user_vip_expire_days;
    public int user_svip_expire_days;
}
