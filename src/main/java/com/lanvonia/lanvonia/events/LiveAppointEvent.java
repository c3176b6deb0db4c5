package com.lanvonia.lanvonia.events;

/**
 * A live was booked (type 1) or unbooked (type 2).
 */
public class LiveAppointEvent {
    public long liveId;
    public int type;

    public LiveAppointEvent(long liveId, int type) {
        this.liveId = liveId;
        this.type = type;
    }
}
