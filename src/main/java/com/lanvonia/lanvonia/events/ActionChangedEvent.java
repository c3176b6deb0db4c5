package com.lanvonia.lanvonia.events;

/**
 * The lesson player moved to another action; carries the new action's name.
 */
public class ActionChangedEvent {
    private String actionName;

    public ActionChangedEvent(String actionName) {
        this.actionName = actionName;
    }

    public String getActionName() {
        return actionName;
    }
}
