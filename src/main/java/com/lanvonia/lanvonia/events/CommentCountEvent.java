package com.lanvonia.lanvonia.events;

/**
 * The comment or collection count of a life video or article changed. -1 leaves a count as it is.
 */
public class CommentCountEvent {
    public long lifeId;
    public int type;
    public int collectedAmount;
    public int commentsAmount;

    public CommentCountEvent(long lifeId, int type, int collectedAmount, int commentsAmount) {
        this.lifeId = lifeId;
        this.type = type;
        this.collectedAmount = collectedAmount;
        this.commentsAmount = commentsAmount;
    }
}
