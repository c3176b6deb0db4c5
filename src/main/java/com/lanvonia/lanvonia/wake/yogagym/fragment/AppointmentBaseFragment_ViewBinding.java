/*
 * Connects the recycler and refresh fields of AppointmentBaseFragment to views found in the
 * inflated layout, and sets both fields back to null when unbind is called.
 */
package com.lanvonia.lanvonia.wake.yogagym.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.lanvonia.lanvonia.R;

public class AppointmentBaseFragment_ViewBinding<T extends AppointmentBaseFragment> implements Unbinder {
    protected T target;

    @UiThread
    public AppointmentBaseFragment_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType fails immediately if the view is missing or has the wrong type,
        // instead of leaving the field null.
        target.recycler = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        target.refresh = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", RecyclerRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, so each binding may be unbound only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recycler = null;
        target.refresh = null;

        // Dropping the target reference means the binding no longer holds on to the fragment.
        this.target = null;
    }
}
