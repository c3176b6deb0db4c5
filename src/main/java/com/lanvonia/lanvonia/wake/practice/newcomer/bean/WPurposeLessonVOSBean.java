/*
 * Wraps one lesson entry in the newcomer list: the cover image URL, a redirect type, a jump URL
 * and the nested lesson data.
 */
package com.lanvonia.lanvonia.wake.practice.newcomer.bean;

import android.support.annotation.Keep;

@Keep
public class WPurposeLessonVOSBean {

    /**
     * NewComerLessonAdapter loads this as the row's cover image instead of the lesson's own
     * picture URLs.
     */
    private String picImg;
    private int redirectType;
    private String jumpUrl;
    /**
     * Must be non-null for binding and tapping, since both adapter methods call getLessonVO() and
     * read it without a check.
     */
    private LessonVOBean lessonVO;

    public String getPicImg() {
        return picImg;
    }

    public void setPicImg(String picImg) {
        this.picImg = picImg;
    }

    public int getRedirectType() {
        return redirectType;
    }

    public void setRedirectType(int redirectType) {
        this.redirectType = redirectType;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public LessonVOBean getLessonVO() {
        return lessonVO;
    }

    public void setLessonVO(LessonVOBean lessonVO) {
        this.lessonVO = lessonVO;
    }
}
