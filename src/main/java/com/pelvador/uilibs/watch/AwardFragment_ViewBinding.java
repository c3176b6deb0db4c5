/*
 * Butter Knife binding that fills AwardFragment's view fields from an inflated view and clears
 * them on unbind. The constructor finds each view by id and type and fails at once when a required
 * view is missing or has another class. unbind nulls the same fields and then its own target, so a
 * second unbind throws. The fields are assigned directly, which needs them to be at least
 * package-visible in the fragment.
 */
package com.pelvador.uilibs.watch;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

/**
 * View binding for AwardFragment: the amount views and the pay-way rows (their clicks are set up
 * by the fragment itself).
 */
public class AwardFragment_ViewBinding<T extends AwardFragment> implements Unbinder {
  protected T target;

  @UiThread
  public AwardFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.editMoney = Utils.findRequiredViewAsType(source, R.id.edit_money, "field 'editMoney'", EditText.class);
    target.tvDisplayAwardPrice = Utils.findRequiredViewAsType(source, R.id.tv_display_award_price, "field 'tvDisplayAwardPrice'", TextView.class);
    target.tvChangeRandomMoney = Utils.findRequiredViewAsType(source, R.id.tv_change_random_money, "field 'tvChangeRandomMoney'", TextView.class);
    target.tvChangeInputMoney = Utils.findRequiredViewAsType(source, R.id.tv_change_input_money, "field 'tvChangeInputMoney'", TextView.class);
    // Six pay-way rows follow, one LinearLayout each, bound by id only.
    target.layoutLiveAwardPayAli = Utils.findRequiredViewAsType(source, R.id.layout_live_award_pay_ali, "field 'layoutLiveAwardPayAli'", LinearLayout.class);
    target.layoutLiveAwardPayWechat = Utils.findRequiredViewAsType(source, R.id.layout_live_award_pay_wechat, "field 'layoutLiveAwardPayWechat'", LinearLayout.class);
    target.layoutLiveAwardPayHMS = Utils.findRequiredViewAsType(source, R.id.layout_live_award_pay_hms, "field 'layoutLiveAwardPayHMS'", LinearLayout.class);
    target.layoutLiveAwardPayVivo = Utils.findRequiredViewAsType(source, R.id.layout_live_award_pay_vivo, "field 'layoutLiveAwardPayVivo'", LinearLayout.class);
    target.layoutLiveAwardPayMeizu = Utils.findRequiredViewAsType(source, R.id.layout_live_award_pay_meizu, "field 'layoutLiveAwardPayMeizu'", LinearLayout.class);
    target.layoutLiveAwardPayOppo = Utils.findRequiredViewAsType(source, R.id.layout_live_award_pay_oppo, "field 'layoutLiveAwardPayOppo'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind works once; a second call throws here because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.editMoney = null;
    target.tvDisplayAwardPrice = null;
    target.tvChangeRandomMoney = null;
    target.tvChangeInputMoney = null;
    target.layoutLiveAwardPayAli = null;
    target.layoutLiveAwardPayWechat = null;
    target.layoutLiveAwardPayHMS = null;
    target.layoutLiveAwardPayVivo = null;
    target.layoutLiveAwardPayMeizu = null;
    target.layoutLiveAwardPayOppo = null;

    // Dropping the reference keeps this binding from holding on to the fragment after unbinding.
    this.target = null;
  }
}
