/*
 * Holds one recently practiced lesson: its ids, name, coach, class count and category.
 */
package com.lanvonia.lanvonia.wake.search.bean;

import android.support.annotation.Keep;

@Keep
public class RecentPracticeLessonBean {
    public long id;//课程id
    public String lesson_name;//课程名字
    public String coach_fullname;//教练名字
    public int lesson_cls_amount;
    public int parent_id;//计划id
    public int lesson_category;//课程分类
}
