package com.lanvonia.lanvonia.wake.mine.test.event;

/**
 * Posted when the user's test or practice data changed; the Mine tab reloads on its next show.
 */
public class TestChangedEvent {
}
