/*
 * Binds a fragment's tab strip and pager fields to views found under a given root view, and clears
 * them again on unbind. The constructor fills both fields, and a missing or wrongly typed view
 * fails right there. unbind then nulls the fields and drops the target, so a second unbind throws.
 */
package com.lanvonia.lanvonia.wake.order.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class WakeOrderFragment_ViewBinding<T extends WakeOrderFragment> implements Unbinder {
    protected T target;

    @UiThread
    public WakeOrderFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field \'tabLayout\'", TabLayout.class);
        target.myCouponsViewpager = Utils.findRequiredViewAsType(source, R.id.my_coupons_viewpager, "field \'myCouponsViewpager\'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tabLayout = null;
        target.myCouponsViewpager = null;

        this.target = null;
    }
}
