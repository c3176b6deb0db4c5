package com.lanvonia.lanvonia.events;

/**
 * Posted when the booking of a live changes on its detail page.
 */
public class BookedChangedEvent {
}
