package com.lanvonia.lanvonia.wake.practice.lesson;

/**
 * The position a video player resumes from after an error or an early completion; it holds one
 * position until it is cleared.
 */
public class ResumeRecord {

    private long position = -1;

    public void savePosition(long position) {
        this.position = position;
    }

    public boolean hasPosition() {
        return position >= 0;
    }

    public long getPosition() {
        return position;
    }

    public void clear() {
        position = -1;
    }
}
