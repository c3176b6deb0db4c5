/*
 * Flat result record shared by every search category. Lesson, coach, user, asana, life and live
 * fields sit side by side, and each consumer reads only the group it needs. Two helpers derive
 * values from these fields.
 */
package com.lanvonia.lanvonia.wake.search.bean;

import android.support.annotation.Keep;

import com.lanvonia.lanvonia.bean.coach.CoachBean;

/**
 * 搜索结果
 */
@Keep
public class SearchBean {
    public String lesson_name;
    public long id;
    public String lesson_big_url;
    public int lesson_cls_amount;//课程节数
    public int lesson_category;//课程类别
    public double lesson_time_amount;
    public String coach_share_title;
    public String coach_share_intro;
    public String coach_share_intro_weibo;
    public String coach_share_thumb_url;
    public String coach_description;
    public String coach_icon_url;
    public String coach_fullname;
    public String coach_dailylife_pic_url_first;
    public int lesson_cls_amount_planon;//计划在线课程
    public String u_signature;//签名
    public String nickname;//昵称
    public String u_icon_url;//头像
    public String coach_bighead_rectangle_pic_url;
    public String coach_specialty;
    public String asanas_name;// 体式名字
    public String asanas_level2_category_names;// 体式类别
    public String asanas_detail_pic_url;// 体式图片
    public String life_title;// 生活栏目的标题
    public String life_topic_title;//生活栏目的话题名称
    public String life_image_url;//生活栏目图片
    public String live2_title;
    public String live2_detail_top_pic_url;
    public int live2_type;

    /**
     * True only when live2_type equals 2; any other value, including the default 0, gives false.
     */
    public boolean isPLive() {
        return live2_type == 2;
    }

    /**
     * Builds a new CoachBean on each call from this bean's id and coach fields. coach_icon_url
     * goes into u_icon_url, while coach_description and coach_bighead_rectangle_pic_url are not
     * copied.
     */
    public CoachBean getCoachBean() {
        CoachBean coachBean = new CoachBean();
        coachBean.id = this.id;
        coachBean.u_icon_url = this.coach_icon_url;
        coachBean.coach_dailylife_pic_url_first = this.coach_dailylife_pic_url_first;
        coachBean.coach_fullname = this.coach_fullname;
        coachBean.coach_share_intro = this.coach_share_intro;
        coachBean.coach_share_intro_weibo = this.coach_share_intro_weibo;
        coachBean.coach_share_thumb_url = this.coach_share_thumb_url;
        coachBean.coach_share_title = this.coach_share_title;
        coachBean.coach_specialty = this.coach_specialty;
        return coachBean;
    }
}
