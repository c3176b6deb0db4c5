package com.lanvonia.lanvonia.wake.mine.test.event;

/**
 * A punch card was shared; the practice and Mine tabs reload.
 */
public class TestRefreshEvent extends TestResultEvent {
}
