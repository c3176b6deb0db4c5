package com.lanvonia.lanvonia.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView for the big statistic numbers: bold condensed face ("Impact" look). The font file is
 * not bundled, so the platform's condensed sans-serif in bold stands in.
 */
public class ImpactTextView extends TextView {

    public ImpactTextView(Context context) {
        super(context);
        init();
    }

    public ImpactTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setTypeface(Typeface.create("sans-serif-condensed", Typeface.BOLD));
    }
}
