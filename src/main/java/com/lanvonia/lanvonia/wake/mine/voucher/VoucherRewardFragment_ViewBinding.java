/*
 * Fills VoucherRewardFragment's coupon button and code field from its inflated view and nulls both
 * on unbind. onCreateView depends on these fields being set before it attaches the click listener.
 */
package com.lanvonia.lanvonia.wake.mine.voucher;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class VoucherRewardFragment_ViewBinding<T extends VoucherRewardFragment> implements Unbinder {
  protected T target;

  public VoucherRewardFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.editCouponCode = Utils.findRequiredViewAsType(source, R.id.editCouponCode, "field 'editCouponCode'", EditText.class);
    target.btnCoupon = Utils.findRequiredViewAsType(source, R.id.btn_coupon, "field 'btnCoupon'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is already null.
    if(target == null) throw new IllegalStateException("Bindings already cleared.");
    target.editCouponCode = null;
    target.btnCoupon = null;
    this.target = null;
  }
}
