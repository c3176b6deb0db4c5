package com.lanvonia.lanvonia.wake.mine.test.event;

/**
 * A screen-cast practice finished; the practice and Mine tabs reload.
 */
public class RefreshTestEvent extends TestResultEvent {
}
