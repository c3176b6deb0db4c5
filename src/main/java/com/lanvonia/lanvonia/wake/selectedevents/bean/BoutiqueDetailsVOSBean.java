/*
 * Holds one activity's detail data: turntable link, texts, picture, counts, begin and end values,
 * a string list and a list of user entries. It is a plain data holder with a getter and setter per
 * field and no logic. @Keep stops code shrinking from removing or renaming it, so reflection-based
 * mappers still find the field names.
 */
package com.lanvonia.lanvonia.wake.selectedevents.bean;

import android.support.annotation.Keep;

import java.util.List;

@Keep
public class BoutiqueDetailsVOSBean {

    /**
     * turntableId and turntableStatus are plain ints; when absent from the parsed data they stay
     * 0.
     */
    private int turntableId;
    private int turntableStatus;

    private String actIntroduce;
    private String actAdvantages;
    private int participationNum;
    private String fullscreenPicImg;
    private String ruleDescription;
    /**
     * beginTime and endTime are stored as ints exactly as received; nothing here converts them.
     */
    private int beginTime;
    private int endTime;
    private String name;
    private String rewardDesc;
    /**
     * A list of strings with no further structure; it may be null if not set.
     */
    private List<String> list;
    /**
     * The field name starts with "get", so its accessors become getGetBActUserListVOS and
     * setGetBActUserListVOS. A mapper matching by field name needs that exact key.
     */
    private List<ActUserListVO> getBActUserListVOS;

    public int getTurntableId() {
        return turntableId;
    }

    public void setTurntableId(int turntableId) {
        this.turntableId = turntableId;
    }

    public int getTurntableStatus() {
        return turntableStatus;
    }

    public void setTurntableStatus(int turntableStatus) {
        this.turntableStatus = turntableStatus;
    }

    public String getFullscreenPicImg() {
        return fullscreenPicImg;
    }

    public void setFullscreenPicImg(String fullscreenPicImg) {
        this.fullscreenPicImg = fullscreenPicImg;
    }

    public List<String> getList() {
        return list;
    }

    public void setList(List<String> list) {
        this.list = list;
    }

    public String getActIntroduce() {
        return actIntroduce;
    }

    public void setActIntroduce(String actIntroduce) {
        this.actIntroduce = actIntroduce;
    }

    public String getActAdvantages() {
        return actAdvantages;
    }

    public void setActAdvantages(String actAdvantages) {
        this.actAdvantages = actAdvantages;
    }

    public int getParticipationNum() {
        return participationNum;
    }

    public void setParticipationNum(int participationNum) {
        this.participationNum = participationNum;
    }

    public String getRuleDescription() {
        return ruleDescription;
    }

    public void setRuleDescription(String ruleDescription) {
        this.ruleDescription = ruleDescription;
    }

    public int getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(int beginTime) {
        this.beginTime = beginTime;
    }

    public int getEndTime() {
        return endTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRewardDesc() {
        return rewardDesc;
    }

    public void setRewardDesc(String rewardDesc) {
        this.rewardDesc = rewardDesc;
    }

    /**
     * Returns the stored list itself, so changes made by a caller show up in this bean.
     */
    public List<ActUserListVO> getGetBActUserListVOS() {
        return getBActUserListVOS;
    }

    /**
     * Stores the given list reference as is, including null.
     */
    public void setGetBActUserListVOS(List<ActUserListVO> getBActUserListVOS) {
        this.getBActUserListVOS = getBActUserListVOS;
    }

}
