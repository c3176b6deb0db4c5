/*
 * Holds the list of published items from one response, each a LittleVideoVOSBean that can be shown
 * as a video list item.
 */
package com.cydadex.net.bean;

import android.support.annotation.Keep;

import java.util.List;

@Keep
public class LittleVideoRespBean {
    private List<LittleVideoVOSBean> userPublishVOS;

    public List<LittleVideoVOSBean> getUserPublishVOS() {
        return userPublishVOS;
    }

    public void setUserPublishVOS(List<LittleVideoVOSBean> userPublishVOS) {
        this.userPublishVOS = userPublishVOS;
    }
}
