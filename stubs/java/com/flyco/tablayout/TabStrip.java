// Stand-in for FlycoTabLayout (not on Maven Central): the row of tabs shared by SlidingTabLayout and CommonTabLayout;
// each tab is a title (id tv_tab_title when the app defines it) with a badge, the selected one coloured and underlined.
package com.flyco.tablayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flyco.tablayout.widget.MsgView;

class TabStrip extends LinearLayout {
    interface OnTabClick {
        void onTabClick(int position);
    }

    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int indicatorHeight;
    private int selectColor = Color.WHITE;
    private int unselectColor = Color.parseColor("#AAFFFFFF");
    private float textSizePx;
    private boolean spaceEqual = true;
    private int current;
    private float offset;
    private OnTabClick onTabClick;

    TabStrip(Context context, AttributeSet attrs) {
        super(context);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        float density = context.getResources().getDisplayMetrics().density;
        indicatorHeight = (int) (2 * density);
        textSizePx = 14 * context.getResources().getDisplayMetrics().scaledDensity;
        indicatorPaint.setColor(Color.parseColor("#ffffff"));
        // Only these five attributes are read, each looked up by name at run time, so one the app
        // does not declare keeps its default. The library's other attributes, such as
        // tl_indicator_height, tl_indicator_style or tl_underline_height, are ignored.
        if (attrs != null) {
            selectColor = color(attrs, "tl_textSelectColor", selectColor);
            unselectColor = color(attrs, "tl_textUnselectColor", unselectColor);
            indicatorPaint.setColor(color(attrs, "tl_indicator_color", indicatorPaint.getColor()));
            textSizePx = dimension(attrs, "tl_textsize", textSizePx);
            spaceEqual = flag(attrs, "tl_tab_space_equal", spaceEqual);
        }
    }

    private TypedArray attr(AttributeSet attrs, String name) {
        int id = getResources().getIdentifier(name, "attr", getContext().getPackageName());
        return id == 0 ? null : getContext().obtainStyledAttributes(attrs, new int[]{id});
    }

    private int color(AttributeSet attrs, String name, int fallback) {
        TypedArray a = attr(attrs, name);
        if (a == null) {
            return fallback;
        }
        int value = a.getColor(0, fallback);
        a.recycle();
        return value;
    }

    private float dimension(AttributeSet attrs, String name, float fallback) {
        TypedArray a = attr(attrs, name);
        if (a == null) {
            return fallback;
        }
        float value = a.getDimension(0, fallback);
        a.recycle();
        return value;
    }

    private boolean flag(AttributeSet attrs, String name, boolean fallback) {
        TypedArray a = attr(attrs, name);
        if (a == null) {
            return fallback;
        }
        boolean value = a.getBoolean(0, fallback);
        a.recycle();
        return value;
    }

    void setOnTabClick(OnTabClick onTabClick) {
        this.onTabClick = onTabClick;
    }

    void setSpaceEqual(boolean spaceEqual) {
        this.spaceEqual = spaceEqual;
    }

    /**
     * Each tab is built in code as a RelativeLayout with the title at child 0 and the badge at
     * child 1, the order titleView and msgView depend on. The library inflates its tab layouts
     * instead.
     */
    void addTab(CharSequence title, int icon) {
        final int position = getChildCount();
        Context context = getContext();
        RelativeLayout tab = new RelativeLayout(context);
        int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
        tab.setPadding(pad, 0, pad, 0);
        TextView titleView = new TextView(context);
        int titleId = getResources().getIdentifier("tv_tab_title", "id", context.getPackageName());
        titleView.setId(titleId != 0 ? titleId : View.generateViewId());
        titleView.setText(title);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, textSizePx);
        if (icon != 0) {
            titleView.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0);
        }
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        tab.addView(titleView, titleParams);
        MsgView msgView = new MsgView(context);
        msgView.setVisibility(GONE);
        RelativeLayout.LayoutParams msgParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        msgParams.addRule(RelativeLayout.RIGHT_OF, titleView.getId());
        msgParams.addRule(RelativeLayout.ALIGN_TOP, titleView.getId());
        tab.addView(msgView, msgParams);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onTabClick != null) {
                    onTabClick.onTabClick(position);
                }
            }
        });
        LayoutParams params = spaceEqual
                ? new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        addView(tab, params);
        select(current);
    }

    TextView titleView(int position) {
        return (TextView) ((RelativeLayout) getChildAt(position)).getChildAt(0);
    }

    MsgView msgView(int position) {
        if (position < 0 || position >= getChildCount()) {
            return null;
        }
        return (MsgView) ((RelativeLayout) getChildAt(position)).getChildAt(1);
    }

    int current() {
        return current;
    }

    void select(int position) {
        current = position;
        offset = 0;
        for (int i = 0; i < getChildCount(); i++) {
            TextView title = titleView(i);
            title.setTextColor(i == position ? selectColor : unselectColor);
            title.setSelected(i == position);
        }
        invalidate();
    }

    void scrolled(int position, float positionOffset) {
        current = position;
        offset = positionOffset;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (current < 0 || current >= getChildCount()) {
            return;
        }
        View tab = getChildAt(current);
        float left = tab.getLeft();
        float right = tab.getRight();
        if (offset > 0 && current + 1 < getChildCount()) {
            View next = getChildAt(current + 1);
            left += (next.getLeft() - left) * offset;
            right += (next.getRight() - right) * offset;
        }
        // Only a plain bar as wide as the tab, padding included, is drawn along the bottom; the
        // library's indicator styles, widths, corners, underline and dividers are not drawn.
        canvas.drawRect(left, getHeight() - indicatorHeight, right, getHeight(), indicatorPaint);
    }
}
