/*
 * Coach entry in user search results: private snake_case fields, each with a plain getter and
 * setter that store and return the value unchanged. Nothing is derived or validated, so every
 * String starts null and every int 0 until set. The field names keep their underscore form, so
 * accessors are named like getCoach_id rather than getCoachId.
 */
package com.lanvonia.lanvonia.bean.user;

public class AppCoachVOListBean {

    /**
     * Image strings; nothing here checks that they hold a usable URL, so a view must handle null
     * or empty values itself.
     */
    private String coach_bighead_rectangle_pic_url;
    private String coach_dailylife_pic_url_first;
    private String coach_description;
    private String coach_fullname;
    private String coach_icon_url;
    /**
     * coach_id and user_id are separate ints; nothing links one to the other, so code must pick
     * the one it needs.
     */
    private int coach_id;
    /**
     * coach_share_intro and coach_share_intro_weibo are independent strings; setting one leaves
     * the other unchanged.
     */
    private String coach_share_intro;
    private String coach_share_intro_weibo;
    private String coach_share_thumb_url;
    private String coach_share_title;
    private String coach_sort;
    /**
     * coach_sort is a String, so comparing it as text puts "10" before "9".
     */
    private String coach_specialty;
    /**
     * fans_type is a bare int code; this class gives no meaning to its values.
     */
    private int fans_type;
    private String u_signature;
    private int user_id;

    /**
     * Returns 0 if setUser_id was never called.
     */
    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getU_signature() {
        return u_signature;
    }

    public void setU_signature(String u_signature) {
        this.u_signature = u_signature;
    }

    public String getCoach_bighead_rectangle_pic_url() {
        return coach_bighead_rectangle_pic_url;
    }

    public void setCoach_bighead_rectangle_pic_url(String coach_bighead_rectangle_pic_url) {
        this.coach_bighead_rectangle_pic_url = coach_bighead_rectangle_pic_url;
    }

    public String getCoach_dailylife_pic_url_first() {
        return coach_dailylife_pic_url_first;
    }

    public void setCoach_dailylife_pic_url_first(String coach_dailylife_pic_url_first) {
        this.coach_dailylife_pic_url_first = coach_dailylife_pic_url_first;
    }

    public String getCoach_description() {
        return coach_description;
    }

    public void setCoach_description(String coach_description) {
        this.coach_description = coach_description;
    }

    public String getCoach_fullname() {
        return coach_fullname;
    }

    public void setCoach_fullname(String coach_fullname) {
        this.coach_fullname = coach_fullname;
    }

    public String getCoach_icon_url() {
        return coach_icon_url;
    }

    public void setCoach_icon_url(String coach_icon_url) {
        this.coach_icon_url = coach_icon_url;
    }

    public int getCoach_id() {
        return coach_id;
    }

    public void setCoach_id(int coach_id) {
        this.coach_id = coach_id;
    }

    public String getCoach_share_intro() {
        return coach_share_intro;
    }

    public void setCoach_share_intro(String coach_share_intro) {
        this.coach_share_intro = coach_share_intro;
    }

    public String getCoach_share_intro_weibo() {
        return coach_share_intro_weibo;
    }

    public void setCoach_share_intro_weibo(String coach_share_intro_weibo) {
        this.coach_share_intro_weibo = coach_share_intro_weibo;
    }

    public String getCoach_share_thumb_url() {
        return coach_share_thumb_url;
    }

    public void setCoach_share_thumb_url(String coach_share_thumb_url) {
        this.coach_share_thumb_url = coach_share_thumb_url;
    }

    public String getCoach_share_title() {
        return coach_share_title;
    }

    public void setCoach_share_title(String coach_share_title) {
        this.coach_share_title = coach_share_title;
    }

    public String getCoach_sort() {
        return coach_sort;
    }

    public void setCoach_sort(String coach_sort) {
        this.coach_sort = coach_sort;
    }

    public String getCoach_specialty() {
        return coach_specialty;
    }

    public void setCoach_specialty(String coach_specialty) {
        this.coach_specialty = coach_specialty;
    }

    /**
     * Returns the stored int as is; no value is mapped or translated.
     */
    public int getFans_type() {
        return fans_type;
    }

    public void setFans_type(int fans_type) {
        this.fans_type = fans_type;
    }
}
