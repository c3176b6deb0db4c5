package com.lanvonia.lanvonia.wake.everydayidea.bean;

import android.support.annotation.Keep;

/**
 * A recommended item under a daily tips column: picture and link (missing class, written from its callers).
 */
@Keep
public class PositionContentVOListBean {

    private String picImg;
    private String jumpUrl;

    public String getPicImg() {
        return picImg;
    }

    public void setPicImg(String picImg) {
        this.picImg = picImg;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }
}
