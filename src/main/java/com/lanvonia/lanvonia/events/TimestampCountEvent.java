/*
 * Event pairing a long timestamp with an int count, both in public fields.
 */
package com.lanvonia.lanvonia.events;

public class TimestampCountEvent {
    public long timestamp;
    public int count;

    public TimestampCountEvent(long timestamp, int count) {
        this.timestamp = timestamp;
        this.count = count;
    }
}
