/*
 * The lessons of the current stage in rows, together with the day the user has practiced up to and
 * the stage's total number of days.
 */
package com.lanvonia.lanvonia.wake.practice.customized.bean;

import android.support.annotation.Keep;

import com.lanvonia.lanvonia.bean.lesson.AppLesson;

import java.io.Serializable;
import java.util.List;

@Keep
public class CustomizedListResp implements Serializable{

    public int clockDay; //已经练习到第几天
    public int targetDay;//环节天数
    public List<AppLesson> rows;
}
