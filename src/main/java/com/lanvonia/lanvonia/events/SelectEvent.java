/*
 * Event carrying one int position in a public field.
 */
package com.lanvonia.lanvonia.events;

public class SelectEvent {
    public int position;

    public SelectEvent(int position) {
        this.position = position;
    }
}
