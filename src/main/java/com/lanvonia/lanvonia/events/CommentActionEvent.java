package com.lanvonia.lanvonia.events;

/**
 * An action on a comment row: type 0 delete, 1 report; position is the row.
 */
public class CommentActionEvent {
    private int type;
    private int position;

    public CommentActionEvent(int type, int position) {
        this.type = type;
        this.position = position;
    }

    public int getType() {
        return type;
    }

    public int getAction() {
        return type;
    }

    public int getPosition() {
        return position;
    }
}
