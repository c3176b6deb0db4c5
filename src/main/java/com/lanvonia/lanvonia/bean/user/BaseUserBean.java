package com.lanvonia.lanvonia.bean.user;

import java.io.Serializable;

/**
 * User fields shared by posts and comments: membership state (is_svip and has_been_svip are 1 for yes) and coach certification (coach_v_status 1 = certified).
 */
public class BaseUserBean implements Serializable {
    public int is_svip;
    public int has_been_svip;
    public long u_svip_expire_at;
    public int coach_v_status;

    public boolean isSVip() {
        return is_svip == 1;
    }

    public boolean isV() {
        return coach_v_status == 1;
    }

    public boolean isCoachV() {
        return coach_v_status == 1;
    }

    /**
     * 1 for a current SVIP, 2 for a former one, 0 otherwise (the level shown by VipStatusView).
     */
    public int getSVipStatus() {
        if (is_svip == 1) return 1;
        return has_been_svip == 1 ? 2 : 0;
    }
}
