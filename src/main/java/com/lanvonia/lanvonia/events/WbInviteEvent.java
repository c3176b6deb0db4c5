package com.lanvonia.lanvonia.events;

/**
 * The invite button of a Weibo friend row was tapped.
 */
public class WbInviteEvent {
    private int position;

    public WbInviteEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
