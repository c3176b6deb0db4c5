/*
 * Wraps either an AppLesson or an AppLive as one multi-type list entry. The view type comes from
 * the lesson's category, or is fixed to TYPE_LIVE for a live. Each constructor sets only one of
 * the two fields.
 */
package com.lanvonia.lanvonia.wake.practice.recommend.detail;

import android.support.annotation.Keep;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lanvonia.lanvonia.bean.lesson.AppLesson;
import com.lanvonia.lanvonia.wake.liveyoga.bean.AppLive;

@Keep
public class CustomLessonItem implements MultiItemEntity {

    public AppLesson lesson;
    public AppLive appLive;

    public static final int TYPE_BASIC = 0;
    public static final int TYPE_COMPREHENSIVE = 3;
    public static final int TYPE_MEDITATION = 2;
    public static final int TYPE_PLAN = 4;
    public static final int TYPE_LIVE = 5;

    private int itemType;

    public CustomLessonItem(AppLesson lesson) {
        this.lesson = lesson;
        // Category codes 0, 2, 3 and 4 map onto equal type values; any other code leaves itemType
        // at its default 0, the same as TYPE_BASIC.
        switch (lesson.lesson_category) {
            case 0://基础课
                itemType = TYPE_BASIC;
                break;
            case 2://冥想
                itemType = TYPE_MEDITATION;
                break;
            case 3://综合课
                itemType = TYPE_COMPREHENSIVE;
                break;
            case 4://计划
                itemType = TYPE_PLAN;
                break;
        }
    }

    public CustomLessonItem(AppLive appLive) {
        this.appLive = appLive;
        itemType = TYPE_LIVE;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
