package com.lanvonia.lanvonia.events;

/**
 * The background music of the lesson player changed; carries the music file name.
 */
public class BgmChangedEvent {
    private String bgmName;

    public BgmChangedEvent(String bgmName) {
        this.bgmName = bgmName;
    }

    public String getBgmName() {
        return bgmName;
    }
}
