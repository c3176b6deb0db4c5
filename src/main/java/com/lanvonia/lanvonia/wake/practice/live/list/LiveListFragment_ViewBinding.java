/*
 * Wires a LiveListFragment's two view fields from its inflated layout and clears them again. The
 * constructor looks up each required view by id and type. unbind nulls both fields and the stored
 * target, so a second call throws IllegalStateException.
 */
package com.lanvonia.lanvonia.wake.practice.live.list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.lanvonia.lanvonia.R;

public class LiveListFragment_ViewBinding<T extends LiveListFragment> implements Unbinder {
    protected T target;

    @UiThread
    public LiveListFragment_ViewBinding(T target, View source) {
        this.target = target;
        // findRequiredViewAsType fails when the id is absent or the view has another type. The
        // field-name string labels that error.
        target.recyclerContent = Utils.findRequiredViewAsType(source, R.id.recycler_content, "field 'recyclerContent'", RecyclerView.class);
        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", RecyclerRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.recyclerContent = null;
        target.swipeLayout = null;
        this.target = null;
    }
}
