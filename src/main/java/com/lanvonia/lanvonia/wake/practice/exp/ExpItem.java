/*
 * Wraps either a lesson or a live so the adapter can pick a layout by getItemType; only one of the
 * two fields is set. A lesson whose category is neither 4 nor 3 keeps itemType at its default 0,
 * the same value as TYPE_PLAN, so it displays and opens as a plan.
 */
package com.lanvonia.lanvonia.wake.practice.exp;

import android.support.annotation.Keep;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lanvonia.lanvonia.bean.lesson.AppLesson;
import com.lanvonia.lanvonia.wake.liveyoga.bean.AppLive;

@Keep
public class ExpItem implements MultiItemEntity {

    public static final int TYPE_PLAN = 0;
    public static final int TYPE_COMPREHENSIVE = 1;
    public static final int TYPE_LIVE = 2;

    public AppLesson lesson;
    public AppLive live;

    private int itemType;

    public ExpItem(AppLesson lesson) {
        this.lesson = lesson;
        // lesson_category: 4 = training plan, 3 = comprehensive lesson
        switch (lesson.lesson_category) {
            case 4:
                itemType = TYPE_PLAN;
                break;

            case 3:
                itemType = TYPE_COMPREHENSIVE;
                break;
        }
    }

    public ExpItem(AppLive live) {
        this.live = live;
        itemType = TYPE_LIVE;
    }

    @Override
    public int getItemType() {
        return itemType;
    }


}
