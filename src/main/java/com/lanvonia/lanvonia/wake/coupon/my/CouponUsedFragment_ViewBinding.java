/*
 * Binds and clears the recycler and refresh-layout fields of CouponUsedFragment. The constructor
 * looks up both views by id in the source view. unbind nulls them and drops the target, so calling
 * unbind again throws IllegalStateException.
 */
package com.lanvonia.lanvonia.wake.coupon.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.lanvonia.lanvonia.R;

public class CouponUsedFragment_ViewBinding<T extends CouponUsedFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CouponUsedFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Fails right away if the layout lacks either id or the view is not of the expected type.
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
