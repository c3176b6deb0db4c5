package com.lanvonia.lanvonia.bean;

/**
 * Posted when the suggested users screen is left; type 1 means it was closed by the user.
 */
public class BackListenerEvent {
    public int type;

    public BackListenerEvent(int type) {
        this.type = type;
    }
}
