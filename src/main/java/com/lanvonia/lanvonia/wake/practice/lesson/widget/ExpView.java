/*
 * Inflates a layout with one text view and shows in it a free-trial label with the number of days
 * left.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lanvonia.lanvonia.R;

public class ExpView extends FrameLayout {

    private TextView expText;

    public ExpView(@NonNull Context context) {
        super(context);
        initView();
    }

    public ExpView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ExpView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.exp_view, this);
        expText = (TextView) view.findViewById(R.id.exp_tv);
    }

    public void setExpDay(int expDay) {
        // %s takes expDay as it is, so 0 or a negative count is printed unchanged.
        expText.setText(String.format("免费体验(剩余%s天)", expDay));
    }
}
