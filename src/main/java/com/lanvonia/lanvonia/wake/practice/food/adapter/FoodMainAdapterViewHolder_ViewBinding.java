/*
 * Connects FoodMainAdapterViewHolder's three annotated fields to their views and later clears
 * them. The constructor looks each view up in the source by id and assigns it to the target.
 * unbind nulls the fields and drops the target, and it can run only once.
 */
package com.lanvonia.lanvonia.wake.practice.food.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class FoodMainAdapterViewHolder_ViewBinding<T extends FoodMainAdapterViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public FoodMainAdapterViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // The required lookups throw if the id is missing from the source view, so a layout
        // without these views fails at bind time instead of leaving a null field.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.recyclePracticeItem = Utils.findRequiredViewAsType(source, R.id.recycle_practice_item, "field 'recyclePracticeItem'", RecyclerView.class);
        target.itemDecoration = Utils.findRequiredView(source, R.id.item_decoration, "field 'itemDecoration'");
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws, so each binding can be released
        // exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvTitle = null;
        target.recyclePracticeItem = null;
        target.itemDecoration = null;

        this.target = null;
    }
}
