/*
 * Event carrying a start time value chosen by whoever posts it.
 */
package com.lanvonia.lanvonia.wake.practice.plan.event;

import android.support.annotation.Keep;

@Keep
public class SetPlanStartTimeSuccessEvent {
    public long startTime;

    public SetPlanStartTimeSuccessEvent(long startTime) {
        this.startTime = startTime;
    }
}
