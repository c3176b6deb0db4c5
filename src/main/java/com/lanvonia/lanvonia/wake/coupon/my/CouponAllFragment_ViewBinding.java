/*
 * Connects CouponAllFragment's view fields to the inflated layout and sends clicks on the exchange
 * button to onVoucherExchange. unbind clears the fields and the listener, and it may be called
 * only once.
 */
package com.lanvonia.lanvonia.wake.coupon.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.lanvonia.lanvonia.R;

public class CouponAllFragment_ViewBinding<T extends CouponAllFragment> implements Unbinder {
  protected T target;
  private View voucherExchangeView;

  @UiThread
  public CouponAllFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.voucherEdit = Utils.findRequiredViewAsType(source, R.id.voucher_edit, "field 'voucherEdit'", EditText.class);
    // One lookup serves both the voucherExchangeTv field and the click handler. castView then
    // checks that it is a TextView.
    View view = Utils.findRequiredView(source, R.id.voucher_exchange_tv, "field 'voucherExchangeTv' and method 'onVoucherExchange'");
    target.voucherExchangeTv = Utils.castView(view, R.id.voucher_exchange_tv, "field 'voucherExchangeTv'", TextView.class);
    // Kept so unbind can detach the listener after the fragment's field has been cleared.
    voucherExchangeView = view;
    // The debouncing listener filters quick repeat taps, so one tap sends one redemption request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onVoucherExchange(v);
      }
    });
    target.couponRecycler = Utils.findRequiredViewAsType(source, R.id.coupon_recycler, "field 'couponRecycler'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", RecyclerRefreshLayout.class);
    // shadow is bound as a plain View, so any view type with this id is accepted.
    target.shadow = Utils.findRequiredView(source, R.id.shadow, "field 'shadow'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A cleared target means unbind already ran, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.voucherEdit = null;
    target.voucherExchangeTv = null;
    target.couponRecycler = null;
    target.swipeLayout = null;
    target.shadow = null;

    voucherExchangeView.setOnClickListener(null);
    voucherExchangeView = null;

    this.target = null;
  }
}
