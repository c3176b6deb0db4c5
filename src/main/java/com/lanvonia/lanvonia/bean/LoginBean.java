package com.lanvonia.lanvonia.bean;

import com.lanvonia.lanvonia.bean.resp.PublishRespBean;
import com.lanvonia.lanvonia.bean.user.UserAccount;
import com.lanvonia.lanvonia.bean.user.UserAccountDetail;

import java.io.Serializable;
import java.util.List;

/**
 * The signed-in user as the older login reply returned it: the account, its token and security
 * key, the membership and coach state, and a few counters of the user's detail.
 */
public class LoginBean implements Serializable {

    public long id;
    public String token;
    public String uuuid;
    public String u_security_key;
    public String wid;
    public String nickname;
    public String u_icon_url;
    public String u_icon_url_big;
    public String u_signature;
    public String u_area;
    public String birthday;
    public int sex;
    public String mobile_number;

    public int is_vip;
    public long u_vip_expire_at;

    public int coach_v_status;
    public int coach_authentication_status;

    public long fans_amount;
    public long ud_energy_value;
    public int un_participated_lesson_amount;
    public List<LessonsEntity> lessons;
    public PublishRespBean publishs;

    /**
     * Only 1 is a member.
     */
    public boolean isVip() {
        return is_vip == 1;
    }

    /**
     * The saved account in this older form: its fields, the detail's counters and the token.
     */
    public static LoginBean from(UserAccount account, UserAccountDetail detail, String token) {
        LoginBean bean = new LoginBean();
        bean.id = account.id;
        bean.token = token;
        bean.uuuid = account.uuuid;
        bean.u_security_key = account.u_security_key;
        bean.wid = account.wid;
        bean.nickname = account.nickname;
        bean.u_icon_url = account.u_icon_url;
        bean.u_icon_url_big = account.u_icon_url_big;
        bean.u_signature = account.u_signature;
        bean.u_area = account.u_area;
        bean.birthday = account.birthday;
        bean.sex = account.sex;
        bean.mobile_number = account.mobile_number;
        bean.is_vip = account.is_svip;
        bean.u_vip_expire_at = account.u_vip_expire_at;
        bean.coach_v_status = account.coach_v_status;
        bean.coach_authentication_status = account.coach_authentication_status;
        if (detail != null) {
            bean.fans_amount = detail.fans_amount;
            bean.ud_energy_value = detail.ud_energy_value;
            bean.un_participated_lesson_amount = detail.un_participated_lesson_amount;
        }
        return bean;
    }

    /**
     * Writes the fields that screens edit (profile, phone number, coach state) back into the
     * account.
     */
    public void copyTo(UserAccount account) {
        account.nickname = nickname;
        account.u_icon_url = u_icon_url;
        account.u_icon_url_big = u_icon_url_big;
        account.u_signature = u_signature;
        account.u_area = u_area;
        account.birthday = birthday;
        account.sex = sex;
        account.mobile_number = mobile_number;
        account.coach_v_status = coach_v_status;
        account.coach_authentication_status = coach_authentication_status;
    }
}
