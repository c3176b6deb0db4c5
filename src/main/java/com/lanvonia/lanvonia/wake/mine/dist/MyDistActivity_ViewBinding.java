/*
 * Binds the activity's title and topLayout fields and sends left-button clicks to onButtonClick;
 * unbind undoes both. The constructor needs an inflated source view on the UI thread and throws if
 * a required id is missing or has the wrong type. A second unbind throws.
 */
package com.lanvonia.lanvonia.wake.mine.dist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class MyDistActivity_ViewBinding<T extends MyDistActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can remove the click listener it installs.
     */
    private View viewLeftButton;

    @UiThread
    public MyDistActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.left_button, "method 'onButtonClick'");
        viewLeftButton = view;
        // Debounced so a quick double tap does not call onButtonClick, and so finish, twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.title = null;
        target.topLayout = null;

        // The listener holds the target, so it is detached before the references are dropped.
        viewLeftButton.setOnClickListener(null);
        viewLeftButton = null;

        this.target = null;
    }
}
