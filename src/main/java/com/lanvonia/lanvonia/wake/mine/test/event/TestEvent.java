package com.lanvonia.lanvonia.wake.mine.test.event;

/**
 * An event reward was claimed; the practice and Mine tabs reload.
 */
public class TestEvent extends TestResultEvent {
}
