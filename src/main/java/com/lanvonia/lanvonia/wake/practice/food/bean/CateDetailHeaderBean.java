/*
 * Header data for one recipe: title, descriptions, status, cooking amount, picture and video URLs,
 * and created/updated timestamps. The four share fields are what CateDetailBean.getShareBean
 * copies into a ShareBean.
 */
package com.lanvonia.lanvonia.wake.practice.food.bean;

import android.support.annotation.Keep;

@Keep
public class CateDetailHeaderBean {
    public String cate_description;
    public int cate_status;
    public String cate_vedio_url;
    public String cate_title;
    public int cate_cooking_amount;
    public String cate_list_pic_url;
    public long id;
    public String cate_short_intro;//短简介
    public String cate_prompt;
    public String cate_detail_pic_url;
    public long cate_create_at;
    public long cate_update_at;

    public String cate_share_title;
    public String cate_share_intro;
    public String cate_share_squre_pic_url;
    public String cate_share_intro_weibo;
}
