package com.lanvonia.lanvonia.events;

/**
 * A subtitle of the lesson player is due: its index in the subtitle list and its text.
 */
public class SubtitleEvent {
    private int index;
    private String content;

    public SubtitleEvent(int index, String content) {
        this.index = index;
        this.content = content;
    }

    public int getIndex() {
        return index;
    }

    public String getContent() {
        return content;
    }
}
