/*
 * Connects ChooseCouponActivity's annotated view fields to the views in its layout and sends
 * clicks on the "no coupon" row to onCouponUnselectedClick. unbind clears those fields and the
 * listener, and it may be called only once.
 */
package com.lanvonia.lanvonia.wake.coupon.choose;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.views.CustomToolbar;

public class ChooseCouponActivity_ViewBinding<T extends ChooseCouponActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listener it sets.
   */
  private View unselectedView;

  @UiThread
  public ChooseCouponActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing or the view has the wrong type, instead of
    // leaving the field null.
    target.couponRecycler = Utils.findRequiredViewAsType(source, R.id.coupon_recycler, "field 'couponRecycler'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", RecyclerRefreshLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", CustomToolbar.class);
    target.topCheckImg = Utils.findRequiredViewAsType(source, R.id.check_img_top, "field 'topCheckImg'", ImageView.class);
    unselectedView = Utils.findRequiredView(source, R.id.coupon_unselected, "method 'onCouponUnselectedClick'");
    // The debouncing listener filters quick repeat clicks, so finish() and the event post are not
    // run twice for one tap.
    unselectedView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCouponUnselectedClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A cleared target marks the binding as already released, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.couponRecycler = null;
    target.swipeLayout = null;
    target.toolbar = null;
    target.topCheckImg = null;

    unselectedView.setOnClickListener(null);
    unselectedView = null;

    this.target = null;
  }
}
