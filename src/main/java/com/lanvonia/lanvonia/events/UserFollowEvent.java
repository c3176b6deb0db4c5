/*
 * An immutable value: both fields are set once in the constructor and only read afterwards, with
 * follow true for a follow and false for an unfollow.
 */
package com.lanvonia.lanvonia.events;

/**
 * The user followed or unfollowed another user.
 */
public class UserFollowEvent {
    private String userId;
    private boolean follow;

    public UserFollowEvent(String userId, boolean follow) {
        this.userId = userId;
        this.follow = follow;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isFollow() {
        return follow;
    }
}
