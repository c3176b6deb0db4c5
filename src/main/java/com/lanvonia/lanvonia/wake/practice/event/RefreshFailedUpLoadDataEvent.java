package com.lanvonia.lanvonia.wake.practice.event;

import android.support.annotation.Keep;

/**
 * 刷新上传失败数据事件
 */
@Keep
public class RefreshFailedUpLoadDataEvent {
}
