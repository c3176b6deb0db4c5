/*
 * Event pairing a long duration with an int status; the constructor sets both, and each can be
 * changed later through its own setter.
 */
package com.lanvonia.lanvonia.events;

public class DurationStatusEvent {
    private long duration;
    private int status;

    public DurationStatusEvent(long duration, int status) {
        this.duration = duration;
        this.status = status;
    }

    public long getDuration() {
        return duration;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public int getStatus() {
        return status;
    }
}
