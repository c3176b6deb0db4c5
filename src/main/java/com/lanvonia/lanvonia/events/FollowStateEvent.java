/*
 * Carries one follow toggle: the user's id as a string, whether that user is now followed, and the
 * row position. All three are fixed at construction and exposed only through getters.
 */
package com.lanvonia.lanvonia.events;

/**
 * The follow box of a user row was toggled.
 */
public class FollowStateEvent {
    private String userId;
    private boolean follow;
    private int position;

    public FollowStateEvent(String userId, boolean follow, int position) {
        this.userId = userId;
        this.follow = follow;
        this.position = position;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isFollow() {
        return follow;
    }

    public int getPosition() {
        return position;
    }
}
