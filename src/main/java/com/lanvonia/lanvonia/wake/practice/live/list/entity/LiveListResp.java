/*
 * Maps a live-list response into three groups of AppLive: living and preview as plain lists, and
 * replays wrapped in a PageObject.
 */
package com.lanvonia.lanvonia.wake.practice.live.list.entity;

import android.support.annotation.Keep;

import com.lanvonia.lanvonia.bean.PageObject;
import com.lanvonia.lanvonia.wake.liveyoga.bean.AppLive;

import java.util.List;

@Keep
public class LiveListResp {
    public List<AppLive> livingLive2s;
    public List<AppLive> previewLive2s;
    public PageObject<AppLive> replayLive2s;
}
