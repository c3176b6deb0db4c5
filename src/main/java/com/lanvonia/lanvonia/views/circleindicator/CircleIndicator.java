/*
 * Paints the dots itself in onDraw, centred in the view. It reads the page count from the pager's
 * adapter on each draw and the current page from a field kept up to date by a page-change
 * listener. Nothing is drawn until setViewPager is given a pager with an adapter.
 */
package com.lanvonia.lanvonia.views.circleindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Row of dots under a ViewPager, one per page; the current page's dot is filled.
 */
public class CircleIndicator extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final float gap;
    private ViewPager viewPager;
    private int current;

    public CircleIndicator(Context context) {
        this(context, null);
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
        // Dots are 3 dp in radius, and the gap between dot edges is three radii.
        gap = radius * 3;
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        // Seeds the highlight from the pager's current page, since onPageSelected fires only on
        // later changes.
        current = viewPager.getCurrentItem();
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                current = position;
                invalidate();
            }
        });
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (viewPager == null || viewPager.getAdapter() == null) {
            return;
        }
        int count = viewPager.getAdapter().getCount();
        // Row width: 3 dots of radius 6 px with an 18 px gap give 3·12 + 2·18 = 72 px, and the
        // first centre sits one radius in from the row's left edge.
        float total = count * radius * 2 + (count - 1) * gap;
        float x = (getWidth() - total) / 2f + radius;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            // Dots for other pages are white with partial alpha.
            paint.setColor(i == current ? Color.WHITE : Color.argb(0x66, 0xff, 0xff, 0xff));
            canvas.drawCircle(x, y, radius, paint);
            x += radius * 2 + gap;
        }
    }
}
