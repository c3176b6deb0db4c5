/*
 * Event object that carries a single time value set on construction.
 */
package com.lanvonia.lanvonia.wake.liveyoga.event;

import android.support.annotation.Keep;

/**
 * 关闭直播详情事件
 */
@Keep
public class CloseDetailEvent {

    public long time;//时间

    public CloseDetailEvent(long time) {
        this.time = time;
    }
}
