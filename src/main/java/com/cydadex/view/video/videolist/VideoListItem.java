package com.cydadex.view.video.videolist;

import com.aliyun.vodplayer.media.AliyunVidSts;

/**
 * An entry of a paged video list: what to show before playback starts and how to play it.
 */
public abstract class VideoListItem {

    public abstract SourceType getSourceType();

    /**
     * URL of the picture shown until the first frame is played.
     */
    public abstract String getFirstFrame();

    public abstract AliyunVidSts getVidStsSource();

    /**
     * Width-to-height ratio of the video, as sent by the server, or null.
     */
    public abstract String getRatio();
}
