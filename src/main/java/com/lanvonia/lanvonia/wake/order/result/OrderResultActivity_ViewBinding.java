/*
 * Looks up the views of an OrderResultActivity layout by resource ID and assigns them to the
 * activity's fields. Taps on six of them (go to orders, share, close, the svip QR layout and the
 * two getyoga entries) all go to the single target.onActionClick, which must tell them apart by
 * the clicked view. The constructor does all binding at once, and unbind later nulls every
 * assigned field and detaches the six listeners. The clickable views are also kept in private
 * fields here, so that unbind can still reach them after the target's fields are cleared. Binding
 * and unbinding are expected once each, in that order.
 */
package com.lanvonia.lanvonia.wake.order.result;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.percent.PercentRelativeLayout;
import android.support.v4.widget.Space;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.views.CustomToolbar;
import com.lanvonia.lanvonia.wake.order.widget.CouponView;
import com.lanvonia.lanvonia.wake.order.widget.ProductInfoResultView;

public class OrderResultActivity_ViewBinding<T extends OrderResultActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses the null value to detect a second call and
   * throw.
   */
  protected T target;

  /**
   * Holds the go-orders view apart from the target's field, so its listener can still be removed
   * after target.orderActionGoOrders is set to null.
   */
  private View orderActionGoOrdersView;

  private View orderActionShareView;

  private View orderActionCloseView;

  private View svipQrcodeImgLayoutView;

  private View orderGetyogaToolsView;

  private View orderGetyogaGiftView;

  /**
   * Must run on the UI thread. A required ID missing from source, or a view of the wrong type,
   * makes the Utils lookups throw IllegalStateException with the quoted field and method
   * description in the message, so the layout and the fields here have to change together.
   */
  @UiThread
  public OrderResultActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable lookup: the view is found once as a plain View, cast for the
    // field, stored for unbind, then given its listener.
    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", CustomToolbar.class);
    target.orderProductInfoResultView = Utils.findRequiredViewAsType(source, R.id.order_product_info_result_view, "field 'orderProductInfoResultView'", ProductInfoResultView.class);
    target.orderStatusImage = Utils.findRequiredViewAsType(source, R.id.order_status_image, "field 'orderStatusImage'", ImageView.class);
    target.orderStatusText = Utils.findRequiredViewAsType(source, R.id.order_status_text, "field 'orderStatusText'", TextView.class);
    target.orderStatusLayout = Utils.findRequiredViewAsType(source, R.id.order_status_layout, "field 'orderStatusLayout'", LinearLayout.class);
    // Clickable views use findRequiredView followed by castView rather than
    // findRequiredViewAsType, because the uncast View is also needed for the stored field and for
    // setOnClickListener.
    view = Utils.findRequiredView(source, R.id.order_action_go_orders, "field 'orderActionGoOrders' and method 'onActionClick'");
    target.orderActionGoOrders = Utils.castView(view, R.id.order_action_go_orders, "field 'orderActionGoOrders'", TextView.class);
    orderActionGoOrdersView = view;
    // ButterKnife's debouncing listener ignores further taps until a re-enable posted to the main
    // thread has run, then forwards the clicked view to onActionClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onActionClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_action_share, "field 'orderActionShare' and method 'onActionClick'");
    target.orderActionShare = Utils.castView(view, R.id.order_action_share, "field 'orderActionShare'", TextView.class);
    orderActionShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onActionClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_action_close, "field 'orderActionClose' and method 'onActionClick'");
    target.orderActionClose = Utils.castView(view, R.id.order_action_close, "field 'orderActionClose'", TextView.class);
    orderActionCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onActionClick(clickedView);
      }
    });
    target.orderCouponLayout = Utils.findRequiredViewAsType(source, R.id.order_coupon_layout, "field 'orderCouponLayout'", LinearLayout.class);
    target.orderSuccessCouponView = Utils.findRequiredViewAsType(source, R.id.order_success_coupon_view, "field 'orderSuccessCouponView'", CouponView.class);
    target.orderResultSpace1 = Utils.findRequiredViewAsType(source, R.id.order_result_space_1, "field 'orderResultSpace1'", Space.class);
    target.orderResultSpace2 = Utils.findRequiredViewAsType(source, R.id.order_result_space_2, "field 'orderResultSpace2'", Space.class);
    target.orderResultSpace3 = Utils.findRequiredViewAsType(source, R.id.order_result_space_3, "field 'orderResultSpace3'", Space.class);
    target.shareTitleTv = Utils.findRequiredViewAsType(source, R.id.share_title_tv, "field 'shareTitleTv'", TextView.class);
    target.shareDescTv = Utils.findRequiredViewAsType(source, R.id.share_desc_tv, "field 'shareDescTv'", TextView.class);
    // ShareView resolves from this package without an import; target.shareView is non-null only
    // from this line on, so any setShareListener call on it depends on binding having run first.
    target.shareView = Utils.findRequiredViewAsType(source, R.id.share_view, "field 'shareView'", ShareView.class);
    target.svipShareLayout = Utils.findRequiredViewAsType(source, R.id.svip_share_layout, "field 'svipShareLayout'", LinearLayout.class);
    target.lessonQrcodeImg = Utils.findRequiredViewAsType(source, R.id.lesson_qrcode_img, "field 'lessonQrcodeImg'", ImageView.class);
    target.svipQrcodeImg = Utils.findRequiredViewAsType(source, R.id.svip_qrcode_img, "field 'svipQrcodeImg'", ImageView.class);
    // The layout around the svip QR image carries the click, not the image itself, so
    // svipQrcodeImg above is bound as a plain field with no listener.
    view = Utils.findRequiredView(source, R.id.svip_qrcode_img_layout, "field 'svipQrcodeImgLayout' and method 'onActionClick'");
    target.svipQrcodeImgLayout = Utils.castView(view, R.id.svip_qrcode_img_layout, "field 'svipQrcodeImgLayout'", PercentRelativeLayout.class);
    svipQrcodeImgLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onActionClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_getyoga_tools, "field 'orderGetyogaTools' and method 'onActionClick'");
    target.orderGetyogaTools = Utils.castView(view, R.id.order_getyoga_tools, "field 'orderGetyogaTools'", TextView.class);
    orderGetyogaToolsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onActionClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_getyoga_gift, "field 'orderGetyogaGift' and method 'onActionClick'");
    target.orderGetyogaGift = Utils.castView(view, R.id.order_getyoga_gift, "field 'orderGetyogaGift'", TextView.class);
    orderGetyogaGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onActionClick(clickedView);
      }
    });
  }

  /**
   * Throws IllegalStateException on a second call. Otherwise it clears the target's 22 view
   * fields, then detaches and drops the six click listeners, and finally drops the target so this
   * binding keeps no references into the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.orderProductInfoResultView = null;
    target.orderStatusImage = null;
    target.orderStatusText = null;
    target.orderStatusLayout = null;
    target.orderActionGoOrders = null;
    target.orderActionShare = null;
    target.orderActionClose = null;
    target.orderCouponLayout = null;
    target.orderSuccessCouponView = null;
    target.orderResultSpace1 = null;
    target.orderResultSpace2 = null;
    target.orderResultSpace3 = null;
    target.shareTitleTv = null;
    target.shareDescTv = null;
    target.shareView = null;
    target.svipShareLayout = null;
    target.lessonQrcodeImg = null;
    target.svipQrcodeImg = null;
    target.svipQrcodeImgLayout = null;
    target.orderGetyogaTools = null;
    target.orderGetyogaGift = null;

    // Listeners are removed through the stored views because the target's fields were nulled just
    // above; clearing them releases the anonymous listeners that capture the target.
    orderActionGoOrdersView.setOnClickListener(null);
    orderActionGoOrdersView = null;
    orderActionShareView.setOnClickListener(null);
    orderActionShareView = null;
    orderActionCloseView.setOnClickListener(null);
    orderActionCloseView = null;
    svipQrcodeImgLayoutView.setOnClickListener(null);
    svipQrcodeImgLayoutView = null;
    orderGetyogaToolsView.setOnClickListener(null);
    orderGetyogaToolsView = null;
    orderGetyogaGiftView.setOnClickListener(null);
    orderGetyogaGiftView = null;

    // Cleared last, so the null check at the top of unbind catches a repeat call.
    this.target = null;
  }
}
