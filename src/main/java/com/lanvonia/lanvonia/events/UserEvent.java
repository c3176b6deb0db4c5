package com.lanvonia.lanvonia.events;

/**
 * The user's state changed; type 1 means the lesson lists must reload.
 */
public class UserEvent {
    private int type;

    public UserEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
