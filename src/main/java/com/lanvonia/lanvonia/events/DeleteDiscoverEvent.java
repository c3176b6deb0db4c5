package com.lanvonia.lanvonia.events;

/**
 * A post was deleted from its detail page.
 */
public class DeleteDiscoverEvent {
    public long id;

    public DeleteDiscoverEvent(long id) {
        this.id = id;
    }
}
