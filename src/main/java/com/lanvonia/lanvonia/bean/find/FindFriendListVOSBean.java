/*
 * One user row carrying that user's publications as UserPublishVOSBean entries, along with an id,
 * nickname, avatar URL and the int codes fansType, isCoachV and sVipStatus. There is no signature
 * field here, unlike FansVOSBean.
 */
package com.lanvonia.lanvonia.bean.find;

import java.util.List;

public class FindFriendListVOSBean {

    private int fansType;
    private int isCoachV;
    private String nickname;
    private int sVipStatus;
    private String uIconUrl;
    private int userId;
    /**
     * Null unless set. Each entry is a full UserPublishVOSBean, so it can be wrapped by
     * SelectedPublishBean or UserPublishVOSEntity for display, or turned into a share through
     * getShareBean.
     */
    private List<UserPublishVOSBean> userPublishVOS;

    public List<UserPublishVOSBean> getUserPublishVOS() {
        return userPublishVOS;
    }

    public void setUserPublishVOS(List<UserPublishVOSBean> userPublishVOS) {
        this.userPublishVOS = userPublishVOS;
    }

    public int getFansType() {
        return fansType;
    }

    public void setFansType(int fansType) {
        this.fansType = fansType;
    }

    public int getIsCoachV() {
        return isCoachV;
    }

    public void setIsCoachV(int isCoachV) {
        this.isCoachV = isCoachV;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getSVipStatus() {
        return sVipStatus;
    }

    public void setSVipStatus(int sVipStatus) {
        this.sVipStatus = sVipStatus;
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
