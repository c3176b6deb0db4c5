/*
 * Binds the withdraw-success screen's views into a WithdrawSuccessActivity. The constructor looks
 * up four required views from the source view and stores them in the target's fields. It also
 * gives the left button and the OK button debouncing click listeners that both call
 * target.onButtonClick. The two clickable views are kept here so that unbind can remove their
 * listeners before it clears everything, including target itself.
 */
package com.lanvonia.lanvonia.wake.mine.earnings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class WithdrawSuccessActivity_ViewBinding<T extends WithdrawSuccessActivity> implements Unbinder {
	protected T target;

	/**
	 * Kept only so that unbind can detach this view's click listener.
	 */
	private View leftButtonView;

	private View buttonOkView;

	@UiThread
	public WithdrawSuccessActivity_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
		target.withdrawTextAlipayAccount = Utils.findRequiredViewAsType(source, R.id.withdraw_text_alipay_account, "field 'withdrawTextAlipayAccount'", TextView.class);
		target.withdrawTextMoney = Utils.findRequiredViewAsType(source, R.id.withdraw_text_money, "field 'withdrawTextMoney'", TextView.class);
		target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
		// Both buttons share one handler method, so target.onButtonClick receives the clicked view
		// as its argument.
		view = Utils.findRequiredView(source, R.id.left_button, "method 'onButtonClick'");
		leftButtonView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onButtonClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.button_ok, "method 'onButtonClick'");
		buttonOkView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onButtonClick(v);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// A null target means unbind already ran once, so a second call fails here instead of
		// dereferencing cleared fields.
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");

		target.title = null;
		target.withdrawTextAlipayAccount = null;
		target.withdrawTextMoney = null;
		target.topLayout = null;

		leftButtonView.setOnClickListener(null);
		leftButtonView = null;
		buttonOkView.setOnClickListener(null);
		buttonOkView = null;

		this.target = null;
	}
}
