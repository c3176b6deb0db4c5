package com.lanvonia.lanvonia.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * FrameLayout that is 16:9 (height from width) while setUse169(true), e.g. the inline video;
 * with false it measures as laid out (full screen).
 */
public class Ratio169FrameLayout extends FrameLayout {

    private boolean use169 = true;

    public Ratio169FrameLayout(Context context) {
        super(context);
    }

    public Ratio169FrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUse169(boolean use169) {
        if (this.use169 != use169) {
            this.use169 = use169;
            requestLayout();
        }
    }

    public boolean isUse169() {
        return use169;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (use169) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(width * 9 / 16, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
