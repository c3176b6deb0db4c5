/*
 * Serializable lesson record carrying pricing, venue and coach data, schedule and audit times,
 * audience, capacity, booking state, images and location.
 */
package com.lanvonia.lanvonia.bean.yogagym;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class YogaGymLessonBean implements Serializable {
    public int id;
    public String lessonName;
    public String lessonShort;
    /**
     * List price and sale price are separate BigDecimal values, and either can be null.
     */
    public BigDecimal lessonPrice;
    public BigDecimal lessonSalePrice;
    public int venueId;
    public String venueName;
    public String lessonAddress;
    public int venueCoachId;
    public String coachName;
    public String coachIconUrl;
    public String coachRemark;
    public List<String> coachGoodAtsList;
    /**
     * Schedule and audit times are longs rather than strings.
     */
    public long startTime;
    public long endTime;
    public long updateTime;
    public long createTime;
    public String lessonTargetUser;
    public int lessonPracticeNum;
    public String lessonNotice;
    public int showStatus;
    public int lessonLimitNum;
    /**
     * Declared as ArrayList, a concrete serializable type, so the image list serializes with the
     * bean.
     */
    public ArrayList<String> lessonImgUrlList;
    public double longitude;
    public double latitude;
    public int lessonType;
    public int bookedId;
    public int bookedStatus;
    public List<String> lessonTargetList;
    public int lessonBookedNum;
    public String mobile;

    public int num;
}
