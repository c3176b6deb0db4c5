/*
 * Carries one lesson's data as plain get/set pairs with no logic, and reaches callers through
 * GetUserCollectionLessonVOSBean. Setters store arguments unchanged, so unset primitives read 0
 * (0.0 for lessonTimeAmount) and unset references read null. @Keep stops code shrinking from
 * stripping or renaming the class and its members.
 */
package com.lanvonia.lanvonia.wake.mine.collection.bean;

import android.support.annotation.Keep;

@Keep
public class LessonVOBean {

    /**
     * Each int here defaults to 0, so a zero from the getter may mean the value was never set.
     */
    private int id;
    private String lessonName;
    private int lessonLevel;
    private int lessonParticipateAmount;
    private int lessonCategory;
    private String lessonSmallUrl;
    private String lessonMediumUrl;
    private int lessonClsAmount;
    private int lessonClsAmountPlanon;
    /**
     * The only floating-point field, so fractional values such as 1.5 are kept; it reads 0.0 when
     * unset.
     */
    private double lessonTimeAmount;
    private String coachFullname;
    /**
     * Typed as Object, like isNew and lessonListSquarePicUrl, so any value can be stored. Callers
     * must check its runtime type before casting, since a wrong cast throws ClassCastException.
     */
    private Object coachSpecialty;
    private String coachIconUrl;
    private int parentId;
    /**
     * Object rather than boolean, so null is possible and must be handled before any unboxing or
     * cast.
     */
    private Object isNew;
    /**
     * Unlike lessonSmallUrl and lessonMediumUrl this is not a String, so use it through instanceof
     * or String.valueOf, which turns null into the text null.
     */
    private Object lessonListSquarePicUrl;
    private int lessonAcNum;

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

    /**
     * Accepts any object, including null, and stores it without conversion.
     */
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

    /**
     * Stores the count unchanged; negative values are not rejected.
     */
    public void setLessonAcNum(int lessonAcNum) {
        this.lessonAcNum = lessonAcNum;
    }
}
