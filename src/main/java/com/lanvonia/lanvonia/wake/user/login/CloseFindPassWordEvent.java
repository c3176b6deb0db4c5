/*
 * Empty event class; FindPassWordActivity finishes itself when one is posted.
 */
package com.lanvonia.lanvonia.wake.user.login;

import android.support.annotation.Keep;

@Keep
public class CloseFindPassWordEvent {
    public CloseFindPassWordEvent() {
    }
}
