package com.lanvonia.lanvonia.wake.practice.plan.time;

import android.support.annotation.Keep;

import com.bigkoo.pickerview.c.a_2;

/**
 * One picker row: time holds epoch seconds, and label is the displayed text.
 */
@Keep
public class DateItem implements a_2 {
    public long time;
    public String label;

    public DateItem(long time, String label) {
        this.time = time;
        this.label = label;
    }

    @Override
    public String getPickerViewText() {
        return label;
    }
}
