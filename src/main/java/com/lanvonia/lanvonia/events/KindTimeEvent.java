/*
 * Event holding a kind, a long timestamp and a public position; kind and timestamp sit behind
 * getters and setters, while position is read directly.
 */
package com.lanvonia.lanvonia.events;

public class KindTimeEvent {
    private int kind;
    private long timestamp;
    public int position;

    public KindTimeEvent(int kind, long timestamp, int position) {
        this.kind = kind;
        this.timestamp = timestamp;
        this.position = position;
    }

    public int getKind() {
        return kind;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }
}
