/*
 * Holds one lesson's fields as plain getters and setters; NewComerLessonAdapter reads them to fill
 * a row and to pick a detail screen.
 */
package com.lanvonia.lanvonia.wake.practice.newcomer.bean;

import android.support.annotation.Keep;

@Keep
public class LessonVOBean {

    private String lessonName;
    private int lessonLevel;
    private int lessonParticipateAmount;
    /**
     * Read by both switches in NewComerLessonAdapter; codes 0, 2, 3 and 4 are handled there, and
     * any other value gets only the cover and title.
     */
    private int lessonCategory;
    private String lessonSmallUrl;
    private String lessonMediumUrl;
    /**
     * Shown as the course count for categories 2, 3 and 4.
     */
    private int lessonClsAmount;
    private int lessonClsAmountPlanon;
    /**
     * Shown as the action count only for category 0.
     */
    private int lessonAcNum;
    /**
     * A double that the adapter divides by 60 and truncates for category 0, so 90.0 displays as 1.
     */
    private double lessonTimeAmount;
    /**
     * The coach name and icon URL are only shown for category 3.
     */
    private String coachFullname;
    private Object coachSpecialty;
    /**
     * Typed as Object, like isNew and lessonListSquarePicUrl, so any value can be stored here
     * without conversion.
     */
    private String coachIconUrl;
    /**
     * Passed to the detail screens as a String, an int or a long depending on the category.
     */
    private int id;
    private int parentId;
    private Object isNew;
    private Object lessonListSquarePicUrl;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLessonName() {
        return lessonName;
    }

    public void setLessonName(String lessonName) {
        this.lessonName = lessonName;
    }

    public int getLessonLevel() {
        return lessonLevel;
    }

    public void setLessonLevel(int lessonLevel) {
        this.lessonLevel = lessonLevel;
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

    public void setLessonCategory(int lessonCategory) {
        this.lessonCategory = lessonCategory;
    }

    public String getLessonSmallUrl() {
        return lessonSmallUrl;
    }

    public void setLessonSmallUrl(String lessonSmallUrl) {
        this.lessonSmallUrl = lessonSmallUrl;
    }

    public String getLessonMediumUrl() {
        return lessonMediumUrl;
    }

    public void setLessonMediumUrl(String lessonMediumUrl) {
        this.lessonMediumUrl = lessonMediumUrl;
    }

    public int getLessonClsAmount() {
        return lessonClsAmount;
    }

    public void setLessonClsAmount(int lessonClsAmount) {
        this.lessonClsAmount = lessonClsAmount;
    }

    public int getLessonClsAmountPlanon() {
        return lessonClsAmountPlanon;
    }

    public void setLessonClsAmountPlanon(int lessonClsAmountPlanon) {
        this.lessonClsAmountPlanon = lessonClsAmountPlanon;
    }

    public double getLessonTimeAmount() {
        return lessonTimeAmount;
    }

    public void setLessonTimeAmount(double lessonTimeAmount) {
        this.lessonTimeAmount = lessonTimeAmount;
    }

    public String getCoachFullname() {
        return coachFullname;
    }

    public void setCoachFullname(String coachFullname) {
        this.coachFullname = coachFullname;
    }

    public Object getCoachSpecialty() {
        return coachSpecialty;
    }

    public void setCoachSpecialty(Object coachSpecialty) {
        this.coachSpecialty = coachSpecialty;
    }

    public String getCoachIconUrl() {
        return coachIconUrl;
    }

    public void setCoachIconUrl(String coachIconUrl) {
        this.coachIconUrl = coachIconUrl;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public Object getIsNew() {
        return isNew;
    }

    public void setIsNew(Object isNew) {
        this.isNew = isNew;
    }

    public Object getLessonListSquarePicUrl() {
        return lessonListSquarePicUrl;
    }

    public void setLessonListSquarePicUrl(Object lessonListSquarePicUrl) {
        this.lessonListSquarePicUrl = lessonListSquarePicUrl;
    }

    public int getLessonAcNum() {
        return lessonAcNum;
    }

    public void setLessonAcNum(int lessonAcNum) {
        this.lessonAcNum = lessonAcNum;
    }
}
