package com.lanvonia.lanvonia.events;

/**
 * A live changed: type 1 its booking or start time changed, 2 it starts now.
 */
public class LiveBookedEvent {
    private long liveId;
    private long startAt;
    private int type;

    public LiveBookedEvent(long liveId, long startAt, int type) {
        this.liveId = liveId;
        this.startAt = startAt;
        this.type = type;
    }

    public long getLiveId() {
        return liveId;
    }

    public long getStartAt() {
        return startAt;
    }

    public int getType() {
        return type;
    }
}
