/*
 * Event sent by the unbind dialog's confirm button, holding the type given to show.
 */
package com.lanvonia.lanvonia.wake.mine.settings.accountsafe.dialog;

import android.support.annotation.Keep;

/**
 * 解绑第三方账号事件类
 */

@Keep
public class CancleUserAccountEvent {
    public int type;

    public CancleUserAccountEvent(int type) {
        this.type = type;
    }
}
