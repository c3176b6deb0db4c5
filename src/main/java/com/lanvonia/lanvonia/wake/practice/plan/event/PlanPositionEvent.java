/*
 * Event carrying one int position, fixed by the constructor.
 */
package com.lanvonia.lanvonia.wake.practice.plan.event;

public class PlanPositionEvent {

    public int position;

    public PlanPositionEvent(int position) {
        this.position = position;
    }
}
