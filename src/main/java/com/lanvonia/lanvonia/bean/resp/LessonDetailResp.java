/*
 * Serializable lesson detail payload that groups the lesson and pLesson, ads, recommended lessons
 * and lives, comments and svip encouragement. It also holds a string-to-string category energy
 * map, group booking data and the distribution marketing link.
 */
package com.lanvonia.lanvonia.bean.resp;

import com.lanvonia.lanvonia.bean.ad.AppAd;
import com.lanvonia.lanvonia.bean.lesson.AppLesson;
import com.lanvonia.lanvonia.bean.vipDto.SvipEncouragement;
import com.lanvonia.lanvonia.wake.mine.dist.entity.DistMarketing;
import com.lanvonia.lanvonia.wake.practice.groupbooking.bean.GroupBookingLessonBean;
import com.lanvonia.lanvonia.wake.subject.entity.AppLessonAndLive;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * describe ：课程详情
 */

public class LessonDetailResp implements Serializable {
    /**
     * The fixed serialVersionUID keeps serialized instances readable after compatible field
     * changes; altering it makes previously serialized forms fail to deserialize.
     */
    private static final long serialVersionUID = -5297290398730926392L;
    public AppLesson lesson;
    public AppLesson pLesson;
    public List<AppAd> ads;
    public List<AppLessonAndLive> recommended;
    public CommentResp comments;
    public SvipEncouragement svipEncouragement;
    public Map<String, String> lessonCategoryEnergyInfo;
    public GroupBookingLessonBean groupBooking;

    public DistMarketing distributionMarketingLink;
}
