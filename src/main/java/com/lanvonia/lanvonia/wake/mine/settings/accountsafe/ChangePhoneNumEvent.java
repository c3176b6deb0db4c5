/*
 * Empty marker event: ChangePhoneNumActivity finishes itself whenever one is posted.
 */
package com.lanvonia.lanvonia.wake.mine.settings.accountsafe;

import android.support.annotation.Keep;

@Keep
public class ChangePhoneNumEvent {
}
