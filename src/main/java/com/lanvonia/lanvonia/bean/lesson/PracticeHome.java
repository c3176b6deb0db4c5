/*
 * Holds the practice home page data: weekly flags and time, lesson groups, recommendations,
 * carousels, live sessions, bonus info, camp data and the latest wake-publish id. Only the
 * group-booking count is private, and showGroupBooking() turns it into a yes or no.
 */
package com.lanvonia.lanvonia.bean.lesson;

import com.lanvonia.lanvonia.bean.banner.CarouselEntity;
import com.lanvonia.lanvonia.bean.energy.EnergyTriggerBonusNotify;
import com.lanvonia.lanvonia.bean.vipDto.SvipGuide;
import com.lanvonia.lanvonia.wake.liveyoga.bean.AppLive;
import com.lanvonia.lanvonia.wake.practice.main.RecommendTodayBean;
import com.lanvonia.lanvonia.wake.practice.trainningclub.bean.PracticeHomeCampBean;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 练习页的数据 Bean
 */

public class PracticeHome implements Serializable {
    private static final long serialVersionUID = -8825791958170038035L;
    /**
     * Each element is a map from string keys to integers. The keys are whatever the response
     * provides.
     */
    public List<Map<String, Integer>> weekPracticeFlag;//包括打卡和未打卡的
    public List<AppLesson> allLessonList;
    public double logPracticeTime;//一周练习的时长
    public List<RecommendTodayBean> recommendedByDay;
    public List<AppLesson> last_lessons;
    public List<AppLesson> common_lessons;//基础课
    public List<AppLesson> meditation_lessons;//冥想课
    public List<AppLesson> comprehensive2_lessons;//综合课
    public SvipGuide svipGuide;//护航信息

    public List<CarouselEntity> carousels;
    public List<AppLive> livingLive;//正在直播的直播
    public List<AppLive> lives;//过去24小时的直播

    public EnergyTriggerBonusNotify energyTriggerBonusNotify;

    public PracticeHomeCampBean camp;
    public int max_wake_publish_id; // 最大的唤醒发布id

    /**
     * Private, with no getter, so showGroupBooking() is the only way to read it.
     */
    private int groupBookingAmount; // 结伴中的课程

    /**
     * 是否展示拼团入口
     */
    public boolean showGroupBooking () {
        // True for any positive count. For example, 3 gives true, while 0 or any negative value
        // gives false.
        return groupBookingAmount > 0 ? true : false;
    }

}
