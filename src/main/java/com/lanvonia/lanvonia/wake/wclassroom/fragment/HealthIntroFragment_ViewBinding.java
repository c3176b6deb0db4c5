/*
 * Assigns HealthIntroFragment's healthIntroImageview from the view with id pager_vip_imageview,
 * and fails when that id is missing or is not a SubsamplingScaleImageView. unbind nulls the field
 * and target; a second call throws IllegalStateException.
 */
package com.lanvonia.lanvonia.wake.wclassroom.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.lanvonia.lanvonia.R;

public class HealthIntroFragment_ViewBinding<T extends HealthIntroFragment> implements Unbinder {
    protected T target;

    @UiThread
    public HealthIntroFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.healthIntroImageview = Utils.findRequiredViewAsType(source, R.id.pager_vip_imageview, "field 'healthIntroImageview'", SubsamplingScaleImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.healthIntroImageview = null;

        this.target = null;
    }
}
