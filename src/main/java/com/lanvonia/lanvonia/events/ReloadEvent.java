package com.lanvonia.lanvonia.events;

/**
 * Reloads every tab of the alliance centre.
 */
public class ReloadEvent {
}
