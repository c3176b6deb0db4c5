/*
 * Plain data holder for one user row: id, nickname, avatar URL, signature, and three integer
 * flags. It has no logic, and every accessor reads or writes its field unchanged.
 */
package com.lanvonia.lanvonia.bean.find;

public class FansVOSBean {

    /**
     * fansType, isCoachV and sVipStatus are int codes, not booleans. This class gives their values
     * no meaning, so every comparison lives in the code that reads them.
     */
    private int fansType;
    private int isCoachV;
    private String nickname;
    private int sVipStatus;
    private String uIconUrl;
    private int userId;
    private String uSignature;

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

    public String getUSignature() {
        return uSignature;
    }

    public void setUSignature(String uSignature) {
        this.uSignature = uSignature;
    }
}
