/*
 * Empty event class whose instance itself is the signal; @Keep protects it from shrinking.
 */
package com.lanvonia.lanvonia.wake.practice;

import android.support.annotation.Keep;

@Keep
public class RefreashPraticeDataMsg {
}
