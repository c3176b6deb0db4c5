/*
 * Connects SearchMoreListActivity to its layout. The constructor looks up the toolbar, list,
 * refresh layout and root layout by id, writes them into the activity's fields, and wires a
 * debounced click on the root layout to onViewClicked. unbind reverses this by clearing those
 * fields and the click listener. It may run only once, since a second call finds no target and
 * throws.
 */
package com.lanvonia.lanvonia.wake.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.views.CustomToolbar;

public class SearchMoreListActivity_ViewBinding<T extends SearchMoreListActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can remove the click listener it installed.
     */
    private View rootClickView;

    @UiThread
    public SearchMoreListActivity_ViewBinding(final T target, View view) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", CustomToolbar.class);
        target.recycler = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'recycler'", RecyclerView.class);
        target.swipeLayout = Utils.findRequiredViewAsType(view, R.id.swipe_refresh, "field 'swipeLayout'", RecyclerRefreshLayout.class);
        // The root view is looked up once and then serves both the field and the click hook.
        View view1 = Utils.findRequiredView(view, R.id.rootLayout, "field 'rootLayout' and method 'onViewClicked'");
        target.rootLayout = Utils.castView(view1, R.id.rootLayout, "field 'rootLayout'", RelativeLayout.class);
        rootClickView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.toolbar = null;
        target.recycler = null;
        target.swipeLayout = null;
        target.rootLayout = null;


        rootClickView.setOnClickListener(null);
        rootClickView = null;


        this.target = null;
    }
}
