/*
 * Groups recommended AppLesson lists by kind, alongside a list of AppLive entries, matching the
 * lesson and live cases that CustomLessonItem wraps.
 */
package com.lanvonia.lanvonia.wake.practice.recommend.detail;

import android.support.annotation.Keep;

import com.lanvonia.lanvonia.bean.lesson.AppLesson;
import com.lanvonia.lanvonia.wake.liveyoga.bean.AppLive;

import java.util.List;

@Keep
public class CustomLessonResp {

    public List<AppLesson> common_lessons;//推荐的基础课
    public List<AppLesson> trainingPlans;//推荐的训练计划
    public List<AppLesson> comprehensive2_lessons;//综合课
    public List<AppLesson> meditation_lessons;//冥想课
    public List<AppLive> live2s;
}
