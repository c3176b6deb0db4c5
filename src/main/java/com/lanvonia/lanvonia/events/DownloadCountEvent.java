/*
 * Keep-annotated event holding a download count, set once and read only through getCount.
 */
package com.lanvonia.lanvonia.events;

import android.support.annotation.Keep;

/**
 * 下载个数变化通知事件
 */
@Keep
public class DownloadCountEvent {
    private int count;
    public DownloadCountEvent(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
