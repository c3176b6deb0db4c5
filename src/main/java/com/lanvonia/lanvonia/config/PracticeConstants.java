package com.lanvonia.lanvonia.config;

/**
 * Practice thresholds.
 */
public class PracticeConstants {

    /** Seconds a video practice must last to count as finished. */
    public static final long MIN_DURATION = 60;
}
