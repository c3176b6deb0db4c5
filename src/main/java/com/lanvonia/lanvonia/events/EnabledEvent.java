/*
 * Event carrying one boolean; the constructor always overwrites the field's default of true.
 */
package com.lanvonia.lanvonia.events;

public class EnabledEvent {
    public boolean enabled = true;

    public EnabledEvent(boolean enabled) {
        this.enabled = enabled;
    }
}
