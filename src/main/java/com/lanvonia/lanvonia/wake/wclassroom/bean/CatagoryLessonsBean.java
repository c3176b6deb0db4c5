/*
 * Holds separate lesson and live lists with no logic. LessonAndLiveBean can wrap items of either
 * kind into one typed list.
 */
package com.lanvonia.lanvonia.wake.wclassroom.bean;

import android.support.annotation.Keep;

import com.lanvonia.lanvonia.bean.lesson.AppLesson;
import com.lanvonia.lanvonia.wake.liveyoga.bean.AppLive;

import java.util.List;

//课程页课程列表
@Keep
public class CatagoryLessonsBean {
    public List<AppLesson> lessons;
    public List<AppLive> lives;
}
