/*
 * Gathers everything the lesson detail screen receives in one response. That includes the lesson
 * itself, a second AppLesson in pLesson, comments, energy info, recommendations, ads, the
 * distribution link, membership progress, vipType and group-booking data. It is a plain
 * Serializable holder with no logic.
 */
package com.lanvonia.lanvonia.bean.lesson;

import com.lanvonia.lanvonia.bean.ad.AppAd;
import com.lanvonia.lanvonia.bean.resp.CommentResp;
import com.lanvonia.lanvonia.bean.vipDto.SvipEncouragement;
import com.lanvonia.lanvonia.wake.mine.dist.entity.DistMarketing;
import com.lanvonia.lanvonia.wake.practice.groupbooking.bean.GroupBookingLessonBean;
import com.lanvonia.lanvonia.wake.subject.entity.AppLessonAndLive;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 服务器返回的数据
 */

public class LessonDetailResp implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized instances compatible. Changing it breaks reading
     * earlier copies.
     */
    private static final long serialVersionUID = -5297290398730926392L;
    public AppLesson lesson;
    public AppLesson pLesson;
    public CommentResp comments;
    /**
     * 能量值信息
     */
    public Map<String, String> lessonCategoryEnergyInfo;
    /**
     * 推荐课程
     */
    public List<AppLessonAndLive> recommended;

    /**
     * 广告图
     */
    public List<AppAd> ads;
    public DistMarketing distributionMarketingLink;
    /**
     * 会员进度条
     */
    public SvipEncouragement svipEncouragement;

    /**
     * A plain int with no constants or checks here, so the meaning of each value is set by the
     * code that reads it.
     */
    public int vipType;

    /**
     * 结伴Bean
     */
    public GroupBookingLessonBean groupBooking;

}
