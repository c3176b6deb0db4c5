/*
 * User profile data for a personal page: follower counts, coach status and teaching data, practice
 * and punch-clock totals, energy value, profile text and registration time. Values sit in private
 * fields behind getter and setter pairs that pass them through unchanged. Flags such as ifFans,
 * isCoachV and sVipStatus are plain ints, not booleans, so callers compare them with numbers.
 */
package com.lanvonia.lanvonia.bean.resp;

public class UserDetailResp {
    /**
     * The two fan counts are separate ints, each with its own getter and setter; nothing here sums
     * them.
     */
    private int aFansNumber;                    //动态粉丝数（关注数）
    private int bFansNumber;                   //老师粉丝数（关注数）
    private String coachGoodAt;             //擅长标签
    private int coachTeachingAmount;    //教学数量
    /**
     * ifFans and sVipStatus are int flags whose allowed values are not defined in this class.
     */
    private int ifFans;                              //是否关注了Ta
    private int isCoachV;                          //是否老师 0：不是老师，1：是老师
    private String msg;                            //提示信息
    private String nickname;                    //用户昵称
    private int sVipStatus;                         //是否是svip
    private String uIconUrl;                     //用户头像URL
    /**
     * uSignature and userSign are two independent text fields; setting one leaves the other
     * unchanged.
     */
    private String uSignature;                    //个性签名
    private int udEnergyValue;                   //心流值
    private int udPracticedAmount;           //参加课程数量
    private int udPunchclockAccumulated;         //打卡数量
    private int udPunchclockContinuous;          //连续打卡天数
    /**
     * userId is an int, so it can hold ids only up to 2147483647.
     */
    private int userId;                                      //用户ID
    private String userSign;                   //个人签名,在用户个人主页
    private String wid;                           //老师的微信号
    /**
     * sex is a bare int; no mapping from numbers to values is defined here.
     */
    private int sex;                                  //性别
    private String uArea;                //居住城市

    /**
     * favourTotal has a getter but no setter, and nothing in this class assigns it, so it reads 0
     * unless the private field is written from outside the class's own methods.
     */
    private int favourTotal; //获赞总数

    //认证老师的详细介绍
    private String coachAuthenticationDescription;

    //用户注册时间
    private long uCreateAt;

    public String getCoachAuthenticationDescription() {
        return coachAuthenticationDescription;
    }

    public void setCoachAuthenticationDescription(String coachAuthenticationDescription) {
        this.coachAuthenticationDescription = coachAuthenticationDescription;
    }

    /**
     * Accessor names mix casing: getuCreateAt, getuArea and getuSignature keep the lowercase u,
     * while getUIconUrl, getAFansNumber and getSVipStatus capitalize the first letter; use these
     * exact names.
     */
    public long getuCreateAt() {
        return uCreateAt;
    }

    /**
     * uCreateAt is stored as a raw long; no unit or conversion is applied here.
     */
    public void setuCreateAt(long uCreateAt) {
        this.uCreateAt = uCreateAt;
    }

    public String getUserSign() {
        return userSign;
    }

    public void setUserSign(String userSign) {
        this.userSign = userSign;
    }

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

    public String getuSignature() {
        return uSignature;
    }

    public void setuSignature(String uSignature) {
        this.uSignature = uSignature;
    }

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

    /**
     * The parameter is named UIconUrl but is written to the field uIconUrl.
     */
    public void setUIconUrl(String UIconUrl) {
        this.uIconUrl = UIconUrl;
    }

    /**
     * udEnergyValue and the practice and punch-clock counts are ints passed through as given, with
     * no range or non-negative check.
     */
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
