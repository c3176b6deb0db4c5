package com.lanvonia.lanvonia.events;

public class StatusTimestampEvent {
    public static final int STATUS_ACTIVE = 1;
    public static final int STATUS_PAUSED = 2;
    public long timestamp;
    public int status;
    public long limit = -1l;
    public long offset = -1l;
    /**
     * The same values under the names the video pages use: lifeId = timestamp, eventType =
     * status, collectCount = limit, commentCount = offset.
     */
    public long lifeId;
    public int eventType;
    public long collectCount = -1l;
    public long commentCount = -1l;

    public StatusTimestampEvent() {
    }

    public StatusTimestampEvent(long timestamp, int status, long limit, long offset) {
        this.offset = offset;
        this.timestamp = timestamp;
        this.status = status;
        this.limit = limit;
        this.lifeId = timestamp;
        this.eventType = status;
        this.collectCount = limit;
        this.commentCount = offset;
    }
}
