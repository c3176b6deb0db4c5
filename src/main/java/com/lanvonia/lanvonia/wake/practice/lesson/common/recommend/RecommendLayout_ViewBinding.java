/*
 * Implements ButterKnife's Unbinder for RecommendLayout. It binds the single RecyclerView and
 * nulls it along with its own target on unbind.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.common.recommend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class RecommendLayout_ViewBinding<T extends RecommendLayout> implements Unbinder {
    protected T target;

    @UiThread
    public RecommendLayout_ViewBinding(T target, View source) {
        this.target = target;

        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // The target is nulled on the first unbind, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recycler = null;

        this.target = null;
    }
}
