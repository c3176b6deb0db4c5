/*
 * Holds a single public boolean, set at construction and freely changeable.
 */
package com.lanvonia.lanvonia.wake.everydayidea.model;

public class DayIdeaFlag {
    public boolean enabled;

    public DayIdeaFlag(boolean enabled) {
        this.enabled = enabled;
    }
}
