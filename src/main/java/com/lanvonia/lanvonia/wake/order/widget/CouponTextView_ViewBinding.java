/*
 * Assigns the two coupon TextViews of a CouponTextView by ID when ButterKnife.bind runs in its
 * constructor, and nulls them on unbind. If either ID is missing from the inflated layout, the
 * constructor throws IllegalStateException.
 */
package com.lanvonia.lanvonia.wake.order.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class CouponTextView_ViewBinding<T extends CouponTextView> implements Unbinder {
  protected T target;

  @UiThread
  public CouponTextView_ViewBinding(T target, View source) {
    this.target = target;

    target.orderCouponAmount = Utils.findRequiredViewAsType(source, R.id.order_coupon_amount, "field 'orderCouponAmount'", TextView.class);
    target.orderCouponContent = Utils.findRequiredViewAsType(source, R.id.order_coupon_content, "field 'orderCouponContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first one leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.orderCouponAmount = null;
    target.orderCouponContent = null;

    this.target = null;
  }
}
