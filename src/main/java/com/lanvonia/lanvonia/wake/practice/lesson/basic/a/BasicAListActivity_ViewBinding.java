/*
 * ButterKnife binding for BasicAListActivity. The constructor finds the toolbar, recycler and
 * refresh layout in the source view and assigns them to the target's fields. unbind sets those
 * fields back to null so the activity no longer holds the views. findRequiredViewAsType throws if
 * an id is missing or has the wrong type. unbind works only once: a second call finds target null
 * and throws IllegalStateException.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.basic.a;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.views.CustomToolbar;

public class BasicAListActivity_ViewBinding<T extends BasicAListActivity> implements Unbinder {
    protected T target;

    @UiThread
    public BasicAListActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", CustomToolbar.class);
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", RecyclerRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.toolbar = null;
        target.recycler = null;
        target.swipeLayout = null;

        this.target = null;
    }
}
