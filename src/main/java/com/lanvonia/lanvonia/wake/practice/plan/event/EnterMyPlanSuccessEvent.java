/*
 * Field-less event type: posting an instance is the whole signal.
 */
package com.lanvonia.lanvonia.wake.practice.plan.event;

import android.support.annotation.Keep;

@Keep
public class EnterMyPlanSuccessEvent {


}
