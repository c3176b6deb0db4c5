/*
 * Venue record with location, contact, facilities, coaches, images and collection state; unlike
 * the activity and lesson beans it is not Serializable.
 */
package com.lanvonia.lanvonia.bean.yogagym;

import java.util.ArrayList;
import java.util.List;

public class YogaGymBean {
    public int id;
    public String venueName;
    public String venueAddress;
    public String venueMobile;
    public int status;
    public int venueApplyId;
    public String venueShort;
    public double longitude;
    public double latitude;
    public String remark;
    /**
     * userId is a long here, while the other beans in this package use int.
     */
    public long userId;
    public String createTime;
    public String coverImgUrl;
    public List<YogaGymFacilities> facilitiesVoList;
    public List<YogaGymTeacher> coachVoList;
    public String venueExplain;
    public ArrayList<String> imgUrlList;
    public boolean isCollection;
    public int collectionNum;
}
