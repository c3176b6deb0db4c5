/*
 * Event holding a long seconds value, set by the constructor or by setSeconds.
 */
package com.lanvonia.lanvonia.events;

public class SecondsEvent {
    private long seconds;

    public long getSeconds() {
        return seconds;
    }

    public void setSeconds(long seconds) {
        this.seconds = seconds;
    }

    public SecondsEvent(long seconds) {
        this.seconds = seconds;
    }
}
