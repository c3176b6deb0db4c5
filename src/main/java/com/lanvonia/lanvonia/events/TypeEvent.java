/*
 * Event carrying one int type in a public field.
 */
package com.lanvonia.lanvonia.events;

public class TypeEvent {
    public int type;

    public TypeEvent(int type) {
        this.type = type;
    }
}
