package com.lanvonia.lanvonia.events;

/**
 * Practice data changed: the practice tab reloads when shown next.
 */
public class PracticeDataChangedEvent {
}
