package com.lanvonia.lanvonia.events;

/**
 * A date was picked in the offline activity date dialog; position is the picked row.
 */
public class DatePickedEvent {
    public int position;

    public DatePickedEvent(int position) {
        this.position = position;
    }
}
