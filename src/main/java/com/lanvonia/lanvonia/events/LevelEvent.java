/*
 * Event holding one mutable int level; getType returns the same field as getLevel, so both names
 * read one value.
 */
package com.lanvonia.lanvonia.events;

public class LevelEvent {
    private int level;

    public LevelEvent(int level) {
        this.level = level;
    }

    public int getLevel() {
        return level;
    }

    public int getType() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
