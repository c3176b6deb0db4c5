package com.lanvonia.lanvonia.events;

/**
 * The user asked to delete one of their posts in a feed: its row, its id and the list it came
 * from (type and source are the same value).
 */
public class DeletePostEvent {
    public int type;
    public int source;
    private int position;
    private long postId;

    public DeletePostEvent(int position, long postId, int source) {
        this.position = position;
        this.postId = postId;
        this.source = source;
        this.type = source;
    }

    public int getPosition() {
        return position;
    }

    public long getPostId() {
        return postId;
    }

    public long getPublishId() {
        return postId;
    }
}
