/*
 * Basic info for one customized lesson: its name, image, video id, duration, difficulty and
 * efficacy, plus several related ids. It is Serializable so it can be passed along with the
 * lesson.
 */
package com.lanvonia.lanvonia.wake.practice.customized.bean;

import android.support.annotation.Keep;

import java.io.Serializable;

/**
 * 课程基本信息
 */
@Keep
public class CustomizedLessonInfo implements Serializable {
    public int id; //课程id
    public String targetVodName;
    public String imgUrl;
    public String videoId; //阿里云视频id
    public double duration;
    public int sourceId;  //营对应ID
    public int wTargetVodId;// 定制课程id
    public int wVodId;
    public int difficulty;// 难度
    public String efficacy;// 课程功效

}
