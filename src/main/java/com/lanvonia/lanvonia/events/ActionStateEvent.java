package com.lanvonia.lanvonia.events;

/**
 * Enables or disables one of the player's jump buttons: button 1 or 2, state 1 enabled, 2 disabled.
 */
public class ActionStateEvent {
    private int button;
    private int state;

    public ActionStateEvent(int button, int state) {
        this.button = button;
        this.state = state;
    }

    public int getButton() {
        return button;
    }

    public int getState() {
        return state;
    }
}
