/*
 * Event pairing a list position with a checked flag. The one-argument constructor sets only the
 * position, so checked starts false; both values can be changed later through their setters.
 */
package com.lanvonia.lanvonia.events;

public class PositionCheckedEvent {
    private int position;
    private boolean checked;

    public PositionCheckedEvent(int position, boolean checked) {
        this.position = position;
        this.checked = checked;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public PositionCheckedEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
