/*
 * One saved venue entry linking a user id to a venue's name, address and cover.
 */
package com.lanvonia.lanvonia.bean.yogagym;

public class YogaGymCollectBean {
    public int id;
    public int userId;
    public int venueId;
    public String venueName;
    public String venueAddress;
    public String coverImgUrl;
    public int status;
    public String createTime;
}
