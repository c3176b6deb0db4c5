package com.lanvonia.lanvonia.events;

import com.lanvonia.lanvonia.wake.liveyoga.bean.AppLive;

/**
 * A live was bought or changed; live is its new state.
 */
public class LiveUpdateEvent extends LiveEvent {

    public LiveUpdateEvent(AppLive live) {
        super(live);
    }
}
