/*
 * Carries one lesson entry of an event's detail: its name, an image link, a participant count and
 * a nested LessonVOBean. The fields are plain values with matching getters and setters and no
 * checks, so a null lessonVO or imgUrl reaches callers as it is. @Keep keeps the class through
 * code shrinking.
 */
package com.lanvonia.lanvonia.wake.selectedevents.bean;

import android.support.annotation.Keep;

/**
 * A lesson recommended by an event, with its participant count (missing class, written from its callers).
 */
@Keep
public class LessonAndActInfoDetail {

    private String name;
    private String imgUrl;
    private int lessonParticipateAmount;
    private LessonVOBean lessonVO;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getLessonParticipateAmount() {
        return lessonParticipateAmount;
    }

    public void setLessonParticipateAmount(int lessonParticipateAmount) {
        this.lessonParticipateAmount = lessonParticipateAmount;
    }

    public LessonVOBean getLessonVO() {
        return lessonVO;
    }

    public void setLessonVO(LessonVOBean lessonVO) {
        this.lessonVO = lessonVO;
    }
}
