/*
 * Connects the personal-info screen's four annotated view fields to the layout, and clears them on
 * unbind.
 */
package com.lanvonia.lanvonia.wake.mine.test;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class TestPersonInfoActivity_ViewBinding <T extends TestPersonInfoActivity> implements Unbinder {
    protected T target;

    /**
     * findRequiredViewAsType throws when an id is missing from source or has the wrong view class,
     * so binding fails at once instead of leaving a null field.
     */
    @UiThread
    public TestPersonInfoActivity_ViewBinding(T target, View source) {
        this.target = target;
        target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
        target.nextStep = Utils.findRequiredViewAsType(source, R.id.next_step, "field 'nextStep'", TextView.class);
        target.backImg = Utils.findRequiredViewAsType(source, R.id.back_img, "field 'backImg'", ImageView.class);
        target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Unbinding twice throws, because the first call sets target to null after clearing each
        // field.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recycle = null;
        target.nextStep = null;
        target.backImg = null;
        target.rootLayout = null;

        this.target = null;
    }
}
