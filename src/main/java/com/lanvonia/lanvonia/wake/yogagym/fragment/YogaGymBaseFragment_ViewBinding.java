/*
 * Connects the recycler and dateRecycler fields of YogaGymBaseFragment to views in the inflated
 * layout, and sets them back to null when unbind is called.
 */
package com.lanvonia.lanvonia.wake.yogagym.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.lanvonia.lanvonia.R;

public class YogaGymBaseFragment_ViewBinding<T extends YogaGymBaseFragment> implements Unbinder {
    protected T target;

    @UiThread
    public YogaGymBaseFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup fails immediately if the id is missing or the view has the wrong type, so
        // both fields are non-null after construction.
        target.recycler = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        target.dateRecycler = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.dateRecycler, "field 'dateRecycler'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Unbinding a second time throws IllegalStateException, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recycler = null;
        target.dateRecycler = null;

        // Releasing the target means this binding no longer keeps the fragment alive.
        this.target = null;
    }
}
