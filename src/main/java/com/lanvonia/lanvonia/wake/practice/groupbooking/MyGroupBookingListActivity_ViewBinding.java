/*
 * Binds the five views of the joined-bookings list screen to the activity's fields and clears them
 * again on unbind. No click listeners are registered, so unbind only nulls the fields and the
 * target.
 */
package com.lanvonia.lanvonia.wake.practice.groupbooking;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.lanvonia.lanvonia.R;

public class MyGroupBookingListActivity_ViewBinding<T extends MyGroupBookingListActivity> implements Unbinder {
  protected T target;

  /**
   * A missing id in source makes its lookup throw with the field named in the message.
   */
  @UiThread
  public MyGroupBookingListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.myrecycler, "field 'recycler'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", RecyclerRefreshLayout.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
    // rlEmpty is bound as a plain View, so no type check is made.
    target.rlEmpty = Utils.findRequiredView(source, R.id.rl_empty, "field 'rlEmpty'");
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recycler = null;
    target.swipeLayout = null;
    target.backBtn = null;
    target.rlEmpty = null;
    target.topLayout = null;

    this.target = null;
  }
}
