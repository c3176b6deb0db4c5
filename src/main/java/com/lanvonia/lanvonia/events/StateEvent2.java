/*
 * Mutable holder for a label, an enabled flag and a level, all set by the constructor and each
 * replaceable through its setter.
 */
package com.lanvonia.lanvonia.events;

public class StateEvent2 {
    private String label;
    private boolean enabled;
    private int level;

    /**
     * Stores the arguments as given, with no null check on label and no range check on level.
     */
    public StateEvent2(String label, boolean enabled, int level) {
        this.label = label;
        this.enabled = enabled;
        this.level = level;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
