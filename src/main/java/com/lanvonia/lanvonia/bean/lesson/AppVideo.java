/*
 * Describes one selectable video quality: a numeric level from the constants below, a display
 * name, the plain and streaming file names, and the total size. Each setter returns this, so a
 * full instance can be built in one chained expression.
 */
package com.lanvonia.lanvonia.bean.lesson;

import java.io.Serializable;

public class AppVideo implements Serializable {

    /**
     * 极速 360
     */
    public static final int VIDEO_QUALITY_360 = 1;
    /**
     * 标清 540
     */
    public static final int VIDEO_QUALITY_540 = 2;

    /**
     * 高清 720
     */
    public static final int VIDEO_QUALITY_720 = 3;
    /**
     * 全高清 1080
     */
    public static final int VIDEO_QUALITY_1080 = 4;

    /**
     * 未知清晰度
     */
    public static final int VIDEO_QUALITY_UNKNOW = 0;

    /**
     * Expected to hold one of the VIDEO_QUALITY constants, which run from 0 (unknown) to 4 (1080).
     * The setter stores any int without checking it.
     */
    private int qualityType;
    // 清晰度
    private String qualityName;
    // 视频文件名
    private String vedio_filename;
    // 流媒体文件名
    private String stream_media_filename;
    // 总大小
    private long totalsize;

    public int getQualityType() {
        return qualityType;
    }

    /**
     * Returns this instead of void so calls can be chained, e.g. new
     * AppVideo().setQualityType(VIDEO_QUALITY_720).setQualityName(...).
     */
    public AppVideo setQualityType(int qualityType) {
        this.qualityType = qualityType;
        return this;
    }

    public String getQualityName() {
        return qualityName;
    }

    public AppVideo setQualityName(String qualityName) {
        this.qualityName = qualityName;
        return this;
    }

    public String getVedio_filename() {
        return vedio_filename;
    }

    public AppVideo setVedio_filename(String vedio_filename) {
        this.vedio_filename = vedio_filename;
        return this;
    }

    public String getStream_media_filename() {
        return stream_media_filename;
    }

    public AppVideo setStream_media_filename(String stream_media_filename) {
        this.stream_media_filename = stream_media_filename;
        return this;
    }

    public long getTotalsize() {
        return totalsize;
    }

    /**
     * totalsize is a long, so sizes above Integer.MAX_VALUE fit here.
     */
    public AppVideo setTotalsize(long totalsize) {
        this.totalsize = totalsize;
        return this;
    }
}
