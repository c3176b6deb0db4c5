package com.lanvonia.lanvonia.events;

/**
 * A post in a feed was liked or unliked; type is the list the post is in.
 */
public class FavourEvent {
    private int position;
    private boolean favour;
    private int type;

    public FavourEvent(int position, boolean favour, int type) {
        this.position = position;
        this.favour = favour;
        this.type = type;
    }

    public int getPosition() {
        return position;
    }

    public boolean isFavour() {
        return favour;
    }

    public int getType() {
        return type;
    }
}
