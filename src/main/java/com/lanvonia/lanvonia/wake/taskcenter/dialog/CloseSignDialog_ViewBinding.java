/*
 * Wires both buttons of CloseSignDialog's layout to its onViewClicked, passing the clicked view so
 * the dialog's switch can tell them apart. unbind detaches both listeners again. The constructor
 * needs the inflated layout that contains both ids.
 */
package com.lanvonia.lanvonia.wake.taskcenter.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class CloseSignDialog_ViewBinding<T extends CloseSignDialog> implements Unbinder {
    protected T target;

    private View viewSignOpen;

    private View viewSignClose;

    @UiThread
    public CloseSignDialog_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from the layout, and the text names the
        // binding in that message.
        view = Utils.findRequiredView(source, R.id.btn_sign_open, "method 'onViewClicked'");
        viewSignOpen = view;
        // DebouncingOnClickListener drops a click that arrives before the main thread has handled
        // the previous one, and this holds across all such listeners.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_sign_close, "method 'onViewClicked'");
        viewSignClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) {
            // unbind may run once per binding; a second call finds target null and throws.
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Clearing the listeners and references lets the dialog and its views be collected after
        // unbinding.
        viewSignOpen.setOnClickListener(null);
        viewSignOpen = null;
        viewSignClose.setOnClickListener(null);
        viewSignClose = null;

        this.target = null;
    }
}
