package com.lanvonia.lanvonia.events;

/**
 * A channel tag was picked; type is the caller's "type" extra.
 */
public class TagSelectedEvent {
    public String tag;
    public String type;

    public TagSelectedEvent(String tag, String type) {
        this.tag = tag;
        this.type = type;
    }
}
