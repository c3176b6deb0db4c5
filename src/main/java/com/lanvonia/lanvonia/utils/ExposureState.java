package com.lanvonia.lanvonia.utils;

/**
 * Whether the third-party exposure pings of the current recommend load were sent.
 */
public class ExposureState {
    private static final ExposureState INSTANCE = new ExposureState();

    public boolean exposureReported;

    public static ExposureState getInstance() {
        return INSTANCE;
    }
}
