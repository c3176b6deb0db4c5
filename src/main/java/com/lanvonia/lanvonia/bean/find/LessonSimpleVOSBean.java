/*
 * Carries one lesson attached to a topic as plain fields, each with a getter and setter;
 * TopicDetailBean holds a list of these.
 */
package com.lanvonia.lanvonia.bean.find;

/**
 * A lesson linked to a topic.
 */
public class LessonSimpleVOSBean {
    /**
     * lessonId identifies the lesson; lessonSmallUrl is its small picture.
     */
    private int lessonId;
    private String lessonName;
    private String lessonSmallUrl;
    /**
     * lessonParticipateAmount is the count of people who joined the lesson, stored as sent.
     */
    private int lessonParticipateAmount;
    private int lessonCategory; // 0 basic, 2 meditation, 3 comprehensive, 4 plan

    public int getLessonId() {
        return lessonId;
    }

    public void setLessonId(int lessonId) {
        this.lessonId = lessonId;
    }

    public String getLessonName() {
        return lessonName;
    }

    public void setLessonName(String lessonName) {
        this.lessonName = lessonName;
    }

    public String getLessonSmallUrl() {
        return lessonSmallUrl;
    }

    public void setLessonSmallUrl(String lessonSmallUrl) {
        this.lessonSmallUrl = lessonSmallUrl;
    }

    public int getLessonParticipateAmount() {
        return lessonParticipateAmount;
    }

    public void setLessonParticipateAmount(int lessonParticipateAmount) {
        this.lessonParticipateAmount = lessonParticipateAmount;
    }

    public int getLessonCategory() {
        return lessonCategory;
    }

    /**
     * Any int is accepted here; a value outside the listed categories is kept without a check.
     */
    public void setLessonCategory(int lessonCategory) {
        this.lessonCategory = lessonCategory;
    }
}
