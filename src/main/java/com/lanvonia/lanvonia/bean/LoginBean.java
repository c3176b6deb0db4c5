package com.lanvonia.lanvonia.bean;

import com.lanvonia.lanvonia.bean.resp.PublishRespBean;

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
}
