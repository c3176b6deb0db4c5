/*
 * A public-field lesson record read by WellChooseMoreAdapter. It is Serializable, and isBNew is
 * its only logic.
 */
package com.lanvonia.lanvonia.wake.wclassroom.bean;

import android.support.annotation.Keep;

import java.io.Serializable;

@Keep
public class LessonInfoBean implements Serializable {

    public long id;
    public double lessonTimeAmount;
    public String lessonName;
    public int parentId;
    public int lessonLevel;
    public int lessonCategory;
    public int lessonIsNew;
    public String lessonSmallUrl;
    public String lessonMediumUrl;
    public int lessonParticipateAmount ;
    public int lessonClsAmount;
    public int lessonClsAmountPlanon;
    public String coachFullname;
    public String coachSpecialty;
    public String coachIconUrl;
    public int isSvip;
    public String lessonListSquarePicUrl;
    public int isCollection;
    public int isAdd; //0未添加，1已添加
    public int isNew;// 是否新内容 1:新2:否

    /**
     * True only when lessonIsNew is 1. The separate isNew field is not read here.
     */
    public boolean isBNew() {
        return lessonIsNew == 1;
    }
}
