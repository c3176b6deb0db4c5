/*
 * Connects the confirm view of OpenSignDialog's layout to its no-argument onViewClicked through a
 * debouncing listener. unbind removes that listener and may run only once, throwing on a second
 * call.
 */
package com.lanvonia.lanvonia.wake.taskcenter.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class OpenSignDialog_ViewBinding<T extends OpenSignDialog> implements Unbinder {
    protected T target;

    private View viewConfirm;

    @UiThread
    public OpenSignDialog_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Throws with this description if tv_confirm is missing from the inflated layout.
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
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Dropping the listener and the view reference leaves neither the dialog nor its view
        // reachable from this binding.
        viewConfirm.setOnClickListener(null);
        viewConfirm = null;

        this.target = null;
    }
}
