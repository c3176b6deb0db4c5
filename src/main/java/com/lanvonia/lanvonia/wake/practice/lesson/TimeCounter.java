/*
 * Holds an elapsed value that callers set by hand; it runs no clock, and zero means nothing is
 * recorded.
 */
package com.lanvonia.lanvonia.wake.practice.lesson;

public class TimeCounter {

    private long elapsed;

    public boolean hasElapsed() {
        return elapsed != 0;
    }

    public long getElapsed() {
        return elapsed;
    }

    /**
     * Returns this so calls can be chained.
     */
    public TimeCounter setElapsed(long elapsed) {
        this.elapsed = elapsed;
        return this;
    }

    public void reset() {
        setElapsed(0);
    }
}
