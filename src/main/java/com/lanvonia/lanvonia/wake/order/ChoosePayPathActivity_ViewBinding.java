/*
 * Connects ChoosePayPathActivity's annotated fields and handlers to the views in a root view, and
 * disconnects them later. The constructor looks up each required view by id and stores it in the
 * target's fields. For the three radios and the pay text it also installs listeners that forward
 * to the activity's methods, and it keeps those four views here. unbind() sets every target field
 * to null, removes the four listeners through the kept views and finally clears target, so a
 * second call throws.
 */
package com.lanvonia.lanvonia.wake.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.views.CustomToolbar;

public class ChoosePayPathActivity_ViewBinding<T extends ChoosePayPathActivity> implements Unbinder {
    protected T target;

    /**
     * These views are kept only so unbind() can detach the constructor's listeners after the
     * target's own fields have been cleared.
     */
    private View alipayRadioView;
    private View wechatRadioView;
    private View payTextView;
    private View hmsRadioView;

    @UiThread
    public ChoosePayPathActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.orderPriceText = Utils.findRequiredViewAsType(source, R.id.order_price_text, "field 'orderPriceText'", TextView.class);
        target.orderWakeSnText = Utils.findRequiredViewAsType(source, R.id.order_wake_sn_text, "field 'orderWakeSnText'", TextView.class);
        // Where a listener is attached, findRequiredView and castView are used as two steps,
        // because the untyped view is needed both for the listener and for the kept reference. The
        // description names the field and the method for the error message.
        view = Utils.findRequiredView(source, R.id.order_alipay_radio, "field 'orderAlipayRadio' and method 'onAliRadioCheckChanged'");
        target.orderAlipayRadio = Utils.castView(view, R.id.order_alipay_radio, "field 'orderAlipayRadio'", RadioButton.class);
        alipayRadioView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onAliRadioCheckChanged(p1);
            }
        });
        view = Utils.findRequiredView(source, R.id.order_wechet_radio, "field 'orderWechetRadio' and method 'onWeChatRadioCheckChanged'");
        target.orderWechetRadio = Utils.castView(view, R.id.order_wechet_radio, "field 'orderWechetRadio'", RadioButton.class);
        wechatRadioView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onWeChatRadioCheckChanged(p1);
            }
        });
        view = Utils.findRequiredView(source, R.id.order_pay_text, "field 'orderPayText' and method 'onPayClick'");
        target.orderPayText = Utils.castView(view, R.id.order_pay_text, "field 'orderPayText'", TextView.class);
        payTextView = view;
        // A DebouncingOnClickListener ignores a click that follows too soon after the previous
        // one, which keeps a double tap from calling onPayClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onPayClick(clicked);
            }
        });
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", CustomToolbar.class);
        target.orderRemainingTimeTv = Utils.findRequiredViewAsType(source, R.id.order_remaining_time_tv, "field 'orderRemainingTimeTv'", TextView.class);

        target.lineAlipay = Utils.findRequiredViewAsType(source, R.id.line_alipay, "field 'lineAlipay'", LinearLayout.class);
        target.lineWxpay = Utils.findRequiredViewAsType(source, R.id.line_wxpay, "field 'lineWxpay'", LinearLayout.class);

        view = Utils.findRequiredView(source, R.id.order_hms_radio, "field 'orderHmsRadio' and method 'onHmsRadioCheckChanged'");
        target.orderHmsRadio = Utils.castView(view, R.id.order_hms_radio, "field 'orderHmsRadio'", RadioButton.class);
        hmsRadioView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onHmsRadioCheckChanged(p1);
            }
        });
        target.lineHms = Utils.findRequiredViewAsType(source, R.id.line_hms, "field 'lineHms'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.orderPriceText = null;
        target.orderWakeSnText = null;
        target.orderAlipayRadio = null;
        target.orderWechetRadio = null;
        target.orderPayText = null;
        target.toolbar = null;
        target.orderRemainingTimeTv = null;

        target.lineAlipay = null;
        target.lineWxpay = null;

        target.orderHmsRadio = null;
        target.lineHms = null;

        ((CompoundButton) alipayRadioView).setOnCheckedChangeListener(null);
        alipayRadioView = null;
        ((CompoundButton) wechatRadioView).setOnCheckedChangeListener(null);
        wechatRadioView = null;
        payTextView.setOnClickListener(null);
        payTextView = null;

        ((CompoundButton) hmsRadioView).setOnCheckedChangeListener(null);
        hmsRadioView = null;

        this.target = null;
    }
}
