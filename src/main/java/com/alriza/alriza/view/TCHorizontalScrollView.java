/*
 * Shows an Adapter's item views as one horizontally scrolling row. Each constructor builds a
 * DataSetObserver, which setAdapter registers before filling the scroll view's single ViewGroup
 * child with one view per adapter position. A data change rebuilds that row from scratch, and an
 * invalidation empties it. onMeasure pads the row, and setClicked simulates a tap on one item. The
 * ViewGroup child must exist before setAdapter, setClicked or measuring, since each of them reads
 * getChildAt(0).
 */
package com.alriza.alriza.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Build;
import android.support.annotation.Keep;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.HorizontalScrollView;

/**
 * 实现一个水平滚动列表, 我们可以理解它是HorizontalScrollView + ListView.通过Adapter绑定数据。
 */
@Keep
public class TCHorizontalScrollView extends HorizontalScrollView {
    private Adapter adapter;
    /**
     * Created in every constructor by initialize, so it already exists when setAdapter registers
     * it.
     */
    private DataSetObserver observer;

    public TCHorizontalScrollView(Context context) {
        super(context);
        initialize();
    }

    public TCHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public TCHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    public void setAdapter(Adapter adapter) { //绑定自定义adapter
        // Detach from the previous adapter so its later data changes no longer rebuild this row.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(this.observer);
        }

        this.adapter = adapter;
        this.adapter.registerDataSetObserver(this.observer);
        this.updateAdapter();
    }

    //adapter 更新
    private void updateAdapter() {
        // Every pass removes all children and passes a null convertView, so no views are recycled;
        // an adapter with 5 items yields 5 freshly created children on each change.
        ViewGroup viewGroup = (ViewGroup) this.getChildAt(0);
        viewGroup.removeAllViews();

        for (int i = 0; i < adapter.getCount(); i++) {
            viewGroup.addView(adapter.getView(i, null, viewGroup));
        }
    }

    //初始化，监听数据更新，自实现。
    void initialize() {
        this.observer = new DataSetObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                TCHorizontalScrollView.this.updateAdapter();
            }

            @Override
            public void onInvalidated() {
                super.onInvalidated();
                ViewGroup viewGroup = (ViewGroup) TCHorizontalScrollView.this.getChildAt(0);
                viewGroup.removeAllViews();
            }
        };
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // From API 17 the relative form is used, so the 30-pixel start and end padding flips in
        // right-to-left layouts. These are raw pixels, not dp.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1){
            getChildAt(0).setPaddingRelative(30,0,30,0);
        }else {
            getChildAt(0).setPadding(30,0,30,0);
        }
    }

    public void setClicked(int position) {
        ViewGroup viewGroup = (ViewGroup) this.getChildAt(0);
        // The position indexes the row's children, and it matches the adapter position because
        // updateAdapter adds them in adapter order.
        viewGroup.getChildAt(position).performClick();

    }

}
