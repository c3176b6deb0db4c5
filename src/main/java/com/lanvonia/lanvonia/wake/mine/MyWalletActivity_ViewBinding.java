/*
 * Wires MyWalletActivity's view fields to views found by id in a source view, and clears them
 * again. The constructor looks up each id and casts the view to the field's type. unbind nulls
 * every field and then drops the target, so the binding can be released only once.
 */
package com.lanvonia.lanvonia.wake.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.wake.user.views.CustomTitleBar;

public class MyWalletActivity_ViewBinding<T extends MyWalletActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyWalletActivity_ViewBinding(T target, View source) {
    // Kept so unbind can reach the same activity; a null here later marks the binding as released.
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent from source or the view is of a
    // different type, so the layout must contain all six ids.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CustomTitleBar.class);
    target.teEnergySize = Utils.findRequiredViewAsType(source, R.id.te_energy_size, "field 'teEnergySize'", TextView.class);
    target.teCouonSize = Utils.findRequiredViewAsType(source, R.id.te_couon_size, "field 'teCouonSize'", TextView.class);
    target.rlMyRansactiontrecord = Utils.findRequiredViewAsType(source, R.id.rl_my_ransactiontrecord, "field 'rlMyRansactiontrecord'", RelativeLayout.class);
    target.rlMyOrder = Utils.findRequiredViewAsType(source, R.id.rl_my_order, "field 'rlMyOrder'", RelativeLayout.class);
    target.lineMyCoupon = Utils.findRequiredViewAsType(source, R.id.line_my_coupon, "field 'lineMyCoupon'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.teEnergySize = null;
    target.teCouonSize = null;
    target.rlMyRansactiontrecord = null;
    target.rlMyOrder = null;
    target.lineMyCoupon = null;

    this.target = null;
  }
}
