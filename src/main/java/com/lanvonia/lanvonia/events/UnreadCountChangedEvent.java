package com.lanvonia.lanvonia.events;

/**
 * The unread message count changed.
 */
public class UnreadCountChangedEvent {
}
