/*
 * Event holding one int progress value, set by the constructor and replaceable through
 * setProgress.
 */
package com.lanvonia.lanvonia.events;

public class ProgressEvent {
    private int progress;

    public ProgressEvent(int progress) {
        this.progress = progress;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
