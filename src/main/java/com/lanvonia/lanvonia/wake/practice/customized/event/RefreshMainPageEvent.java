/*
 * Event object carrying one integer type code; @Keep stops code shrinking from removing it.
 */
package com.lanvonia.lanvonia.wake.practice.customized.event;

import android.support.annotation.Keep;

@Keep
public class RefreshMainPageEvent {
    public RefreshMainPageEvent(int type) {
        this.type = type;
    }

    public int type;
}
