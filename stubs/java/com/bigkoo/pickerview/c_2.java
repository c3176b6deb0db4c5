// Stand-in for Android-PickerView 3.x (com.contrarywind/bigkoo, not on Maven Central): TimePickerView under its obfuscated name; f() = show,
// h() = dismiss. Nested: b_2 = OnTimeSelectListener (a(date, view)), a_2 = Builder with b(text) = setCancelText,
// a(text) = setSubmitText, a(boolean[]) = setType, i(size) = setContentSize, c(boolean) = setOutSideCancelable,
// b(boolean) = isCyclic, b/c(color) = submit/cancel colour, d/e/j(color) = title, background and divider colour,
// a(calendar) = setDate, a(start, end) = setRangDate, a(6 labels) = setLabel, a(boolean) = isCenterLabel, a() = build.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;

import java.util.Calendar;
import java.util.Date;

public class c_2 extends TimePickerView {

    c_2(Builder builder) {
        super(builder);
    }

    public void f() {
        show();
    }

    public void h() {
        dismiss();
    }

    public interface b_2 extends OnTimeSelectListener {
        void a(Date date, View v);

        @Override
        default void onTimeSelect(Date date, View v) {
            a(date, v);
        }
    }

    public static class a_2 extends Builder {
        public a_2(Context context, b_2 listener) {
            super(context, listener);
        }

        public a_2 b(String text) {
            setCancelText(text);
            return this;
        }

        public a_2 a(String text) {
            setSubmitText(text);
            return this;
        }

        public a_2 a(boolean[] type) {
            setType(type);
            return this;
        }

        public a_2 i(int size) {
            setContentSize(size);
            return this;
        }

        public a_2 c(boolean cancelable) {
            setOutSideCancelable(cancelable);
            return this;
        }

        public a_2 b(boolean cyclic) {
            isCyclic(cyclic);
            return this;
        }

        public a_2 b(int color) {
            setSubmitColor(color);
            return this;
        }

        public a_2 c(int color) {
            setCancelColor(color);
            return this;
        }

        public a_2 d(int color) {
            setTitleBgColor(color);
            return this;
        }

        public a_2 e(int color) {
            setBgColor(color);
            return this;
        }

        public a_2 j(int color) {
            setDividerColor(color);
            return this;
        }

        public a_2 a(Calendar date) {
            setDate(date);
            return this;
        }

        public a_2 a(Calendar startDate, Calendar endDate) {
            setRangDate(startDate, endDate);
            return this;
        }

        public a_2 a(String year, String month, String day, String hours, String mins, String seconds) {
            setLabel(year, month, day, hours, mins, seconds);
            return this;
        }

        public a_2 a(boolean centerLabel) {
            isCenterLabel(centerLabel);
            return this;
        }

        public c_2 a() {
            return new c_2(this);
        }
    }
}
