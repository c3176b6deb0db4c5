/*
 * Groups LiveInfoBean entries into three lists named living, preview and playback, with no logic.
 */
package com.lanvonia.lanvonia.wake.wclassroom.bean;

import android.support.annotation.Keep;

import java.util.List;

@Keep
public class Live2ListResp {

    public List<LiveInfoBean> livingLives;
    public List<LiveInfoBean> previewLives;
    public List<LiveInfoBean> playbackLives;
}
