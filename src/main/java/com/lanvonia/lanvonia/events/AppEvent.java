package com.lanvonia.lanvonia.events;

/**
 * An app-level notice closed: 1 coupon gift, 2 new lesson dialog, 3 new lesson notice.
 */
public class AppEvent {
    public int type;

    public AppEvent(int type) {
        this.type = type;
    }
}
