package com.lanvonia.lanvonia.events;

/**
 * Posted after the user joins a selected event.
 */
public class SelectedEventJoinedEvent {
}
