// Stand-in for FlycoTabLayout (not on Maven Central): the round badge shown on a tab (a count or a dot).
package com.flyco.tablayout.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class MsgView extends TextView {
    private final GradientDrawable background = new GradientDrawable();

    public MsgView(Context context) {
        this(context, null);
    }

    /**
     * The library's MsgView reads its mv_ styling attributes from XML, but this stub ignores them
     * and fixes colour, corner radius and padding in code.
     */
    public MsgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setTextSize(11);
        int pad = (int) (4 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, 0, pad, 0);
        background.setCornerRadius(100 * context.getResources().getDisplayMetrics().density);
        background.setColor(Color.parseColor("#FD481F"));
        setBackground(background);
    }

    @Override
    public void setBackgroundColor(int color) {
        background.setColor(color);
        invalidate();
    }

    /** Shows num (99+ above 99) or, for num <= 0, a small dot. */
    public void show(int num) {
        float density = getResources().getDisplayMetrics().density;
        if (num <= 0) {
            setText("");
            setMinWidth((int) (8 * density));
            setMinHeight((int) (8 * density));
        } else {
            setText(num > 99 ? "99+" : String.valueOf(num));
            setMinWidth((int) (16 * density));
            setMinHeight((int) (16 * density));
        }
        setVisibility(VISIBLE);
    }
}
