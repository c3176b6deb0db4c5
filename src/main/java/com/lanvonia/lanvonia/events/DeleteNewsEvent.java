package com.lanvonia.lanvonia.events;

/**
 * Posted by the feed adapter when the user deletes a post; handled as a DeletePostEvent.
 */
public class DeleteNewsEvent extends DeletePostEvent {

    public DeleteNewsEvent(int position, long postId, int source) {
        super(position, postId, source);
    }
}
