/*
 * Describes one event in a list: a numeric id, a name, a list picture link, a participant count,
 * status and join status codes, and a turntableId. Every field is private, with a getter and
 * setter that pass the value through unchanged. The int fields start at zero, so an unset
 * turntableId reads as 0 rather than as absent. @Keep keeps the class through code shrinking.
 */
package com.lanvonia.lanvonia.wake.selectedevents.bean;

import android.support.annotation.Keep;

/**
 * One event in the events list (missing class, written from its callers).
 */
@Keep
public class WActInfoVOSBean {

    private int id;
    private String name;
    private String listPicImg;
    private int participationNum;
    private int status;
    private int joinStatus;
    private int turntableId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getListPicImg() {
        return listPicImg;
    }

    public void setListPicImg(String listPicImg) {
        this.listPicImg = listPicImg;
    }

    public int getParticipationNum() {
        return participationNum;
    }

    public void setParticipationNum(int participationNum) {
        this.participationNum = participationNum;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getJoinStatus() {
        return joinStatus;
    }

    public void setJoinStatus(int joinStatus) {
        this.joinStatus = joinStatus;
    }

    public int getTurntableId() {
        return turntableId;
    }

    public void setTurntableId(int turntableId) {
        this.turntableId = turntableId;
    }
}
