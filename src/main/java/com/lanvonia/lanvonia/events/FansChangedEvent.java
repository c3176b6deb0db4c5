package com.lanvonia.lanvonia.events;

/**
 * Posted by the add-friend list when a follow box is toggled; handled as a UserFollowEvent.
 */
public class FansChangedEvent extends UserFollowEvent {

    public FansChangedEvent(String userId, boolean follow) {
        super(userId, follow);
    }
}
