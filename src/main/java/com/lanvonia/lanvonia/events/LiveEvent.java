/*
 * Event carrying one AppLive object in a public field.
 */
package com.lanvonia.lanvonia.events;

import com.lanvonia.lanvonia.wake.liveyoga.bean.AppLive;

public class LiveEvent {
    public AppLive live;

    public LiveEvent(AppLive live) {
        this.live = live;
    }
}
