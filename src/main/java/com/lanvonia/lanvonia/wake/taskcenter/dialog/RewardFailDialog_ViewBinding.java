/*
 * Binds RewardFailDialog's confirm view to its onViewClicked with a debouncing click listener, and
 * removes that listener on unbind, which may run only once.
 */
package com.lanvonia.lanvonia.wake.taskcenter.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class RewardFailDialog_ViewBinding<T extends RewardFailDialog> implements Unbinder {
    protected T target;

    private View viewConfirm;

    @UiThread
    public RewardFailDialog_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Throws with this description if the layout lacks tv_confirm.
        view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
        viewConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) {
            // A second unbind finds target already null and fails here.
            throw new IllegalStateException("Bindings already cleared.");
        }

        viewConfirm.setOnClickListener(null);
        viewConfirm = null;

        this.target = null;
    }
}
