package com.lanvonia.lanvonia.wake.practice.lebo;

import android.support.annotation.Keep;

/**
 * 已选择投屏设备 (stands in for the missing event that LeboActivity posts when a receiver is picked).
 */
@Keep
public class DeviceSelectedEvent {
}
