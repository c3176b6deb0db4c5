/*
 * Binds the group-booking participation screen's views to the activity's fields and wires the
 * start button's click to startBtnEvent. The constructor looks up each view in the given source
 * view by resource id and assigns it to the target. unbind reverses this: it nulls the same
 * fields, detaches the click listener and clears the target reference. The binding must be created
 * after the layout is set so that every id resolves, and unbind can run only once per binding.
 */
package com.lanvonia.lanvonia.wake.practice.groupbooking;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.wake.order.widget.CouponView;

public class GroupBookingParticipateActivity_ViewBinding<T extends GroupBookingParticipateActivity> implements Unbinder {
  /**
   * Activity whose fields are filled in. unbind sets it to null, and that null is how a second
   * unbind call is detected.
   */
  protected T target;

  /**
   * Kept apart from target.startBtn so that unbind can still remove the click listener after that
   * field has been cleared.
   */
  private View startBtnView;

  /**
   * Each findRequired lookup throws an exception naming the field when the id is absent from
   * source. A layout missing any of these ids therefore stops the binding instead of leaving a
   * null field.
   */
  @UiThread
  public GroupBookingParticipateActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
    target.gbActivityPic = Utils.findRequiredViewAsType(source, R.id.groupbooking_pic, "field 'gbActivityPic'", ImageView.class);
    target.gbActivityTitle = Utils.findRequiredViewAsType(source, R.id.activity_title, "field 'gbActivityTitle'", TextView.class);
    target.gbActivityPrice = Utils.findRequiredViewAsType(source, R.id.activity_price, "field 'gbActivityPrice'", TextView.class);
    target.gbActivitySavePrice = Utils.findRequiredViewAsType(source, R.id.activity_save_price, "field 'gbActivitySavePrice'", TextView.class);
    target.gbActivityPeopleCount = Utils.findRequiredViewAsType(source, R.id.activity_people_count, "field 'gbActivityPeopleCount'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.userPaticipateRecycler, "field 'recyclerView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'refresh'", RecyclerRefreshLayout.class);
    target.gbActivityStatus = Utils.findRequiredViewAsType(source, R.id.group_book_status, "field 'gbActivityStatus'", TextView.class);
    View view;
    // The start button is looked up once as a plain View and then cast, so the same instance
    // serves both the field and the click listener. The description string covers both uses for
    // the error message.
    view = Utils.findRequiredView(source, R.id.startBtn, "field 'startBtn' and method 'startBtnEvent'");
    target.startBtn = Utils.castView(view, R.id.startBtn, "field 'startBtn'", Button.class);
    startBtnView = view;
    // The debouncing listener ignores further clicks until the first has been handled, so a fast
    // double tap calls startBtnEvent once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.startBtnEvent();
      }
    });
    target.couponView = Utils.findRequiredViewAsType(source, R.id.couponView, "field 'couponView'", CouponView.class);
    target.gbCheckCoupon = Utils.findRequiredViewAsType(source, R.id.check_coupon_tx, "field 'gbCheckCoupon'", TextView.class);
    target.gbActivityPrinciple = Utils.findRequiredViewAsType(source, R.id.group_book_principle, "field 'gbActivityPrinciple'", TextView.class);
    target.couponLayout = Utils.findRequiredViewAsType(source, R.id.coupon_layout, "field 'couponLayout'", LinearLayout.class);
    // mainView and transparentView are bound as plain View, so no cast or type check is made for
    // them.
    target.mainView = Utils.findRequiredView(source, R.id.mainView, "field 'mainView'");
    target.transparentView = Utils.findRequiredView(source, R.id.transparent, "field 'transparentView'");
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
    target.groupbookingDetailLayout = Utils.findRequiredViewAsType(source, R.id.groupbooking_detail_layout, "field 'groupbookingDetailLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws, rather than repeating the cleanup
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backBtn = null;
    target.gbActivityPic = null;
    target.gbActivityTitle = null;
    target.gbActivityPrice = null;
    target.gbActivitySavePrice = null;
    target.gbActivityPeopleCount = null;
    target.recyclerView = null;
    target.refresh = null;
    target.gbActivityStatus = null;
    target.startBtn = null;
    target.couponView = null;
    target.gbCheckCoupon = null;
    target.gbActivityPrinciple = null;
    target.couponLayout = null;
    target.mainView = null;
    target.transparentView = null;
    target.titleLayout = null;
    target.groupbookingDetailLayout = null;

    // Removing the listener drops the anonymous class's reference to target, so the button no
    // longer keeps the activity reachable.
    startBtnView.setOnClickListener(null);
    startBtnView = null;

    // Clearing target last is what marks this binding as used for the check above.
    this.target = null;
  }
}
