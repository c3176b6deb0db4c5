/*
 * Fills VoucherActivity's three view fields from a root view and clears them on unbind. The
 * constructor must run before the fields are used, and unbind may be called only once.
 */
package com.lanvonia.lanvonia.wake.mine.voucher;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class VoucherActivity_ViewBinding<T extends VoucherActivity> implements Unbinder {
  protected T target;

  public VoucherActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is of another class, so
    // layout changes must keep these ids and types.
    target.leftButton = Utils.findRequiredViewAsType(source, R.id.left_button, "field 'leftButton'", ImageButton.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPageVoucher = Utils.findRequiredViewAsType(source, R.id.view_page_voucher, "field 'viewPageVoucher'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.leftButton = null;
    target.tabLayout = null;
    target.viewPageVoucher = null;

    this.target = null;
  }
}
