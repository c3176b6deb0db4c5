package com.lanvonia.lanvonia.events;

/**
 * The login or follow state seen by a post detail changed: type 1 follow changed, 2 login
 * changed (the post reloads).
 */
public class LoginStateEvent {
    private int type;

    public LoginStateEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
