/*
 * Holds one option as three plain strings, name, value and ascOrdesc, with no checks.
 */
package com.lanvonia.lanvonia.wake.wclassroom.bean;

import android.support.annotation.Keep;

@Keep
public class PlanLessonTagBean {
    public String ascOrdesc;
    public String name;
    public String value;
}
