package com.lanvonia.lanvonia.wake.mine.settings.event;

import android.support.annotation.Keep;

/**
 * 修改密码事件
 */

@Keep
public class ChangePassWordEvent {
}
