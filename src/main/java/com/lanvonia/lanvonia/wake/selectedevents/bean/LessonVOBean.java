/*
 * Holds one lesson record: id, name, level, counts, picture URLs, time amount, coach details and a
 * parent id. It is a plain data holder with a getter and setter per field and no logic. @Keep
 * stops code shrinking from removing or renaming it, so the field names stay as written.
 */
package com.lanvonia.lanvonia.wake.selectedevents.bean;

import android.support.annotation.Keep;

@Keep
public class LessonVOBean {

    /**
     * Int fields default to 0 when a value is never set.
     */
    private int id;
    private String lessonName;
    private int lessonLevel;
    private int lessonParticipateAmount;
    private int lessonCategory;
    private String lessonSmallUrl;
    private String lessonMediumUrl;
    /**
     * lessonClsAmount and lessonClsAmountPlanon are separate counts, each set and read on its own.
     */
    private int lessonClsAmount;
    private int lessonClsAmountPlanon;
    /**
     * The only double field, so the time amount may hold a fraction, e.g. 12.5.
     */
    private double lessonTimeAmount;
    private String coachFullname;
    /**
     * Typed as Object, so any JSON value type is accepted. Gson, used for parsing in this package,
     * gives an untyped Object a String, Double, List or Map depending on the JSON.
     */
    private Object coachSpecialty;
    private String coachIconUrl;
    /**
     * parentId is kept as an int on its own; nothing here links it to another bean.
     */
    private int parentId;
    /**
     * isNew is an Object, not a boolean, so a caller must check its runtime type before using it
     * as a flag.
     */
    private Object isNew;
    /**
     * Also an Object, even though other picture URLs in this class are Strings.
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

    /**
     * Returns the double unchanged; nothing here rounds or formats it.
     */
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

    /**
     * Returns whatever was stored, possibly null; the caller must cast it.
     */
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

    /**
     * The result may be any type or null, so the caller checks with instanceof before casting.
     */
    public Object getIsNew() {
        return isNew;
    }

    public void setIsNew(Object isNew) {
        this.isNew = isNew;
    }

    /**
     * Unlike getLessonSmallUrl, this returns Object, so the caller must convert it to a String.
     */
    public Object getLessonListSquarePicUrl() {
        return lessonListSquarePicUrl;
    }

    public void setLessonListSquarePicUrl(Object lessonListSquarePicUrl) {
        this.lessonListSquarePicUrl = lessonListSquarePicUrl;
    }

    /**
     * lessonAcNum defaults to 0 if never set.
     */
    public int getLessonAcNum() {
        return lessonAcNum;
    }

    public void setLessonAcNum(int lessonAcNum) {
        this.lessonAcNum = lessonAcNum;
    }
}
