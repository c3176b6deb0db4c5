/*
 * Event object carrying one int value; unlike the other events here, it has no Keep annotation.
 */
package com.lanvonia.lanvonia.wake.wclassroom.event;

public class IntEvent  {
    public int value;

    public IntEvent(int value) {
        this.value = value;
    }

}
