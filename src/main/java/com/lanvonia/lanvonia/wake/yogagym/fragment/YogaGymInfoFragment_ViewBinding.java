package com.lanvonia.lanvonia.wake.yogagym.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.lanvonia.lanvonia.R;

/**
 * Connects the three text views and the scroll container of YogaGymInfoFragment to views found by
 * id in the inflated layout, and sets all four fields back to null when unbind is called.
 */
public class YogaGymInfoFragment_ViewBinding<T extends YogaGymInfoFragment> implements Unbinder {
    protected T target;

    @UiThread
    public YogaGymInfoFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup fails immediately if its id is missing or has the wrong view type, so after
        // construction none of the four fields is null.
        target.tvYogagymProfile = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_yogagym_profile, "field 'tvYogagymProfile'", TextView.class);
        target.tvYogagymExplain = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_yogagym_explain, "field 'tvYogagymExplain'", TextView.class);
        target.tvOtherExplain = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_other_explain, "field 'tvOtherExplain'", TextView.class);
        target.llYogagymInfo = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ll_yogagym_info, "field 'llYogagymInfo'", NestedScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target becomes null after the first unbind, so calling unbind again throws
        // IllegalStateException instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvYogagymProfile = null;
        target.tvYogagymExplain = null;
        target.tvOtherExplain = null;
        target.llYogagymInfo = null;

        // Clearing target last, after all four fields are set to null, releases this binding's
        // reference to the fragment.
        this.target = null;
    }
}
