/*
 * Event saying that a plan was added or removed. `type` holds one of the two constants and
 * `planId` names the affected plan.
 */
package com.lanvonia.lanvonia.wake.practice.plan.event;

import android.support.annotation.Keep;

@Keep
public class PlanStatusChangeEvent {
    public static final int TYPE_ADD = 1;
    public static final int TYPE_DELETE = 2;

    public int type;
    public long planId;

    public PlanStatusChangeEvent(int type, long planId) {
        this.type = type;
        this.planId = planId;
    }

    /**
     * Any `type` other than the two constants makes both `isAdd` and `isDelete` return false.
     */
    public boolean isAdd() {
        return type == TYPE_ADD;
    }
    public boolean isDelete() {
        return type == TYPE_DELETE;
    }

}
