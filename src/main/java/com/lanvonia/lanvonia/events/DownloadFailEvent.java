package com.lanvonia.lanvonia.events;

import android.support.annotation.Keep;

/**
 * 下载失败通知事件
 */
@Keep
public class DownloadFailEvent {

}
