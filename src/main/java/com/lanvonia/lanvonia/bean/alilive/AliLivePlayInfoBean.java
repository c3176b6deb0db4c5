/*
 * Serializable play entry for one video stream; most numeric values arrive as strings, while
 * width, height and encrypt are ints and size is a nullable Long.
 */
package com.lanvonia.lanvonia.bean.alilive;

import java.io.Serializable;

public class AliLivePlayInfoBean implements Serializable {

    public String bitrate;
    public String complexity;
    public String playURL;
    public String definition;
    public String duration;
    public String format;
    public String fps;
    public int encrypt; //加密视频，0：非加密 1：加密
    public String jobId; //转码任务ID，encrypt 为 1 时存在
    public String plaintext; //加密视频，1：plaintext 有值；0：plaintext 为空
    public int height;
    public String preprocessStatus;
    public int width;
    public Long size;
    public String rand;//若生成的播放地址带鉴权key，则值为 1； 若未生成播放地址或者不带鉴权key，值为 0。
    public String streamType;
}
