/*
 * A PageResponse page of LessonAllListBean entries that also defines the lessonCategory codes.
 */
package com.lanvonia.lanvonia.wake.wclassroom.bean;

import android.support.annotation.Keep;

import com.lanvonia.lanvonia.bean.vo.PageResponse;

import java.util.List;

@Keep
public class AllLessonListBean extends PageResponse {

    /**
     * No constant exists for code 1. These values match the category comment in LessonAllListBean
     * and the switch cases in WellChooseMoreAdapter.
     */
    public static final int CATEGORY_BASIC = 0;
    public static final int CATEGORY_MEDITATION = 2;
    public static final int CATEGORY_COMPREHENSIVE = 3;
    public static final int CATEGORY_PLAN = 4;
    public static final int CATEGORY_LECTURE = 5;

    public List<LessonAllListBean> lessonAllList;

    public List<LessonAllListBean> getLessonAllList() {
        return lessonAllList;
    }

    public void setLessonAllList(List<LessonAllListBean> lessonAllList) {
        this.lessonAllList = lessonAllList;
    }
}
