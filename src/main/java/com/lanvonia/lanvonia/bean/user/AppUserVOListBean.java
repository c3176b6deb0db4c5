/*
 * User entry in user search results: private snake_case fields behind plain getters and setters
 * that store values as given, with Strings null and ints 0 until set.
 */
package com.lanvonia.lanvonia.bean.user;

public class AppUserVOListBean {

    private int coach_v_status;
    private int fans_type;
    private String nickname;
    private String u_icon_url;
    private String u_signature;
    /**
     * Held as an int, so it tops out at Integer.MAX_VALUE; no unit is applied here.
     */
    private int u_svip_expire_at;
    /**
     * user_id is the only identifier; unlike AppCoachVOListBean, there is no separate coach id.
     */
    private int user_id;

    public int getCoach_v_status() {
        return coach_v_status;
    }

    public void setCoach_v_status(int coach_v_status) {
        this.coach_v_status = coach_v_status;
    }

    public int getFans_type() {
        return fans_type;
    }

    public void setFans_type(int fans_type) {
        this.fans_type = fans_type;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getU_icon_url() {
        return u_icon_url;
    }

    public void setU_icon_url(String u_icon_url) {
        this.u_icon_url = u_icon_url;
    }

    public String getU_signature() {
        return u_signature;
    }

    public void setU_signature(String u_signature) {
        this.u_signature = u_signature;
    }

    public int getU_svip_expire_at() {
        return u_svip_expire_at;
    }

    public void setU_svip_expire_at(int u_svip_expire_at) {
        this.u_svip_expire_at = u_svip_expire_at;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }
}
