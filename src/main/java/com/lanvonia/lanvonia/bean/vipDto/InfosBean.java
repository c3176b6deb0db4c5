package com.lanvonia.lanvonia.bean.vipDto;

/**
 * One entry of the VIP detail page: type 1 banner picture, 2 coupon (channelId and couponId to claim it), above 3 a tab page with a name and picture.
 */
public class InfosBean {
    private int type;
    private String name;
    private String picUrl;
    private String channelId;
    private String couponId;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }
}
