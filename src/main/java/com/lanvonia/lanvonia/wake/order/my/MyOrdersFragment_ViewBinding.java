/*
 * Connects MyOrdersFragment's recycler and refresh layout to views in the fragment's inflated
 * layout, and clears them again on unbind. After unbind the target reference is null, so any later
 * unbind throws instead of clearing the fields twice.
 */
package com.lanvonia.lanvonia.wake.order.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.lanvonia.lanvonia.R;

public class MyOrdersFragment_ViewBinding<T extends MyOrdersFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MyOrdersFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view found there has another
    // type.
    target.couponRecycler = Utils.findRequiredViewAsType(source, R.id.coupon_recycler, "field 'couponRecycler'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", RecyclerRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.couponRecycler = null;
    target.swipeLayout = null;

    this.target = null;
  }
}
