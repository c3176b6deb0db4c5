/*
 * Binds and clears the toolbar, tab layout and view pager fields of MyCouponsActivity. The
 * constructor finds each view by id in the source view and assigns it to the target. unbind nulls
 * all three fields and drops the target, so unbinding twice throws IllegalStateException.
 */
package com.lanvonia.lanvonia.wake.coupon.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.views.CustomToolbar;

public class MyCouponsActivity_ViewBinding<T extends MyCouponsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyCouponsActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent or the view has another type, so a layout missing any
    // of the three fails here rather than later in onCreate.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", CustomToolbar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.myCouponsViewpager = Utils.findRequiredViewAsType(source, R.id.my_coupons_viewpager, "field 'myCouponsViewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields releases the activity's references to its views after unbinding.
    target.toolbar = null;
    target.tabLayout = null;
    target.myCouponsViewpager = null;

    this.target = null;
  }
}
