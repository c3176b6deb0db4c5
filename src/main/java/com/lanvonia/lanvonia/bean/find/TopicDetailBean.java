/*
 * Holds a topic's detail page as plain fields, each with a getter and setter; the linked lessons
 * are LessonSimpleVOSBean entries.
 */
package com.lanvonia.lanvonia.bean.find;

import java.util.List;

/**
 * A topic's detail: its texts, pictures, the number of posts and the lessons linked to it.
 */
public class TopicDetailBean {
    private String name;
    private String content;
    /**
     * largeImgUrl and contentImgUrl are two separate picture addresses; neither falls back to the
     * other.
     */
    private String largeImgUrl;
    private String contentImgUrl;
    /**
     * publishNum is the number of posts under the topic as sent; nothing here counts them.
     */
    private int publishNum;
    /**
     * Null until set, so a topic with no lessons may hold null rather than an empty list.
     */
    private List<LessonSimpleVOSBean> lessonSimpleVOS;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLargeImgUrl() {
        return largeImgUrl;
    }

    public void setLargeImgUrl(String largeImgUrl) {
        this.largeImgUrl = largeImgUrl;
    }

    public String getContentImgUrl() {
        return contentImgUrl;
    }

    public void setContentImgUrl(String contentImgUrl) {
        this.contentImgUrl = contentImgUrl;
    }

    public int getPublishNum() {
        return publishNum;
    }

    public void setPublishNum(int publishNum) {
        this.publishNum = publishNum;
    }

    public List<LessonSimpleVOSBean> getLessonSimpleVOS() {
        return lessonSimpleVOS;
    }

    public void setLessonSimpleVOS(List<LessonSimpleVOSBean> lessonSimpleVOS) {
        this.lessonSimpleVOS = lessonSimpleVOS;
    }
}
