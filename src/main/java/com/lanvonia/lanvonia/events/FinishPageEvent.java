package com.lanvonia.lanvonia.events;

/**
 * Closes the withdraw account pages that wait for it.
 */
public class FinishPageEvent {
}
