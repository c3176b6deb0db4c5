/*
 * Looks up the activity's toolbar, recycler and refresh layout by id and assigns them to its
 * fields, then clears them on unbind. findRequiredViewAsType fails if a view is missing or has
 * another type.
 */
package com.lanvonia.lanvonia.wake.subject.ui.list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.views.CustomToolbar;

public class SubjectPublishListActivity_ViewBinding<T extends SubjectPublishListActivity> implements Unbinder {
    protected T target;

    @UiThread
    public SubjectPublishListActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", CustomToolbar.class);
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", RecyclerRefreshLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one sets target to null at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields removes the activity's references to views that are no longer in use.
        target.toolbar = null;
        target.recycler = null;
        target.swipeLayout = null;

        this.target = null;
    }
}
