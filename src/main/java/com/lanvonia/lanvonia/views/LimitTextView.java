package com.lanvonia.lanvonia.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Folding text of a vote card; the width to fold for comes through setContentWidth.
 */
public class LimitTextView extends ExpandTextView {

    public LimitTextView(Context context) {
        super(context);
    }

    public LimitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setContentWidth(int width) {
        initWidth(width);
    }
}
