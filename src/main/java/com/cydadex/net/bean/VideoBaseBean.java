/*
 * Plain data holder for a video's id, title, cover URL, duration, status and creation time, with
 * one getter and setter per field. The @Keep annotation keeps the class and its members from being
 * removed or renamed when the code is shrunk.
 */
package com.cydadex.net.bean;

import android.support.annotation.Keep;

/**
 * Base data of a VOD video: its id, title, cover and length.
 */
@Keep
public class VideoBaseBean {
    private String videoId;
    private String title;
    private String coverURL;
    /**
     * Stored as a float; this class sets no unit for it.
     */
    private float duration;
    private String status;
    private String creationTime;

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCoverURL() {
        return coverURL;
    }

    public void setCoverURL(String coverURL) {
        this.coverURL = coverURL;
    }

    public float getDuration() {
        return duration;
    }

    public void setDuration(float duration) {
        this.duration = duration;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCreationTime() {
        return creationTime;
    }

    public void setCreationTime(String creationTime) {
        this.creationTime = creationTime;
    }
}
