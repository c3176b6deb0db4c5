package com.lanvonia.lanvonia.events;

/**
 * Closes the photo edit screens and clears their edit folder.
 */
public class CloseEditEvent {
}
