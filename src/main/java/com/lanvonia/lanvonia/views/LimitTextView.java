package com.lanvonia.lanvonia.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Folding text of a vote card; the width to fold for comes through setContentWidth. With a
 * click listener set, a tap goes to it (opening the vote) instead of unfolding the text.
 */
public class LimitTextView extends ExpandTextView {

    private OnClickListener clickListener;

    public LimitTextView(Context context) {
        super(context);
    }

    public LimitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setContentWidth(int width) {
        initWidth(width);
    }

    public void setClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            clickListener.onClick(v);
        } else {
            super.onClick(v);
        }
    }
}
