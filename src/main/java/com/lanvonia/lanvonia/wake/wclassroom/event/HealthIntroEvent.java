/*
 * Event object carrying a single URL string for subscribers.
 */
package com.lanvonia.lanvonia.wake.wclassroom.event;

import android.support.annotation.Keep;

@Keep
public class HealthIntroEvent {
    public String url;

    public HealthIntroEvent(String url) {
        this.url = url;
    }
}
