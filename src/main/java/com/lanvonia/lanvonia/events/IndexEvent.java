/*
 * Event holding one mutable int index, set by the constructor or by setIndex.
 */
package com.lanvonia.lanvonia.events;

public class IndexEvent {

    private int index;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public IndexEvent(int index) {
        this.index = index;
    }

}
