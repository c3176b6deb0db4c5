package com.lanvonia.lanvonia.events;

/**
 * Asks the task centre to reload when it is shown next.
 */
public class RefreshTriggerEvent {
}
