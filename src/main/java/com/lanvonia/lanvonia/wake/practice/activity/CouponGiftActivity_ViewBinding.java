/*
 * Wires CouponGiftActivity's seven view fields to their views: the constructor looks each one up
 * by id in the source view with the expected type and assigns it, and unbind clears them all
 * again. Each binding works once, because unbind drops its target reference and a second call
 * throws.
 */
package com.lanvonia.lanvonia.wake.practice.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class CouponGiftActivity_ViewBinding<T extends CouponGiftActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CouponGiftActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception if the id is missing from the layout or the
    // view is not of the given class; the quoted field name is used in that message.
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
    target.imgClose = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'imgClose'", ImageView.class);
    target.couponGiftHeaderImage = Utils.findRequiredViewAsType(source, R.id.coupon_gift_header_image, "field 'couponGiftHeaderImage'", ImageView.class);
    target.goBtn = Utils.findRequiredViewAsType(source, R.id.go_btn, "field 'goBtn'", TextView.class);
    target.couponGiftHeaderTitle = Utils.findRequiredViewAsType(source, R.id.coupon_gift_header_title, "field 'couponGiftHeaderTitle'", TextView.class);
    target.newCouponImg = Utils.findRequiredViewAsType(source, R.id.new_coupon_img, "field 'newCouponImg'", ImageView.class);
    target.oldCouponLayout = Utils.findRequiredViewAsType(source, R.id.old_coupon_layout, "field 'oldCouponLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recycle = null;
    target.imgClose = null;
    target.couponGiftHeaderImage = null;
    target.goBtn = null;
    target.couponGiftHeaderTitle = null;
    target.newCouponImg = null;
    target.oldCouponLayout = null;

    // Clearing the target last is what makes the check above reject a repeated unbind.
    this.target = null;
  }
}
