package com.lanvonia.lanvonia.events;

/**
 * A user in a feed was tapped; type is the list the row is in.
 */
public class UserClickEvent {
    private long userId;
    private int type;

    public UserClickEvent(long userId, int type) {
        this.userId = userId;
        this.type = type;
    }

    public long getUserId() {
        return userId;
    }

    public int getType() {
        return type;
    }
}
