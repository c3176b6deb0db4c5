/*
 * Holds an event's detail as one mutable record: name and picture, status codes for the event,
 * attendance and joining, time figures in days and hours, the quantity and standard counts, a
 * nested BoutiqueDetailsVOSBean, a list of LessonAndActInfoDetail entries and a ShareVOBean. Every
 * field is private behind a getter and setter that store and return it unchanged, with no defaults
 * beyond Java's zero and null. @Keep keeps it through code shrinking.
 */
package com.lanvonia.lanvonia.wake.selectedevents.bean;

import android.support.annotation.Keep;

import com.lanvonia.lanvonia.wake.wclassroom.bean.ShareVOBean;
import java.util.List;

/**
 * Event detail: state, sign-up and progress of the user, share info (missing class, written from its callers).
 */
@Keep
public class SelectedDetailBean {

    private String actName;
    private String detailPicImg;
    private int status;
    private int attendStatus;
    private int joinStatus;
    private int days;
    private int hours;
    private int quantity;
    private int standard;
    private BoutiqueDetailsVOSBean boutiqueDetailsVOS;
    /**
     * The field name itself begins with "get", so its accessors are
     * getGetLessonAndActInfoDetailVOS and setGetLessonAndActInfoDetailVOS, and callers must use
     * those doubled names. The getter returns the same list reference the setter stored, so a
     * change made through that reference shows up here.
     */
    private List<LessonAndActInfoDetail> getLessonAndActInfoDetailVOS;
    /**
     * Stays null until it is set; ShareVOBean.getShareBean builds the shared link and text from
     * this object.
     */
    private ShareVOBean shareVO;

    public String getActName() {
        return actName;
    }

    public void setActName(String actName) {
        this.actName = actName;
    }

    public String getDetailPicImg() {
        return detailPicImg;
    }

    public void setDetailPicImg(String detailPicImg) {
        this.detailPicImg = detailPicImg;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getAttendStatus() {
        return attendStatus;
    }

    public void setAttendStatus(int attendStatus) {
        this.attendStatus = attendStatus;
    }

    public int getJoinStatus() {
        return joinStatus;
    }

    public void setJoinStatus(int joinStatus) {
        this.joinStatus = joinStatus;
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public int getHours() {
        return hours;
    }

    public void setHours(int hours) {
        this.hours = hours;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public int getStandard() {
        return standard;
    }

    public void setStandard(int standard) {
        this.standard = standard;
    }

    public BoutiqueDetailsVOSBean getBoutiqueDetailsVOS() {
        return boutiqueDetailsVOS;
    }

    public void setBoutiqueDetailsVOS(BoutiqueDetailsVOSBean boutiqueDetailsVOS) {
        this.boutiqueDetailsVOS = boutiqueDetailsVOS;
    }

    public List<LessonAndActInfoDetail> getGetLessonAndActInfoDetailVOS() {
        return getLessonAndActInfoDetailVOS;
    }

    public void setGetLessonAndActInfoDetailVOS(List<LessonAndActInfoDetail> getLessonAndActInfoDetailVOS) {
        this.getLessonAndActInfoDetailVOS = getLessonAndActInfoDetailVOS;
    }

    public ShareVOBean getShareVO() {
        return shareVO;
    }

    public void setShareVO(ShareVOBean shareVO) {
        this.shareVO = shareVO;
    }
}
