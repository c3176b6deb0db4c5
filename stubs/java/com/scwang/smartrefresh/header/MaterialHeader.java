// Stand-in for SmartRefreshLayout 1.x (not on Maven Central): a Material-style header: a coloured progress
// circle that slides in with the pull and spins while refreshing.
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class MaterialHeader extends FrameLayout implements RefreshHeader {
    private final ProgressBar progress;

    public MaterialHeader(Context context) {
        this(context, null);
    }

    public MaterialHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        int size = (int) (40 * context.getResources().getDisplayMetrics().density);
        progress = new ProgressBar(context);
        addView(progress, new LayoutParams(size, size, Gravity.CENTER));
        setMinimumHeight(size * 2);
    }

    /**
     * Only colors[0] tints the spinner in this stub; the library's header cycles through all the
     * colors given.
     */
    public MaterialHeader setColorSchemeColors(int... colors) {
        if (colors.length > 0) {
            progress.setIndeterminateTintList(ColorStateList.valueOf(colors[0]));
        }
        return this;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onMoving(int offset, int headerHeight, boolean refreshing) {
        setTranslationY(Math.min(offset, headerHeight) - headerHeight);
        float percent = headerHeight == 0 ? 0 : Math.min(1f, offset / (float) headerHeight);
        progress.setAlpha(refreshing ? 1f : percent);
        progress.setRotation(refreshing ? 0 : percent * 270);
    }
}
