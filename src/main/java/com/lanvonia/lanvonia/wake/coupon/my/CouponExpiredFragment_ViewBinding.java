/*
 * Connects CouponExpiredFragment's list and refresh-layout fields to its layout and clears them
 * again in unbind. A missing id or wrong view type fails while binding, and a second unbind
 * throws.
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

public class CouponExpiredFragment_ViewBinding<T extends CouponExpiredFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CouponExpiredFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.couponRecycler = Utils.findRequiredViewAsType(source, R.id.coupon_recycler, "field 'couponRecycler'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", RecyclerRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A cleared target marks an earlier unbind, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.couponRecycler = null;
    target.swipeLayout = null;

    this.target = null;
  }
}
