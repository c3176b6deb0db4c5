package com.lanvonia.lanvonia.events;

/**
 * The background music of the lesson player changed; carries the music file name.
 */
public class BgmEvent {
    private String name;

    public BgmEvent(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
