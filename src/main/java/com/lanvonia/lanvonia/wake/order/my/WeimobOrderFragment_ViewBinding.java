/*
 * Fills the fragment's progressBar field from the source view in the constructor and nulls it in
 * unbind. A missing view fails at bind time. A second unbind throws because the first call cleared
 * the target reference.
 */
package com.lanvonia.lanvonia.wake.order.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class WeimobOrderFragment_ViewBinding<T extends WeimobOrderFragment> implements Unbinder {
    protected T target;

    @UiThread
    public WeimobOrderFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field \'progressBar\'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.progressBar = null;

        this.target = null;
    }
}
