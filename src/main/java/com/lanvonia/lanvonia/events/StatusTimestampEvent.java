package com.lanvonia.lanvonia.events;

public class StatusTimestampEvent {
    public static final int STATUS_ACTIVE = 1;
    public static final int STATUS_PAUSED = 2;
    public long timestamp;
    public int status;
    public long limit = -1l;
    public long offset = -1l;

    public StatusTimestampEvent() {
    }

    public StatusTimestampEvent(long timestamp, int status, long limit, long offset) {
        this.offset = offset;
        this.timestamp = timestamp;
        this.status = status;
        this.limit = limit;
    }
}
