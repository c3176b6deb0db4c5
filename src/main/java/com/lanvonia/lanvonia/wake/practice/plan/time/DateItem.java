/*
 * Pairs a picker entry's time value with its display label and gives that label to the picker view
 * as the text it shows.
 */
package com.lanvonia.lanvonia.wake.practice.plan.time;

import android.support.annotation.Keep;

import com.bigkoo.pickerview.model.IPickerViewData;

@Keep
public class DateItem implements IPickerViewData {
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
