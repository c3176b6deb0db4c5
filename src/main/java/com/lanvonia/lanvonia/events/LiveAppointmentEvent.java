package com.lanvonia.lanvonia.events;

/**
 * A live was booked (type 1) or unbooked (type 2).
 */
public class LiveAppointmentEvent {
    public long liveId;
    public int type;

    public LiveAppointmentEvent(long liveId, int type) {
        this.liveId = liveId;
        this.type = type;
    }
}
