/*
 * Wraps the video base whose id, title and cover URL LittleVideoVOSBean reads for playback.
 */
package com.cydadex.net.bean;

import android.support.annotation.Keep;

@Keep
public class VideoVOBean {
    private VideoBaseBean videoBase;

    public VideoBaseBean getVideoBase() {
        return videoBase;
    }

    public void setVideoBase(VideoBaseBean videoBase) {
        this.videoBase = videoBase;
    }
}
