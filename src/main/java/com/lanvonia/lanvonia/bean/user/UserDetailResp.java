/*
 * Carries one user's profile data: id, nickname, avatar URL, sex, area, two signature texts, coach
 * fields, two fan counts, practice counters and a msg string. Each field is private and read
 * through a getter. All but favourTotal also have a setter, and no accessor checks, converts or
 * defaults the value it passes.
 */
package com.lanvonia.lanvonia.bean.user;

public class UserDetailResp {
    /**
     * Fields are declared between accessors throughout the class, and Java does not depend on that
     * order, so moving them changes nothing.
     */
    private String coachAuthenticationDescription;
    /**
     * This is one of two independent fan counts, the other being bFansNumber, and nothing here
     * relates or sums them.
     */
    private int aFansNumber;
    private int isCoachV;
    /**
     * The id is held as int, while UserAccountDetail keeps user_id as long, so an id above
     * Integer.MAX_VALUE cannot be stored here.
     */
    private int userId;
    private long uCreateAt;

    public String getCoachAuthenticationDescription() {
        return coachAuthenticationDescription;
    }

    public void setCoachAuthenticationDescription(String coachAuthenticationDescription) {
        this.coachAuthenticationDescription = coachAuthenticationDescription;
    }

    /**
     * The lower-case u after get, as in getuArea, differs from getUIconUrl and getSVipStatus. Code
     * that finds properties by accessor name depends on this exact spelling.
     */
    public long getuCreateAt() {
        return uCreateAt;
    }

    public void setuCreateAt(long uCreateAt) {
        this.uCreateAt = uCreateAt;
    }

    private int bFansNumber;
    /**
     * This is an int flag like isCoachV and sVipStatus. The class defines no constants for it and
     * accepts any value.
     */
    private int ifFans;
    private int coachTeachingAmount;
    /**
     * No setter exists, so within this class the value stays 0 unless the field is written
     * directly.
     */
    private int favourTotal;
    /**
     * Energy value is int here but long in UserAccountDetail.ud_energy_value, so copying a large
     * value across needs a narrowing cast.
     */
    private int udEnergyValue;
    private int udPracticedAmount;
    private int udPunchclockAccumulated;
    private String uIconUrl;
    private String coachGoodAt;
    private String wid;
    private String msg;

    /**
     * This field is independent of uSignature below, and the two texts are stored and returned
     * separately.
     */
    private String userSign;

    public String getUserSign() {
        return userSign;
    }

    public void setUserSign(String userSign) {
        this.userSign = userSign;
    }

    private int udPunchclockContinuous;
    private int sex;


    public String getWid() {
        return wid;
    }

    public void setWid(String wid) {
        this.wid = wid;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getuArea() {
        return uArea;
    }

    public void setuArea(String uArea) {
        this.uArea = uArea;
    }

    private String uArea;

    public String getuSignature() {
        return uSignature;
    }

    public void setuSignature(String uSignature) {
        this.uSignature = uSignature;
    }

    private String uSignature;

    /**
     * Nothing here links this int to the SVipStatus constants or limits its range.
     */
    private int sVipStatus;
    private String nickname;


    public int getAFansNumber() {
        return aFansNumber;
    }

    public void setAFansNumber(int aFansNumber) {
        this.aFansNumber = aFansNumber;
    }

    public int getBFansNumber() {
        return bFansNumber;
    }

    public void setBFansNumber(int bFansNumber) {
        this.bFansNumber = bFansNumber;
    }

    public String getCoachGoodAt() {
        return coachGoodAt;
    }

    public void setCoachGoodAt(String coachGoodAt) {
        this.coachGoodAt = coachGoodAt;
    }

    public int getCoachTeachingAmount() {
        return coachTeachingAmount;
    }

    public void setCoachTeachingAmount(int coachTeachingAmount) {
        this.coachTeachingAmount = coachTeachingAmount;
    }

    public int getIfFans() {
        return ifFans;
    }

    public void setIfFans(int ifFans) {
        this.ifFans = ifFans;
    }


    public int getIsCoachV() {
        return isCoachV;
    }

    public void setIsCoachV(int isCoachV) {
        this.isCoachV = isCoachV;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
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

    public int getUdEnergyValue() {
        return udEnergyValue;
    }

    public void setUdEnergyValue(int udEnergyValue) {
        this.udEnergyValue = udEnergyValue;
    }

    public int getUdPracticedAmount() {
        return udPracticedAmount;
    }

    public void setUdPracticedAmount(int udPracticedAmount) {
        this.udPracticedAmount = udPracticedAmount;
    }

    public int getUdPunchclockAccumulated() {
        return udPunchclockAccumulated;
    }

    public void setUdPunchclockAccumulated(int udPunchclockAccumulated) {
        this.udPunchclockAccumulated = udPunchclockAccumulated;
    }

    public int getUdPunchclockContinuous() {
        return udPunchclockContinuous;
    }

    public void setUdPunchclockContinuous(int udPunchclockContinuous) {
        this.udPunchclockContinuous = udPunchclockContinuous;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getFavourTotal() {
        return favourTotal;
    }


}
