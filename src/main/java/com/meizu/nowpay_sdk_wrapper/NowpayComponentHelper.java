/*
 * Drives one payment through the plugin and turns its result into three abstract hooks that a
 * subclass implements. startPay fetches the plugin instance, initialises it with the activity,
 * installs a NowpayLoading dialog and this object as result receiver, then submits the order. The
 * plugin later calls onIpaynowTransResult, which hands the codes to NowpayResult for
 * classification. release detaches the dialog and receiver, and does nothing until startPay has
 * run.
 */
package com.meizu.nowpay_sdk_wrapper;

import android.app.Activity;

import com.ipaynow.wechatpay.plugin.api.WechatPayPlugin;
import com.ipaynow.wechatpay.plugin.manager.route.dto.ResponseParams;
import com.ipaynow.wechatpay.plugin.manager.route.impl.ReceivePayResult;
import com.meizu.flyme.indpay.process.R;
import com.meizu.pay_base_channel.PayChannelLoger;

abstract class NowpayComponentHelper implements ReceivePayResult {

	private static final String TAG = "NowpayComponentHelper";

	private Activity mActivity;
	private WechatPayPlugin mPayPlugin;

	NowpayComponentHelper(Activity context) {
		mActivity = context;
	}

	protected abstract void onCanceled();
	protected abstract void onError(String code, String error);
	protected abstract void onSuccess(String message);

	@Override
	public void onIpaynowTransResult(ResponseParams result) {
		// A null result cannot be classified, so it is reported as error code "-1" with the
		// generic unknown-error text.
		if (null == result) {
			PayChannelLoger.e(TAG, "onIpaynowTransResult result ResponseParams is null!");
			onError("-1",
					mActivity.getString(R.string.pay_base_channel_pay_unknown_error));
			return;
		}

		new NowpayResult(result.respCode, result.respMsg, result.errorCode).parseResult(mActivity, new NowpayResult.Result() {

			@Override
			public void onNowPaySuccess(String message) {
				NowpayComponentHelper.this.onSuccess(message);
			}

			@Override
			public void onNowPayCanceled() {
				NowpayComponentHelper.this.onCanceled();
			}

			@Override
			public void onNowPayError(String code, String error) {
				NowpayComponentHelper.this.onError(code, error);
			}
		});
	}

	public void release() {
		if(null != mPayPlugin) {
			PayChannelLoger.w(TAG, "release nowpay instance");
			mPayPlugin.setCustomDialog(null).setCallResultReceiver(null);
			mPayPlugin = null;
		}
	}

	public void startPay(String payChannelOrder) {
		PayChannelLoger.w(TAG, "init nowpay instance");
		mPayPlugin = WechatPayPlugin.getInstance();
		mPayPlugin.init(mActivity);
		// The receiver is registered before pay so that the result can reach onIpaynowTransResult.
		mPayPlugin.setCustomDialog(new NowpayLoading(mActivity)).setCallResultReceiver(this);
		mPayPlugin.pay(payChannelOrder);
	}

}
