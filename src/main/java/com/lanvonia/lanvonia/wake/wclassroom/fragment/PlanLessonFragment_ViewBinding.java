/*
 * Connects PlanLessonFragment's recyclerView and swipeRefresh fields to views in an inflated
 * layout, and clears them again. The constructor looks up each id in source and casts the view to
 * the field's type. unbind nulls both fields and drops the target.
 */
package com.lanvonia.lanvonia.wake.wclassroom.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.lanvonia.lanvonia.R;

public class PlanLessonFragment_ViewBinding<T extends PlanLessonFragment> implements Unbinder {
    protected T target;

    @UiThread
    public PlanLessonFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", RecyclerRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recyclerView = null;
        target.swipeRefresh = null;

        this.target = null;
    }
}
