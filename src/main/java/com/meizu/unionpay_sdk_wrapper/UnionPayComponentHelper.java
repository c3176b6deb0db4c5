/*
 * Starts a UnionPay payment from a host activity and maps the returned intent's "pay_result" text
 * onto success, error or cancel callbacks. startPay checks the transaction string first and, if it
 * is present, launches the UnionPay pay activity in mode "00". The caller then feeds the activity
 * result into handleActivityResult. onSuccess closes the activity with RESULT_OK, while onError
 * and onCanceled do nothing here and are meant to be overridden.
 */
package com.meizu.unionpay_sdk_wrapper;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.meizu.flyme.indpay.process.R;
import com.meizu.pay_base_channel.PayChannelLoger;
import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;

public class UnionPayComponentHelper {
	
	private static final String TAG = "UnionPayComponentHelper";
	private static final String PAY_MODE = "00";
	private Activity mActivity;
	
	public UnionPayComponentHelper(Activity activity) {
		mActivity = activity;
	}

	/**
	 * Returns false without calling any callback only when data is null. Otherwise it returns true
	 * and compares pay_result case-insensitively, so "SUCCESS" counts as success. Any other value,
	 * including a missing extra, goes to onError with the unknown-error text. requestCode and
	 * resultCode are never checked.
	 */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		if (data != null) {
			String result = data.getStringExtra("pay_result");
			if ("success".equalsIgnoreCase(result)) {
				onSuccess(mActivity.getString(R.string.pay_base_channel_pay_success));
			} else if ("fail".equalsIgnoreCase(result)) {
				onError(mActivity.getString(R.string.pay_base_channel_pay_fail));
			} else if ("cancel".equalsIgnoreCase(result)) {
				onCanceled();
			} else {
				onError(mActivity.getString(R.string.pay_base_channel_pay_unknown_error));
			}
		} else {
			PayChannelLoger.w(TAG, "handle activity result data is null!");
			return false;
		}
		return true;
	}
	
	/**
	 * msg is ignored; the helper's activity simply finishes with RESULT_OK.
	 */
	protected void onSuccess(String msg) {
		mActivity.setResult(Activity.RESULT_OK);
		mActivity.finish();
	}
	
	protected void onError(String msg) {
		
	}
	
	protected void onCanceled() {
		
	}
	
	/**
	 * A null or empty tp reports an access-server error and launches nothing.
	 */
	public void startPay(String tp) {
		if (TextUtils.isEmpty(tp)) {
			PayChannelLoger.e(TAG, "invoke startPay !!! tn is null string !!!");
			onError(mActivity.getString(R.string.pay_base_channel_access_server_error));
			return;
		}
		UPPayAssistEx.startPayByJAR(mActivity, PayActivity.class, null, null, tp, PAY_MODE);
	}
	
	
}
