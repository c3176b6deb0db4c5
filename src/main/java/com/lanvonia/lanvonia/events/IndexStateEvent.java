/*
 * Event bundling an index, an enabled flag and a total; the constructor sets all three together
 * and each can be replaced by its setter. Nothing checks the index against the total.
 */
package com.lanvonia.lanvonia.events;

public class IndexStateEvent  {

    private int index;
    private boolean enabled;
    private int total;

    public IndexStateEvent(int index, boolean enabled, int total) {
        this.index = index;
        this.enabled = enabled;
        this.total = total;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
