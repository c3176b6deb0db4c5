/*
 * Parsed response that wraps the lessons shown in the custom lesson list.
 */
package com.lanvonia.lanvonia.wake.practice.recommend.bean;

import android.support.annotation.Keep;

import java.util.List;

@Keep
public class RecommendNewList {

    public List<RecommendLessonInfo> lessonList;

}
