/*
 * Same shape as the detail event: one time value fixed at construction.
 */
package com.lanvonia.lanvonia.wake.liveyoga.event;

import android.support.annotation.Keep;

/**
 * 关闭直播观看事件
 */
@Keep
public class CloseWatchEvent {

    public long time;//时间

    public CloseWatchEvent(long time) {
        this.time = time;
    }
}
