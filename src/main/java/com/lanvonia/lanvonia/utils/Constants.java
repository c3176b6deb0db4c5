package com.lanvonia.lanvonia.utils;

/**
 * Asana video files that ship inside the app. This build bundles none.
 */
public class Constants {
    public static final String[] PRESET_VIDEOS = {};
    public static final String[] EXTRA_VIDEOS = {};
}
