package com.lanvonia.lanvonia.wake.practice.event;

import android.support.annotation.Keep;

/**
 * 刷新修炼数据
 */
@Keep
public class RefreashPraticeDataMsg {

}
