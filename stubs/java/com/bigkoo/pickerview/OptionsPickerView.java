// Stand-in for Android-PickerView 3.x (com.contrarywind/bigkoo, not on Maven Central): a picker of one to three linked option lists.
// returnData() reports the selected indexes to OnOptionsSelectListener.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final OnOptionsSelectListener listener;
    private NumberPicker wheel1;
    private NumberPicker wheel2;
    private NumberPicker wheel3;
    private List<T> options1;
    private List<List<T>> options2;
    private List<List<List<T>>> options3;
    private View clickView;

    protected OptionsPickerView(Builder builder) {
        super(builder.context);
        this.listener = builder.listener;
        View top = null;
        // Without setLayoutRes the library shows its own top bar, whose submit button calls
        // returnData and dismisses the picker; here no bar is added, so with no custom layout the
        // caller has to call returnData itself.
        if (builder.layoutRes != 0) {
            top = LayoutInflater.from(builder.context).inflate(builder.layoutRes, root, false);
            if (builder.customListener != null) {
                builder.customListener.customLayout(top);
            }
        }
        addContent(top);
        // The library reports the view passed to show(View) to the listener; here the listener
        // gets the inflated custom layout, or null when there is none.
        clickView = top;
    }

    private static String text(Object item) {
        return item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
    }

    private static String[] texts(List<?> items) {
        if (items == null) {
            return new String[0];
        }
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = text(items.get(i));
        }
        return texts;
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        wheels.removeAllViews();
        options1 = options1Items;
        options2 = options2Items;
        options3 = options3Items;
        wheel1 = addWheel();
        wheel2 = options2 == null ? null : addWheel();
        wheel3 = options3 == null ? null : addWheel();
        setItems(wheel1, texts(options1));
        wheel1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                linkFrom1();
            }
        });
        if (wheel2 != null) {
            wheel2.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    linkFrom2();
                }
            });
        }
        linkFrom1();
    }

    private void linkFrom1() {
        if (wheel2 != null) {
            int i = wheel1.getValue();
            setItems(wheel2, texts(i < options2.size() ? options2.get(i) : null));
            linkFrom2();
        }
    }

    private void linkFrom2() {
        if (wheel3 != null) {
            int i = wheel1.getValue();
            int j = wheel2.getValue();
            List<List<T>> level = i < options3.size() ? options3.get(i) : null;
            setItems(wheel3, texts(level != null && j < level.size() ? level.get(j) : null));
        }
    }

    public void returnData() {
        if (listener != null && wheel1 != null) {
            listener.onOptionsSelect(wheel1.getValue(), wheel2 == null ? 0 : wheel2.getValue(),
                    wheel3 == null ? 0 : wheel3.getValue(), clickView);
        }
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {
        final Context context;
        final OnOptionsSelectListener listener;
        int layoutRes;
        CustomListener customListener;
        int contentSize = 18;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setLayoutRes(int res, CustomListener listener) {
            this.layoutRes = res;
            this.customListener = listener;
            return this;
        }

        public Builder setContentTextSize(int contentTextSize) {
            // Stored but never read in this stub; the library sets the wheels' item text size from
            // it.
            this.contentSize = contentTextSize;
            return this;
        }

        public <T> OptionsPickerView<T> build() {
            return new OptionsPickerView<>(this);
        }
    }
}
