/*
 * Holds one entry of the likes list as plain fields, each with a getter and setter: the liker's
 * id, name and avatar, the liked post's id, type and cover, and the time of the like.
 */
package com.lanvonia.lanvonia.bean.find;

/**
 * One like in the "likes" message list: who liked which post and when.
 */
public class FavourVOSBean {
    /**
     * userId, nickname and uIconUrl describe the user who gave the like.
     */
    private int userId;
    private String nickname;
    private String uIconUrl;
    /**
     * userPublishId is the id of the liked post; coverImgUrl is that post's cover picture.
     */
    private int userPublishId;
    private int type; // 1 photo post, 3 and 4 video
    private String coverImgUrl;
    /**
     * createTime is kept as a long exactly as received; no unit is applied here.
     */
    private long createTime;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getUIconUrl() {
        return uIconUrl;
    }

    public void setUIconUrl(String uIconUrl) {
        this.uIconUrl = uIconUrl;
    }

    public int getUserPublishId() {
        return userPublishId;
    }

    public void setUserPublishId(int userPublishId) {
        this.userPublishId = userPublishId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCoverImgUrl() {
        return coverImgUrl;
    }

    public void setCoverImgUrl(String coverImgUrl) {
        this.coverImgUrl = coverImgUrl;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
