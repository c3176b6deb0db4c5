package com.lanvonia.lanvonia.wake.selectedevents.bean;

import android.support.annotation.Keep;

/**
 * A user who signed up for an event (missing class, written from its callers).
 */
@Keep
public class ActUserListVO {

    private String nickname;
    private String uIconUrl;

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
}
