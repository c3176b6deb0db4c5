/*
 * Holds one participant's display data and progress for an event: a nickname, an icon link, an
 * integer status and two counts, quantity and completeQuantity. Each field is private and is read
 * and written only through its getter and setter, and no accessor checks or changes the value.
 * @Keep marks the class so code shrinking leaves it in place.
 */
package com.lanvonia.lanvonia.wake.selectedevents.bean;

import android.support.annotation.Keep;

/**
 * One participant of an event with the progress towards its target (missing class, written from its callers).
 */
@Keep
public class BoutiqueUserVOSBean {

    private String nickname;
    private String uIconUrl;
    private int status;
    private int quantity;
    private int completeQuantity;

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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public int getCompleteQuantity() {
        return completeQuantity;
    }

    public void setCompleteQuantity(int completeQuantity) {
        this.completeQuantity = completeQuantity;
    }
}
