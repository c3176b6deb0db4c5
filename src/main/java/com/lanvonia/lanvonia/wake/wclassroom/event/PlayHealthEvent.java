/*
 * Event object carrying one int position for subscribers.
 */
package com.lanvonia.lanvonia.wake.wclassroom.event;

import android.support.annotation.Keep;

@Keep
public class PlayHealthEvent {
    public int position;

    public PlayHealthEvent(int position) {
        this.position = position;
    }
}
