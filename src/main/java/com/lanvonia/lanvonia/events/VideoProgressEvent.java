package com.lanvonia.lanvonia.events;

/**
 * Download progress (percent) of an asana video file.
 */
public class VideoProgressEvent {
    public String filename;
    public int progress;

    public VideoProgressEvent(String filename, int progress) {
        this.filename = filename;
        this.progress = progress;
    }
}
