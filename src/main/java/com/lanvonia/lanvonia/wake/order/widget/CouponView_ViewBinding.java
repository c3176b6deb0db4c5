/*
 * Assigns the ten views of an inflated CouponView to its fields by resource ID and nulls them all
 * on unbind. Unlike the order result binding, it attaches no click listeners, so unbind only
 * clears fields.
 */
package com.lanvonia.lanvonia.wake.order.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class CouponView_ViewBinding<T extends CouponView> implements Unbinder {
  protected T target;

  @UiThread
  public CouponView_ViewBinding(T target, View source) {
    // Runs from ButterKnife.bind inside CouponView.initView, after the coupon layout has been
    // inflated, so source is the CouponView itself. Every ID here must exist in that layout, or
    // findRequiredViewAsType throws IllegalStateException naming the field.
    this.target = target;

    target.couponCategoryTv = Utils.findRequiredViewAsType(source, R.id.coupon_category_tv, "field 'couponCategoryTv'", TextView.class);
    target.couponValueTv = Utils.findRequiredViewAsType(source, R.id.coupon_value_tv, "field 'couponValueTv'", TextView.class);
    target.couponUnitTv = Utils.findRequiredViewAsType(source, R.id.coupon_unit_tv, "field 'couponUnitTv'", TextView.class);
    target.couponTitleTv = Utils.findRequiredViewAsType(source, R.id.coupon_title_tv, "field 'couponTitleTv'", TextView.class);
    target.couponRestrictionsTv = Utils.findRequiredViewAsType(source, R.id.coupon_restrictions_tv, "field 'couponRestrictionsTv'", TextView.class);
    target.couponExpireTimeTv = Utils.findRequiredViewAsType(source, R.id.coupon_expire_time_tv, "field 'couponExpireTimeTv'", TextView.class);
    target.couponActionLayout = Utils.findRequiredViewAsType(source, R.id.coupon_action_layout, "field 'couponActionLayout'", RelativeLayout.class);
    target.couponActionTv = Utils.findRequiredViewAsType(source, R.id.coupon_action_tv, "field 'couponActionTv'", TextView.class);
    target.couponActionArrowImage = Utils.findRequiredViewAsType(source, R.id.coupon_action_arrow_image, "field 'couponActionArrowImage'", ImageView.class);
    target.checkImg = Utils.findRequiredViewAsType(source, R.id.check_img, "field 'checkImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first call leaves target null, so a repeat call throws here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.couponCategoryTv = null;
    target.couponValueTv = null;
    target.couponUnitTv = null;
    target.couponTitleTv = null;
    target.couponRestrictionsTv = null;
    target.couponExpireTimeTv = null;
    target.couponActionLayout = null;
    target.couponActionTv = null;
    target.couponActionArrowImage = null;
    // After these assignments, any CouponView method that touches a view, such as bindCoupon,
    // would throw NullPointerException, so the view must not be used once unbound.
    target.checkImg = null;

    this.target = null;
  }
}
