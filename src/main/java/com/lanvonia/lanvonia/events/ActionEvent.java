package com.lanvonia.lanvonia.events;

/**
 * The lesson player moved to another action; carries the new action's name.
 */
public class ActionEvent {
    private String name;

    public ActionEvent(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
