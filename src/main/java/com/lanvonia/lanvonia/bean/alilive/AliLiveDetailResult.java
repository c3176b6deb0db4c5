/*
 * Response for one live session, carrying its details, the video info, file names used for web
 * playback and the booking status.
 */
package com.lanvonia.lanvonia.bean.alilive;

import com.lanvonia.lanvonia.bean.BaseResponse;

public class AliLiveDetailResult extends BaseResponse {

    /*** 直播详情 ***/
    public AliLiveDetailBean liveDetails;
    /*** 阿里云视频Vo ***/
    public AliLiveVideoVo videoVO;

    /*** 获取链接的 ：用于获取网页播放的 ***/
    public String lessonVedioLowFilename;
    public String lessonVedioHighFilename;
    public String lessonVedioHigh1080pFilename;
    public String lessonStreamMediaFilename;


    /*** 预约状态:  0:未预约  1:已预约 ***/
    public int appointmentStatus = 0;
}
