// Stand-in for Android-PickerView 3.x (com.contrarywind/bigkoo, not on Maven Central): a date/time picker with wheels for the fields switched
// on by setType (year, month, day, hour, minute, second) within a date range; the submit button reports the date to
// OnTimeSelectListener.
package com.bigkoo.pickerview;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

/**
 * The library fills its wheels from the start and end dates and draws labels and dividers itself;
 * this stub limits only the year to the range, uses NumberPickers, and ignores the divider colour
 * and the centre-label flag.
 */
public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final Builder builder;
    private final NumberPicker[] wheels = new NumberPicker[6];

    protected TimePickerView(Builder builder) {
        super(builder.context);
        this.builder = builder;
        this.cancelable = builder.outSideCancelable;
        LinearLayout bar = new LinearLayout(context);
        bar.setBackgroundColor(builder.titleBgColor);
        TextView cancel = button(builder.cancelText, builder.cancelColor);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        final TextView submit = button(builder.submitText, builder.submitColor);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TimePickerView.this.builder.listener != null) {
                    // The library passes the view that was given to show(View) as v; here v is
                    // always the submit button.
                    TimePickerView.this.builder.listener.onTimeSelect(selectedDate(), v);
                }
                dismiss();
            }
        });
        bar.addView(cancel);
        bar.addView(new View(context), new LinearLayout.LayoutParams(0, 1, 1f));
        bar.addView(submit);
        root.setBackgroundColor(builder.bgColor);
        Calendar date = builder.date != null ? builder.date : Calendar.getInstance();
        for (int i = 0; i < 6; i++) {
            if (builder.type[i]) {
                wheels[i] = addWheel();
                wheels[i].setWrapSelectorWheel(builder.cyclic);
                // The library draws each unit label inside its wheel, only on the centre row when
                // isCenterLabel is on; here the label is a plain TextView placed after the wheel,
                // and centerLabel has no effect.
                if (builder.labels[i] != null && !builder.labels[i].isEmpty()) {
                    TextView label = new TextView(context);
                    label.setText(builder.labels[i]);
                    this.wheels[i].setTag(label);
                    super.wheels.addView(label);
                }
            }
        }
        if (wheels[0] != null) {
            // Only the year wheel follows setRangDate here; the library also limits the months and
            // days at the first and last year of the range.
            wheels[0].setMinValue(builder.startDate != null ? builder.startDate.get(Calendar.YEAR) : 1900);
            wheels[0].setMaxValue(builder.endDate != null ? builder.endDate.get(Calendar.YEAR) : 2100);
        }
        range(1, 1, 12);
        range(3, 0, 23);
        range(4, 0, 59);
        range(5, 0, 59);
        for (int i = 0; i < 6; i++) {
            if (wheels[i] != null && i != 2) {
                wheels[i].setValue(date.get(FIELDS[i]) + (i == 1 ? 1 : 0));
            }
        }
        NumberPicker.OnValueChangeListener dayRange = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateDays();
            }
        };
        if (wheels[0] != null) {
            wheels[0].setOnValueChangedListener(dayRange);
        }
        if (wheels[1] != null) {
            wheels[1].setOnValueChangedListener(dayRange);
        }
        updateDays();
        if (wheels[2] != null) {
            wheels[2].setValue(Math.min(date.get(Calendar.DAY_OF_MONTH), wheels[2].getMaxValue()));
        }
        addContent(bar);
    }

    private TextView button(String text, int color) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        // Here contentSize only sizes the two buttons; the library uses it for the wheel item
        // text, which keeps the NumberPicker default in this stub.
        view.setTextSize(builder.contentSize - 2);
        view.setGravity(Gravity.CENTER);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    private void range(int index, int min, int max) {
        if (wheels[index] != null) {
            wheels[index].setMinValue(min);
            wheels[index].setMaxValue(max);
        }
    }

    private void updateDays() {
        if (wheels[2] == null) {
            return;
        }
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(wheels[0] != null ? wheels[0].getValue() : c.get(Calendar.YEAR),
                wheels[1] != null ? wheels[1].getValue() - 1 : 0, 1);
        range(2, 1, c.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    private Date selectedDate() {
        Calendar c = Calendar.getInstance();
        c.clear();
        Calendar base = builder.date != null ? builder.date : Calendar.getInstance();
        for (int i = 0; i < 6; i++) {
            int value = wheels[i] != null ? wheels[i].getValue() - (i == 1 ? 1 : 0) : (i < 3 ? base.get(FIELDS[i]) : 0);
            c.set(FIELDS[i], value);
        }
        return c.getTime();
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder {
        final Context context;
        final OnTimeSelectListener listener;
        boolean[] type = {true, true, true, true, true, true};
        String cancelText = "取消";
        String submitText = "确定";
        String[] labels = {"年", "月", "日", "时", "分", "秒"};
        int contentSize = 18;
        int submitColor = Color.parseColor("#057dff");
        int cancelColor = Color.parseColor("#057dff");
        int titleBgColor = Color.parseColor("#f5f5f5");
        int bgColor = Color.WHITE;
        /**
         * Stored but never read in this stub; the library paints the wheels' divider lines with
         * this colour.
         */
        int dividerColor = Color.LTGRAY;
        boolean cyclic;
        boolean outSideCancelable = true;
        boolean centerLabel = true;
        Calendar date;
        Calendar startDate;
        Calendar endDate;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public Builder setCancelText(String text) {
            cancelText = text;
            return this;
        }

        public Builder setSubmitText(String text) {
            submitText = text;
            return this;
        }

        public Builder setContentSize(int size) {
            contentSize = size;
            return this;
        }

        public Builder setOutSideCancelable(boolean cancelable) {
            outSideCancelable = cancelable;
            return this;
        }

        public Builder isCyclic(boolean cyclic) {
            this.cyclic = cyclic;
            return this;
        }

        public Builder setSubmitColor(int color) {
            submitColor = color;
            return this;
        }

        public Builder setCancelColor(int color) {
            cancelColor = color;
            return this;
        }

        public Builder setTitleBgColor(int color) {
            titleBgColor = color;
            return this;
        }

        public Builder setBgColor(int color) {
            bgColor = color;
            return this;
        }

        public Builder setDividerColor(int color) {
            dividerColor = color;
            return this;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            labels = new String[]{year, month, day, hours, mins, seconds};
            return this;
        }

        public Builder isCenterLabel(boolean centerLabel) {
            this.centerLabel = centerLabel;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
