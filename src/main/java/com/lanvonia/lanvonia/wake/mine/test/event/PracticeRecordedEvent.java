package com.lanvonia.lanvonia.wake.mine.test.event;

/**
 * A practice session was recorded; the practice and Mine tabs reload.
 */
public class PracticeRecordedEvent extends TestResultEvent {
}
