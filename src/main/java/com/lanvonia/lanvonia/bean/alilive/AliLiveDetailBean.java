/*
 * Serializable description of one live session shared with the web side. It holds schedule,
 * teacher, content and status fields, plus a helper that turns the numeric status into display
 * text.
 */
package com.lanvonia.lanvonia.bean.alilive;

import java.io.Serializable;

/**
 * Time fields use boxed Long, so they can be null, unlike the int fields, which default to 0.
 */
public class AliLiveDetailBean implements Serializable {
    //---------------------------------------和Web端通用属性--------------------------------------

    /*** 直播视频图 ***/
    public String liveImg;
    /*** 直播id ***/
    public int id;
    /*** 直播名字 ***/
    public String liveName;
    /*** 直播开始时间 ***/
    public Long liveStartTime;
    /*** 老师图像 ***/
    public String liveTeacherImg;
    /*** 直播简介 ***/
    public String liveIntro;
    /*** 直播老师名字 ***/
    public String liveTeacherName;
    /*** 创建时间 ***/
    public Long createTime;
    /*** 直播预约人数 ***/
    public int liveAppointmentsNumber;
    /*** 直播时长 ***/
    public int liveDuration;
    /*** 消耗热量 ***/
    public int consumeCalories;
    /*** 直播等级 ***/
    public String liveLessonLevel;
    /*** 直播状态(0:直播预告，1:正在直播，2：直播回放 )***/
    public int liveStatus;
    /*** 直播结束时间 ***/
    public Long liveEndTime;
    /*** 直播阿里云链接 ***/
    public String liveLink;
    /*** 适合人群 ***/
    public String suitableCrowd;
    /*** 本节视频所需器械 ***/
    public String equipment;
    /*** 上课前注意事项 ***/
    public String warn;
    /*** 本节视频使用的阿里云视频id ***/
    public String videoId;


    /*** 观看人数 ***/
    public int liveViewNumber;
    /*** 图片描述 ***/
    public String imageDesc;

    /*** 获取状态描述 ***/
    public String getLiveStatus() {
        // Maps liveStatus to a label: 0 gives the subscribe prompt, 1 live now and 2 replay; any
        // other value, including negative ones, gives the unknown-status text.
        if (liveStatus == 0) {
            return "立即订阅";
        } else if (liveStatus == 1) {
            return "正在直播";
        } else if (liveStatus == 2) {
            return "直播回放";
        } else {
            return "未知状态";
        }
    }
}
