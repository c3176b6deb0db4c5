/*
 * Event carrying a public count; the no-argument constructor leaves it zero.
 */
package com.lanvonia.lanvonia.events;

public class CountEvent {
    public int count;

    public CountEvent() {
    }

    public CountEvent(int count) {
        this.count = count;
    }
}
