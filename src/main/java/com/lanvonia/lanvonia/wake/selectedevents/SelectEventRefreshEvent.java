/*
 * Carries no data, so an instance serves only as a signal type, and the Keep annotation protects
 * the class from code shrinking.
 */
package com.lanvonia.lanvonia.wake.selectedevents;

import android.support.annotation.Keep;

@Keep
public class SelectEventRefreshEvent {
    public SelectEventRefreshEvent() {
    }
}
