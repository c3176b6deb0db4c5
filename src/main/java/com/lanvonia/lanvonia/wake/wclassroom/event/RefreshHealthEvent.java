/*
 * Empty marker event; PickHealthPracticeDaysDialog posts it to the default EventBus after an ok
 * response to its submit.
 */
package com.lanvonia.lanvonia.wake.wclassroom.event;

import android.support.annotation.Keep;

/**
 * W课堂 健康练习 课程表刷新event
 */
@Keep
public class RefreshHealthEvent {
    public RefreshHealthEvent() {

    }
}
