/*
 * Groups lesson lists by kind, topic lists, union lists, live lists split three ways, carousels,
 * categories and position banners into one Serializable object of public fields with no logic, so
 * every list stays null until assigned.
 */
package com.lanvonia.lanvonia.wake.wclassroom.bean;

import android.support.annotation.Keep;

import com.lanvonia.lanvonia.bean.banner.CarouselEntity;
import com.lanvonia.lanvonia.bean.banner.CarouselNewEntity;
import com.lanvonia.lanvonia.bean.lesson.AppLesson;
import com.lanvonia.lanvonia.wake.liveyoga.bean.AppLive;

import java.io.Serializable;
import java.util.List;

/**
 * Keep tells code shrinking to leave this class and its members in place.
 */
@Keep
public class WLessonBean implements Serializable {
    /**
     * A fixed version id: changing it makes Java serialization reject instances written under the
     * old value.
     */
    private static final long serialVersionUID = 2037712251601939997L;

    public List<AppLesson> meditationLessons;
    public List<AppLesson> lectureLessons;

    public List<AppLesson> commonLessons;
    public List<AppLesson> comprehensive2Lessons;
    public List<WellChooseTopicBean> topics;
    public List<AppLesson> trainingPlans;
    public List<UnionBean> unions;
    public List<AppLive> livingLives;
    public List<AppLive> previewLives;
    public List<AppLive> playbackLives;

    //轮播
    public List<CarouselEntity>chosenCarousels;
    public List<CarouselEntity>meditationCarousels;
    public List<CarouselEntity>liveCarousels;
    public List<CarouselEntity>lessonCarousels;


    //分类
    public List<SubjectBean> wPositionLessonTypeList;

    //定位banner
    public List<CarouselNewEntity> positionBannerList;

    public WLessonBean() {

    }
}
