/*
 * Puts the activity's toolbar and view pager into its fields from the source view, failing with an
 * exception that names the field when an id is absent. unbind nulls both and clears the target, so
 * a second call throws IllegalStateException.
 */
package com.lanvonia.lanvonia.wake.order.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.views.CustomToolbar;

public class MyOrdersActivity_ViewBinding<T extends MyOrdersActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyOrdersActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", CustomToolbar.class);
    target.myCouponsViewpager = Utils.findRequiredViewAsType(source, R.id.my_coupons_viewpager, "field 'myCouponsViewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.myCouponsViewpager = null;

    this.target = null;
  }
}
