// Stand-in for Android-PickerView 3.x (com.contrarywind/bigkoo, not on Maven Central): OptionsPickerView under its obfuscated name; a(list) /
// a(list1, list2, list3) = setPicker, a() = returnData, f() = show, h() = dismiss. Nested: a_2 = Builder (a(layout,
// customListener) = setLayoutRes, i(size) = setContentTextSize, a() = build), b_3 = OnOptionsSelectListener.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.listener.CustomListener;

import java.util.List;

@SuppressWarnings({"rawtypes", "unchecked"})
public class b_2 extends OptionsPickerView {

    b_2(Builder builder) {
        super(builder);
    }

    public void a(List optionsItems) {
        setPicker(optionsItems);
    }

    public void a(List options1Items, List options2Items, List options3Items) {
        setPicker(options1Items, options2Items, options3Items);
    }

    public void a() {
        returnData();
    }

    public void f() {
        show();
    }

    public void h() {
        dismiss();
    }

    public interface b_3 extends OnOptionsSelectListener {
        void a(int options1, int options2, int options3, View v);

        @Override
        default void onOptionsSelect(int options1, int options2, int options3, View v) {
            a(options1, options2, options3, v);
        }
    }

    public static class a_2 extends Builder {
        public a_2(Context context, b_3 listener) {
            super(context, listener);
        }

        public a_2 a(int res, CustomListener listener) {
            setLayoutRes(res, listener);
            return this;
        }

        public a_2 i(int contentTextSize) {
            setContentTextSize(contentTextSize);
            return this;
        }

        public b_2 a() {
            return new b_2(this);
        }
    }
}
