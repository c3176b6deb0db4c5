package com.lanvonia.lanvonia.events;

import com.lanvonia.lanvonia.wake.liveyoga.bean.AppLive;

/**
 * Posted when the order for a live was paid.
 */
public class LiveOrderPaidEvent extends LiveUpdateEvent {

    public LiveOrderPaidEvent(AppLive live) {
        super(live);
    }
}
