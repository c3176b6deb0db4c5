/*
 * Runs a UnionPay payment for the base client by passing the charge query to
 * UnionPayBridgeActivity along with a response wrapper. The wrapper's callbacks are turned into
 * the base client's success, error or cancel notifications.
 */
package com.meizu.unionpay_sdk_wrapper;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.text.TextUtils;

import com.meizu.pay_base_channel.PayChannelLoger;
import com.meizu.pay_base_channel.ThirdPartyBaseClient;

public class UnionpayClient extends ThirdPartyBaseClient {
	
	private static final String TAG = "UnionpayClient";

	public UnionpayClient(Activity activity, Handler uiHandler,
			IPayResultListener resultListener, String flymePayOrderId) {
		super(activity, uiHandler, resultListener, flymePayOrderId);
	}

	@Override
	protected void invokePay() {
		// onResult ignores extras and always reports success. onError logs the code either way,
		// and the message decides the outcome: a non-empty message becomes an error carrying that
		// text, while a null or empty one counts as a user cancel.
		IMzThirdPartPayResponse.Stub stub = new IMzThirdPartPayResponse.Stub() {
			@Override
			public void onResult(Bundle extras) throws RemoteException {
				notifySuccess();
			}

			@Override
			public void onError(int errorCode, String msg) throws RemoteException {
				if(!TextUtils.isEmpty(msg)) {
					PayChannelLoger.e(TAG, "" + errorCode, msg);
					notifyError(msg);
				} else {
					PayChannelLoger.e(TAG, "" + errorCode, msg);
					notifyCanceled();
				}
			}
		};
		MzThirdPartyPayResponse response = new MzThirdPartyPayResponse(stub);
		// The activity is passed for both arguments, and mChargeInfo.query carries the payment
		// data.
		UnionPayBridgeActivity.startUnionPayActivity(mActivity, mActivity, mChargeInfo.query, response);
	}

}
