/*
 * The response for a customized lesson, combining video playback info, the lesson's basic info,
 * the target user id and the day number. CUSTOMIZED_ID is a shared constant fixed at -100.
 */
package com.lanvonia.lanvonia.wake.practice.customized.bean;

import android.support.annotation.Keep;

import com.lanvonia.lanvonia.bean.lesson.AliPlayInfo;

import java.io.Serializable;

/**
 * 课程数据异步请求返回数据
 */

@Keep
public class CustomizedLesson implements Serializable {


    public AliPlayInfo vo; // 阿里视频信息


    public CustomizedLessonInfo getTargetVodInfoVO;// 课程基本信息

    /** 定制相关 */
    public static final int CUSTOMIZED_ID = -100;
    public int targetUserId;
    public int dayNum; //天数

}
