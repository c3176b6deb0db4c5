/*
 * Serializable activity record that gathers venue, location, schedule, capacity, pricing, booking
 * state, region names and coach details into one flat object.
 */
package com.lanvonia.lanvonia.bean.yogagym;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class YogaGymActivityBean implements Serializable{
    public String activityMobile;
    public String weChatNumber;
    public String activityName;
    public String activityImgUrl;
    public String activityShort;
    public int venueId;
    public String venueName;
    public String venueImgUrl;
    public String activityAddress;
    public double longitude;
    public double latitude;
    public int activityId;
    /**
     * Start and end are longs, unlike the String times used by the vote beans.
     */
    public long startTime;
    public long endTime;
    public int activityLimitNum;
    public int activityAboutNum;
    /**
     * Prices use BigDecimal, which avoids binary rounding on amounts; as object fields they can be
     * null.
     */
    public BigDecimal activityPrice;
    public BigDecimal commissionAmount;
    public int activityStatus;

    public int bookedStatus;
    public int bookedId;

    public int userId;
    public int recommendStatus;
    public List<String> shortImgUrls;

    public String cityName;
    public String provinceName;
    public String regionName;

    public String coachName;
    public String coachIconUrl;
    public String coachRemark;
    public List<String> coachGoodAtsList;
}
