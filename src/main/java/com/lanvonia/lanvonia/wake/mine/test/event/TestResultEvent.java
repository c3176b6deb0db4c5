package com.lanvonia.lanvonia.wake.mine.test.event;

/**
 * A test or practice result was saved: the Practice tab and the Mine tab reload.
 */
public class TestResultEvent extends TestChangedEvent {
}
