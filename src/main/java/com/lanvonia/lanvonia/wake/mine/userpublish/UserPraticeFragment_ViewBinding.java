/*
 * ButterKnife view binder for UserPraticeFragment. The constructor finds the four stat TextViews
 * by id in source and assigns them to the fragment's fields; a missing view or wrong type throws.
 * unbind nulls them.
 */
package com.lanvonia.lanvonia.wake.mine.userpublish;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class UserPraticeFragment_ViewBinding<T extends UserPraticeFragment> implements Unbinder {
    protected T target;

    @UiThread
    public UserPraticeFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.nengliangzhi = Utils.findRequiredViewAsType(source, R.id.nengliangzhi, "field 'nengliangzhi'", TextView.class);
        target.practiceAmount = Utils.findRequiredViewAsType(source, R.id.practice_amount, "field 'practiceAmount'", TextView.class);
        target.lxdkAmount = Utils.findRequiredViewAsType(source, R.id.lxdk_amount, "field 'lxdkAmount'", TextView.class);
        target.ljdkAmount = Utils.findRequiredViewAsType(source, R.id.ljdk_amount, "field 'ljdkAmount'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.nengliangzhi = null;
        target.practiceAmount = null;
        target.lxdkAmount = null;
        target.ljdkAmount = null;

        // Clearing the reference releases the fragment and turns on the repeat-unbind check.
        this.target = null;
    }
}
