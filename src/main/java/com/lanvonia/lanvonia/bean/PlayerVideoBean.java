package com.lanvonia.lanvonia.bean;

/**
 * Countdown tick of the lesson player; count is the seconds left.
 */
public class PlayerVideoBean {
    public int count;

    public PlayerVideoBean(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
