/*
 * User row with a fansSize count, a dynamicSize count, an isFollow flag, a nickname, an avatar URL
 * and a user id. Every accessor passes its value through unchanged.
 */
package com.lanvonia.lanvonia.bean.find;

public class RecommendFansVOListBean {

    private int fansSize;
    private int dynamicSize;
    /**
     * isFollow is an int, not a boolean, so the meaning of each value is set by whoever fills it.
     * No method here interprets it.
     */
    private int isFollow;
    private String nickname;
    private String uIconUrl;
    private int userId;

    public int getFansSize() {
        return fansSize;
    }

    public void setFansSize(int fansSize) {
        this.fansSize = fansSize;
    }

    public int getDynamicSize() {
        return dynamicSize;
    }

    public void setDynamicSize(int dynamicSize) {
        this.dynamicSize = dynamicSize;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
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

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
