/*
 * Empty class with no fields or methods; @Keep keeps it from being removed.
 */
package com.lanvonia.lanvonia.wake.everydayidea.bean;

import android.support.annotation.Keep;

@Keep
public class EveryDayideaTuijianBean {
}
