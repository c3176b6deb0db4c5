/*
 * Event carrying an int state; the constants define 0, 2 and 3, with none for 1.
 */
package com.lanvonia.lanvonia.events;

public class StateEvent {

    public static final int STATE_IDLE = 0;
    public static final int STATE_RUNNING = 2;
    public static final int STATE_FAILED = 3;

    public int state;

    public StateEvent(int state) {
        this.state = state;
    }
}
