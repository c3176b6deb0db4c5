package com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.player;

/**
 * location types during playback
 */
public enum PlaySource {
    /**
     * A downloaded file played after the crypto task.
     */
    LOCAL,
    /**
     * A streamed URL from the play callback.
     */
    ONLINE
}
