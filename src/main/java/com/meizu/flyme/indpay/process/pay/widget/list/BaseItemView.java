/*
 * Base row view for BaseListAdapter: a LinearLayout whose subclasses must accept a minimum height
 * and a left divider inset, which the adapter applies once when it creates a row.
 */
package com.meizu.flyme.indpay.process.pay.widget.list;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Base view for list items.
 */
public abstract class BaseItemView extends LinearLayout {

    public BaseItemView(Context context) {
        super(context);
    }

    public BaseItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract void setDividerPaddingLeft(int padding);

    public abstract void setItemMinHeight(int minHeight);

}
