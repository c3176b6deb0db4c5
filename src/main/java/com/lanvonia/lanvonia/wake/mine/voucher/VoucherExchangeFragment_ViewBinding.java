/*
 * Fills VoucherExchangeFragment's four view fields from its inflated view and nulls them on
 * unbind. The fragment binds in onCreateView, so the fields are set before initRecycler and the
 * listeners use them. Any callback that reads them after unbind sees null.
 */
package com.lanvonia.lanvonia.wake.mine.voucher;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class VoucherExchangeFragment_ViewBinding<T extends VoucherExchangeFragment> implements Unbinder {
  protected T target;

  public VoucherExchangeFragment_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a mismatched view class throws here at bind time, not later on first use.
    target.tvVoucherExchangeDescription = Utils.findRequiredViewAsType(source, R.id.tvVoucherExchangeDescription, "field 'tvVoucherExchangeDescription'", TextView.class);
    target.tvVoucherAlreadyGet = Utils.findRequiredViewAsType(source, R.id.tvVoucherAlreadyGet, "field 'tvVoucherAlreadyGet'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if(target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tvVoucherExchangeDescription = null;
    target.tvVoucherAlreadyGet = null;
    target.recycler = null;
    target.refresh = null;
    this.target = null;
  }
}
