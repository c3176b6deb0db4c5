/*
 * Finds each view the order detail screen needs in the source view tree, casts it to the expected
 * type and stores it in the activity's fields. It also wires handlers: a long-click on the order
 * id text, taps on the delete, pay and refund buttons, and a tap on the chat service entry. The
 * five views that carry a listener are also kept in this binding's own fields so that unbind can
 * detach those listeners later. unbind then clears every activity field, removes the listeners and
 * drops the target. A second unbind call throws, because target is null by then.
 */
package com.lanvonia.lanvonia.wake.order.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.views.CustomToolbar;
import com.lanvonia.lanvonia.wake.order.widget.ProductInfoView;

public class OrderDetailActivity_ViewBinding<T extends OrderDetailActivity> implements Unbinder {
  /**
   * Set in the constructor and set back to null at the end of unbind; a null value means the
   * bindings are already cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can remove its long-click listener; the activity's own reference to this
   * view is nulled before that step.
   */
  private View orderIdView;

  private View deleteActionView;

  private View payActionView;

  private View refundActionView;

  /**
   * Has no matching field on the activity, so this reference is the only way unbind can reach the
   * service view.
   */
  private View serviceView;

  @UiThread
  public OrderDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Scratch variable reused for each view that needs both a field and a listener, so the same
    // untyped View can take the listener after it is cast into the field.
    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", CustomToolbar.class);
    target.orderDetailStatusImage = Utils.findRequiredViewAsType(source, R.id.order_detail_status_image, "field 'orderDetailStatusImage'", ImageView.class);
    target.orderDetailProductInfo = Utils.findRequiredViewAsType(source, R.id.order_detail_product_info, "field 'orderDetailProductInfo'", ProductInfoView.class);
    target.orderDetailCouponTitleTv = Utils.findRequiredViewAsType(source, R.id.order_detail_coupon_title_tv, "field 'orderDetailCouponTitleTv'", TextView.class);
    target.orderCouponLayout = Utils.findRequiredViewAsType(source, R.id.order_coupon_layout, "field 'orderCouponLayout'", LinearLayout.class);
    target.orderDetailTotalPriceTv = Utils.findRequiredViewAsType(source, R.id.order_detail_total_price_tv, "field 'orderDetailTotalPriceTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.order_detail_id_tv, "field 'orderDetailIdTv' and method 'onOrderIdClick'");
    target.orderDetailIdTv = Utils.castView(view, R.id.order_detail_id_tv, "field 'orderDetailIdTv'", TextView.class);
    orderIdView = view;
    // The activity's boolean result is passed back unchanged; under Android's long-click rules,
    // true consumes the press and false lets it fall through to other handling.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.onOrderIdClick(v);
      }
    });
    target.orderDetailCreateAtTv = Utils.findRequiredViewAsType(source, R.id.order_detail_create_at_tv, "field 'orderDetailCreateAtTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.order_detail_bottom_action_del, "field 'orderDetailBottomActionDel' and method 'onDelClick'");
    target.orderDetailBottomActionDel = Utils.castView(view, R.id.order_detail_bottom_action_del, "field 'orderDetailBottomActionDel'", TextView.class);
    deleteActionView = view;
    // The debouncing listener ignores clicks that arrive before it re-enables itself, so a quick
    // double tap on delete reaches onDelClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDelClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_detail_bottom_action_pay, "field 'orderDetailBottomActionPay' and method 'onPayClick'");
    target.orderDetailBottomActionPay = Utils.castView(view, R.id.order_detail_bottom_action_pay, "field 'orderDetailBottomActionPay'", TextView.class);
    payActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPayClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_detail_bottom_action_refund, "field 'orderDetailBottomActionRefund' and method 'onRefundClick'");
    target.orderDetailBottomActionRefund = Utils.castView(view, R.id.order_detail_bottom_action_refund, "field 'orderDetailBottomActionRefund'", TextView.class);
    refundActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRefundClick(v);
      }
    });
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", RelativeLayout.class);
    target.orderDetailStatusTv = Utils.findRequiredViewAsType(source, R.id.order_detail_status_tv, "field 'orderDetailStatusTv'", TextView.class);
    target.orderDetailStatusExtraTv = Utils.findRequiredViewAsType(source, R.id.order_detail_status_extra_tv, "field 'orderDetailStatusExtraTv'", TextView.class);
    target.orderDetailPayPathTv = Utils.findRequiredViewAsType(source, R.id.order_detail_pay_path_tv, "field 'orderDetailPayPathTv'", TextView.class);
    // Bound as a plain View without a cast, so any view type under this id is accepted.
    target.orderGroupbookingLayout = Utils.findRequiredView(source, R.id.order_groupbooking_layout, "field 'orderGroupbookingLayout'");
    target.orderGroupbookingPriceTv = Utils.findRequiredViewAsType(source, R.id.order_groupbooking_price_tv, "field 'orderGroupbookingPriceTv'", TextView.class);
    target.orderExtraTipsTv = Utils.findRequiredViewAsType(source, R.id.order_extra_tips_tv, "field 'orderExtraTipsTv'", TextView.class);
    // Bound only for its click method, with no target field.
    view = Utils.findRequiredView(source, R.id.order_detail_service_tv, "method 'onChatServiceClick'");
    serviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChatServiceClick(v);
      }
    });
  }

  /**
   * Marked CallSuper, so a subclass that overrides unbind must call this version, or the fields
   * and listeners stay attached.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.orderDetailStatusImage = null;
    target.orderDetailProductInfo = null;
    target.orderDetailCouponTitleTv = null;
    target.orderCouponLayout = null;
    target.orderDetailTotalPriceTv = null;
    target.orderDetailIdTv = null;
    target.orderDetailCreateAtTv = null;
    target.orderDetailBottomActionDel = null;
    target.orderDetailBottomActionPay = null;
    target.orderDetailBottomActionRefund = null;
    target.bottomLayout = null;
    target.orderDetailStatusTv = null;
    target.orderDetailStatusExtraTv = null;
    target.orderDetailPayPathTv = null;
    target.orderGroupbookingLayout = null;
    target.orderGroupbookingPriceTv = null;
    target.orderExtraTipsTv = null;

    // The listeners are removed through this binding's own references, which still exist even
    // though the activity fields are null. Removing them drops the anonymous listeners that hold
    // the activity, so the views no longer reach it.
    orderIdView.setOnLongClickListener(null);
    orderIdView = null;
    deleteActionView.setOnClickListener(null);
    deleteActionView = null;
    payActionView.setOnClickListener(null);
    payActionView = null;
    refundActionView.setOnClickListener(null);
    refundActionView = null;
    serviceView.setOnClickListener(null);
    serviceView = null;

    // Cleared last; from here a repeat call hits the guard above.
    this.target = null;
  }
}
