/*
 * One recommended lesson: lesson_category selects which detail screen opens, and the string fields
 * fill a list row.
 */
package com.lanvonia.lanvonia.wake.practice.recommend.bean;

import android.support.annotation.Keep;

@Keep
public class RecommendLessonInfo {

    public int lesson_category;
    public int id;
    public String lesson_name;
    public String lesson_level;
    public String child_cls;
    public String lesson_short_intro;
    public String lesson_medium_url;


}
