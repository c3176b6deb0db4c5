package com.lanvonia.lanvonia.bean.user;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * The user's account as the server returns it (cached by UserSession). Flags are ints with 1 for
 * yes; times are in seconds.
 */
public class UserAccount implements Serializable {
    private static final long serialVersionUID = 1L;

    public long id;
    public String nickname;
    public String u_name;
    public String u_icon_url;
    public String u_icon_url_big;
    public String u_signature;
    public int sex;
    public String u_area;
    public String birthday;
    public String mobile_number;
    public long u_create_at;
    public String wid;
    public String uuuid;
    public String u_security_key;
    public String u_im_account;
    public int isNewUser;
    public int purpose_id;
    public int hasCustomTags;
    public int emptyPasswd;

    public int is_svip;
    public int has_been_svip;
    public long u_svip_expire_at;
    public int isExperienceSvip;
    public long u_vip_expire_at;

    public int coach_v_status;
    public int coach_authentication_status;
    public String coach_description;

    public int hasIdnumber;
    public int hasAlipayAccount;
    public String u_alipay_account_show;
    public int hasWithdrawCashSecurity;

    /**
     * Selection state in the "choose a friend" list; not sent by the server.
     */
    public boolean isChoice;

    public boolean isSVip() {
        return is_svip == 1;
    }

    /**
     * 1 for a current SVIP, 2 for a former one, 0 otherwise.
     */
    public int getSVipStatus() {
        if (is_svip == 1) return 1;
        return has_been_svip == 1 ? 2 : 0;
    }

    public boolean isCoachV() {
        return coach_v_status == 1;
    }

    public boolean hasBindMobile() {
        return !TextUtils.isEmpty(mobile_number);
    }

    public boolean hasBindIdnumber() {
        return hasIdnumber == 1;
    }

    public boolean hasBindAlipayAccount() {
        return hasAlipayAccount == 1;
    }

    public boolean hasBindWithdrawCashSecurity() {
        return hasWithdrawCashSecurity == 1;
    }

    /**
     * The withdraw set-up is done once the real name, the Alipay account and the withdraw
     * password are all set.
     */
    public boolean hasFinishSetPayPwdFlow() {
        return hasBindIdnumber() && hasBindAlipayAccount() && hasBindWithdrawCashSecurity();
    }
}
