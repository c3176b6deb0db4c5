/*
 * Describes one lesson of a camp: its day number, duration, intro, cover image and lock status,
 * plus a playback info object and four video qualities, each given as a file path, a media path
 * and a size. getVideos turns those quality fields into a list of AppVideo entries.
 */
package com.lanvonia.lanvonia.wake.practice.trainningclub.bean;

import android.support.annotation.Keep;
import android.text.TextUtils;

import com.lanvonia.lanvonia.bean.lesson.AliPlayInfo;
import com.lanvonia.lanvonia.bean.lesson.AppVideo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Keep
/** 对应课程信息 */
public class TrainningClubLesson implements Serializable {
    // 课程的id
    public long id;
    // 课程名称
    public String name;
    // 第几天
    public int daySort;
    // 学习的时长
    public int lengthTime;
    // 课程的介绍内容
    public String intro;
    // 缩略图
    public String coverImg;
    // 用于标识当前课程的点播状态
    // 1 免费看
    // 2 正常
    // 3、4 加锁
    public int item_status;

    // 用于播放的
    public AliPlayInfo videoVO;

    /**
     * Each quality counts as present only when both its path and its media path are non-empty; the
     * size is not checked.
     */
    public  String vedio1080pPath;
    public  String vedio720pPath;
    public  String vedio540pPath;
    public  String vedio360pPath;

    public  String vedio1080pMediaPath;
    public  String vedio720pMediaPath;
    public  String vedio540pMediaPath;
    public  String vedio360pMediaPath;

    public  int vedio1080pSize;
    public  int vedio720pSize;
    public  int vedio540pSize;
    public  int vedio360pSize;

    /**
     * Builds a new list from highest to lowest quality, 1080p as type 4 down to 360p as type 1,
     * skipping any quality missing a path. With only the 720p and 360p pairs set, the list holds
     * 高清 (type 3) then 流畅 (type 1); with none set it is empty.
     */
    public List<AppVideo> getVideos(){
        List<AppVideo> appVideos = new ArrayList<>();
        if (!TextUtils.isEmpty(vedio1080pMediaPath)&&!TextUtils.isEmpty(vedio1080pPath)){ // 超清
            AppVideo appVideo = new AppVideo();
            appVideo.setQualityName("超清").setQualityType(4).setVedio_filename(vedio1080pPath).setStream_media_filename(vedio1080pMediaPath).setTotalsize(vedio1080pSize);
            appVideos.add(appVideo);
        }

        if (!TextUtils.isEmpty(vedio720pPath)&&!TextUtils.isEmpty(vedio720pMediaPath)){ // 高清
            AppVideo appVideo = new AppVideo();
            appVideo.setQualityName("高清").setQualityType(3).setVedio_filename(vedio720pPath).setStream_media_filename(vedio720pMediaPath).setTotalsize(vedio720pSize);
            appVideos.add(appVideo);
        }

        if (!TextUtils.isEmpty(vedio540pPath)&&!TextUtils.isEmpty(vedio540pMediaPath)){ // 标清
            AppVideo appVideo = new AppVideo();
            appVideo.setQualityName("标清").setQualityType(2).setVedio_filename(vedio540pPath).setStream_media_filename(vedio540pMediaPath).setTotalsize(vedio540pSize);
            appVideos.add(appVideo);
        }
        if (!TextUtils.isEmpty(vedio360pPath)&&!TextUtils.isEmpty(vedio360pMediaPath)){ // 流畅
            AppVideo appVideo = new AppVideo();
            appVideo.setQualityName("流畅").setQualityType(1).setVedio_filename(vedio360pPath).setStream_media_filename(vedio360pMediaPath).setTotalsize(vedio360pSize);
            appVideos.add(appVideo);
        }
        return  appVideos;
    }
}
