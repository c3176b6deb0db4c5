package com.lanvonia.lanvonia.events;

/**
 * A user row was acted on: either the follow box at position was toggled, or the user with
 * the given id was tapped in the feed of the given type (handled as a UserClickEvent).
 */
public class FollowEvent extends UserClickEvent {
    private int position;
    private boolean follow;

    public FollowEvent(long userId, int type) {
        super(userId, type);
    }

    public FollowEvent(int position, boolean follow) {
        super(0, 0);
        this.position = position;
        this.follow = follow;
    }

    public int getPosition() {
        return position;
    }

    public boolean isFollow() {
        return follow;
    }
}
