/*
 * Binds the views of PrepareOrderActivity's layout into that activity's fields and connects their
 * listeners to its handler methods, using Butter Knife helpers. The constructor looks up every
 * required id in the source view, casts it, and stores it on the target. Views that also get a
 * listener are kept in private fields so that unbind can detach those listeners later. The
 * constructor must run on the UI thread after the layout exists. unbind must then be called
 * exactly once: it clears the target's fields, removes the listeners, and drops the target, and
 * any second call throws.
 */
package com.lanvonia.lanvonia.wake.order.prepare;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.wake.user.views.CustomTitleBar;

/**
 * The type parameter lets the same binding serve PrepareOrderActivity or any subclass of it,
 * because every field and handler is reached through T.
 */
public class PrepareOrderActivity_ViewBinding<T extends PrepareOrderActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses null as its "already cleared" marker.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener; the activity reaches the same view through
   * orderPayText.
   */
  private View payTextView;

  private View couponLayoutView;

  /**
   * The seven radio views below are typed as plain View and hold the same objects as the target's
   * RadioButton fields, so unbind must cast them back to CompoundButton.
   */
  private View hmsRadioView;

  private View alipayRadioView;

  private View wechatRadioView;

  private View vivoRadioView;

  private View mzRadioView;

  private View oppoRadioView;

  private View xiaomiRadioView;

  /**
   * Every lookup is required: if source lacks one of these ids, or the view has the wrong class,
   * the Butter Knife helpers throw. The description string is used in the message, so binding
   * stops at the first missing view.
   */
  @UiThread
  public PrepareOrderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each view that needs both a field assignment and a listener. Views that only need
    // a field go through findRequiredViewAsType in one step and are not retained.
    View view;
    // The description names both the field and the handler method, so a failure message points at
    // both.
    view = Utils.findRequiredView(source, R.id.order_pay_text, "field 'orderPayText' and method 'onPayClick'");
    target.orderPayText = Utils.castView(view, R.id.order_pay_text, "field 'orderPayText'", TextView.class);
    payTextView = view;
    // DebouncingOnClickListener drops clicks that arrive before the library re-enables clicking on
    // the main thread. A fast double tap on the pay text therefore calls onPayClick once, not
    // twice.
    payTextView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onPayClick(clickedView);
      }
    });
    // These views only fill target fields and get no listener, so unbind just nulls them.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CustomTitleBar.class);
    target.svipEncouageLayout = Utils.findRequiredViewAsType(source, R.id.svip_encourage_fragment, "field 'svipEncouageLayout'", LinearLayout.class);
    target.openNextYearVipBtn = Utils.findRequiredViewAsType(source, R.id.switch_btn, "field 'openNextYearVipBtn'", Switch.class);
    target.productImage = Utils.findRequiredViewAsType(source, R.id.product_image, "field 'productImage'", ImageView.class);
    target.orderTitle = Utils.findRequiredViewAsType(source, R.id.order_title, "field 'orderTitle'", TextView.class);
    target.orderPriceTv = Utils.findRequiredViewAsType(source, R.id.order_price_tv, "field 'orderPriceTv'", TextView.class);
    target.groupbookingPriceTv = Utils.findRequiredViewAsType(source, R.id.groupbooking_price_tv, "field 'groupbookingPriceTv'", TextView.class);
    target.discountPriceTx = Utils.findRequiredViewAsType(source, R.id.discount_price_tx, "field 'discountPriceTx'", TextView.class);
    view = Utils.findRequiredView(source, R.id.product_price_layout, "field 'productPriceLayout' and method 'onCouponLayoutClick'");
    target.productPriceLayout = Utils.castView(view, R.id.product_price_layout, "field 'productPriceLayout'", RelativeLayout.class);
    couponLayoutView = view;
    // The price layout shares the same debounce as the pay text, so a tap here and a tap on the
    // pay text in the same frame result in only one handler call.
    couponLayoutView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCouponLayoutClick(clickedView);
      }
    });
    // The check listener forwards only isChecked, so onHmsRadioCheckChanged runs when the button
    // becomes checked and again when it becomes unchecked. That includes changes made from code
    // through setChecked. No debounce applies here.
    view = Utils.findRequiredView(source, R.id.order_hms_radio, "field 'orderHmsRadio' and method 'onHmsRadioCheckChanged'");
    target.orderHmsRadio = Utils.castView(view, R.id.order_hms_radio, "field 'orderHmsRadio'", RadioButton.class);
    hmsRadioView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onHmsRadioCheckChanged(isChecked);
      }
    });
    // The row and bottom-line containers are bound only so the activity can work with them
    // directly. The alipay and wxpay rows have no bottom-line view bound, unlike the other radio
    // rows.
    target.lineHms = Utils.findRequiredViewAsType(source, R.id.line_hms, "field 'lineHms'", LinearLayout.class);
    target.hmsBottomLine = Utils.findRequiredViewAsType(source, R.id.hms_bottom_line, "field 'hmsBottomLine'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.order_alipay_radio, "field 'orderAlipayRadio' and method 'onAliRadioCheckChanged'");
    target.orderAlipayRadio = Utils.castView(view, R.id.order_alipay_radio, "field 'orderAlipayRadio'", RadioButton.class);
    alipayRadioView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onAliRadioCheckChanged(isChecked);
      }
    });
    target.lineAlipay = Utils.findRequiredViewAsType(source, R.id.line_alipay, "field 'lineAlipay'", LinearLayout.class);
    // The id and field keep the spelling "wechet" as it stands, and the lookup must match the
    // layout id exactly.
    view = Utils.findRequiredView(source, R.id.order_wechet_radio, "field 'orderWechetRadio' and method 'onWeChatRadioCheckChanged'");
    target.orderWechetRadio = Utils.castView(view, R.id.order_wechet_radio, "field 'orderWechetRadio'", RadioButton.class);
    wechatRadioView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onWeChatRadioCheckChanged(isChecked);
      }
    });
    target.lineWxpay = Utils.findRequiredViewAsType(source, R.id.line_wxpay, "field 'lineWxpay'", LinearLayout.class);
    // The vivo, mz, oppo and xiaomi blocks below repeat the same pattern: a radio with a check
    // listener, then its row, then a bottom line.
    view = Utils.findRequiredView(source, R.id.order_vivo_radio, "field 'orderVivoRadio' and method 'onVivoRadioCheckChanged'");
    target.orderVivoRadio = Utils.castView(view, R.id.order_vivo_radio, "field 'orderVivoRadio'", RadioButton.class);
    vivoRadioView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onVivoRadioCheckChanged(isChecked);
      }
    });
    target.lineVivo = Utils.findRequiredViewAsType(source, R.id.line_vivo, "field 'lineVivo'", LinearLayout.class);
    target.vivoBottomLine = Utils.findRequiredViewAsType(source, R.id.vivo_bottom_line, "field 'vivoBottomLine'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.order_mz_radio, "field 'orderMzRadio' and method 'onMzRadioCheckChanged'");
    target.orderMzRadio = Utils.castView(view, R.id.order_mz_radio, "field 'orderMzRadio'", RadioButton.class);
    mzRadioView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onMzRadioCheckChanged(isChecked);
      }
    });
    target.lineMz = Utils.findRequiredViewAsType(source, R.id.line_mz, "field 'lineMz'", LinearLayout.class);
    target.mzBottomLine = Utils.findRequiredViewAsType(source, R.id.mz_bottom_line, "field 'mzBottomLine'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.order_oppo_radio, "field 'orderOppoRadio' and method 'onOppoRadioCheckChanged'");
    target.orderOppoRadio = Utils.castView(view, R.id.order_oppo_radio, "field 'orderOppoRadio'", RadioButton.class);
    oppoRadioView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onOppoRadioCheckChanged(isChecked);
      }
    });
    target.lineOppo = Utils.findRequiredViewAsType(source, R.id.line_oppo, "field 'lineOppo'", LinearLayout.class);
    target.oppoBottomLine = Utils.findRequiredViewAsType(source, R.id.oppo_bottom_line, "field 'oppoBottomLine'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.order_xiaomi_radio, "field 'orderXiaomiRadio' and method 'onXiaomiRadioCheckChanged'");
    target.orderXiaomiRadio = Utils.castView(view, R.id.order_xiaomi_radio, "field 'orderXiaomiRadio'", RadioButton.class);
    xiaomiRadioView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onXiaomiRadioCheckChanged(isChecked);
      }
    });
    target.lineXiaomi = Utils.findRequiredViewAsType(source, R.id.line_xiaomi, "field 'lineXiaomi'", LinearLayout.class);
    target.xiaomiBottomLine = Utils.findRequiredViewAsType(source, R.id.xiaomi_bottom_line, "field 'xiaomiBottomLine'", FrameLayout.class);
  }

  /**
   * Subclasses that override unbind must call super, or the target fields and listeners stay set.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind, or an unbind after a failed construction that never set target, ends here
    // with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls every view field on the activity so it no longer refers to the view hierarchy.
    // Activity code that touches these fields after unbind sees null.
    target.orderPayText = null;
    target.titleBar = null;
    target.svipEncouageLayout = null;
    target.openNextYearVipBtn = null;
    target.productImage = null;
    target.orderTitle = null;
    target.orderPriceTv = null;
    target.groupbookingPriceTv = null;
    target.discountPriceTx = null;
    target.productPriceLayout = null;
    target.orderHmsRadio = null;
    target.lineHms = null;
    target.hmsBottomLine = null;
    target.orderAlipayRadio = null;
    target.lineAlipay = null;
    target.orderWechetRadio = null;
    target.lineWxpay = null;
    target.orderVivoRadio = null;
    target.lineVivo = null;
    target.vivoBottomLine = null;
    target.orderMzRadio = null;
    target.lineMz = null;
    target.mzBottomLine = null;
    target.orderOppoRadio = null;
    target.lineOppo = null;
    target.oppoBottomLine = null;
    target.orderXiaomiRadio = null;
    target.lineXiaomi = null;
    target.xiaomiBottomLine = null;

    // Each anonymous listener captures target, so each listener is removed before its view
    // reference is dropped, which breaks the view-to-activity reference. The radio views are cast
    // back to CompoundButton because their fields are typed View; the casts match the RadioButton
    // casts made during binding.
    payTextView.setOnClickListener(null);
    payTextView = null;
    couponLayoutView.setOnClickListener(null);
    couponLayoutView = null;
    ((CompoundButton) hmsRadioView).setOnCheckedChangeListener(null);
    hmsRadioView = null;
    ((CompoundButton) alipayRadioView).setOnCheckedChangeListener(null);
    alipayRadioView = null;
    ((CompoundButton) wechatRadioView).setOnCheckedChangeListener(null);
    wechatRadioView = null;
    ((CompoundButton) vivoRadioView).setOnCheckedChangeListener(null);
    vivoRadioView = null;
    ((CompoundButton) mzRadioView).setOnCheckedChangeListener(null);
    mzRadioView = null;
    ((CompoundButton) oppoRadioView).setOnCheckedChangeListener(null);
    oppoRadioView = null;
    ((CompoundButton) xiaomiRadioView).setOnCheckedChangeListener(null);
    xiaomiRadioView = null;

    // Cleared last, so the null check at the top rejects any later call.
    this.target = null;
  }
}
