package com.lanvonia.lanvonia.events;

/**
 * Posted after the user joins a long-running selected event.
 */
public class ActivityJoinedEvent {
}
