package com.lanvonia.lanvonia.wake.mine.test.event;

/**
 * Practice data was uploaded; the practice and Mine tabs reload.
 */
public class MineTestRefreshEvent extends TestResultEvent {
}
