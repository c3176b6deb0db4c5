/*
 * Assigns a LiveMainActivity's tab strip, pager and toolbar fields from the given root view.
 * unbind clears all three fields and then the stored target. A second unbind finds the target
 * already null and throws IllegalStateException.
 */
package com.lanvonia.lanvonia.wake.practice.live.list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.views.CustomToolbar;

public class LiveMainActivity_ViewBinding<T extends LiveMainActivity> implements Unbinder {
    protected T target;

    @UiThread
    public LiveMainActivity_ViewBinding(T target, View source) {
        this.target = target;
        // Each lookup fails when the id is absent or the view is not of the requested class.
        target.slidingTabLayout = Utils.findRequiredViewAsType(source, R.id.sliding_tab_layout, "field 'slidingTabLayout'", SlidingTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", CustomToolbar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against unbinding twice, since the target reference is cleared only at the end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.slidingTabLayout = null;
        target.viewPager = null;
        target.toolbar = null;
        this.target = null;
    }
}
