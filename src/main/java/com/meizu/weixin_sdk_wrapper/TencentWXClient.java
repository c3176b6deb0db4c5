/*
 * Starts a WeChat payment for the current charge and waits for its result on a broadcast receiver,
 * then reports success, cancel or error to the base client. invokePay registers the receiver once,
 * builds WXPayInfo from the charge order id and query, and sends the request. When the request is
 * accepted, it stores the pending info and the launch time. The receiver acts only on a result
 * whose prepay id matches the pending one, then clears it so repeats are dropped. release
 * unregisters the receiver.
 */
package com.meizu.weixin_sdk_wrapper;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;

import com.meizu.flyme.indpay.process.R;
import com.meizu.pay_base_channel.PayChannelLoger;
import com.meizu.pay_base_channel.ThirdPartyBaseClient;

public class TencentWXClient extends ThirdPartyBaseClient {
	
	private static final String TAG = "TencentWXClient";
	
	/**
	 * elapsedRealtime of the last accepted launch, used for the two-second retry window.
	 */
	private long mLastInvokePayTime = 0;
	/**
	 * Limits automatic relaunch to one per client instance; nothing shown resets it.
	 */
	private boolean mHadRetry = false;
	/**
	 * Pending payment; null when no result is awaited.
	 */
	private WXPayInfo mWaitWXPayInfo;
	private boolean mRegisterBroadcast = false;
	
	private BroadcastReceiver mWXPayResultReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent data) {
			if (mWaitWXPayInfo == null || mWaitWXPayInfo.mPrepayId == null) {
				//ingore...
				return;
			}
			WXPayResult result = BaseWXPayEntryActivity.parseResp(data);
			if (result == null || !mWaitWXPayInfo.mPrepayId.equals(result.mPrepayId)) {
				//只处理当前等待中的预支付单的结果
				return;
			}
			onWXPayResult(mWaitWXPayInfo, result);
			mWaitWXPayInfo = null;
		}
	};
	
	public TencentWXClient(Activity activity, Handler uiHandler,
            IPayResultListener resultListener, String flymePayOrderId) {
        super(activity, uiHandler, resultListener, flymePayOrderId);
    }

	/**
	 * Error code 0 means success and -2 means cancel. Other codes use mErrStr when present. With
	 * an empty error string and no earlier retry, a result within 2000 ms of launch triggers a
	 * retry. Example: launch at 10000 ms and result at 11500 gives a delta of 1500, so it retries;
	 * a result at 12500 gives 2500, so it reports the unknown error.
	 */
	private void onWXPayResult(WXPayInfo waitPayInfo, WXPayResult result) {
		if(result.mErrCode == 0) {
			notifySuccess();
		} else if(result.mErrCode == -2) {
			PayChannelLoger.e(TAG, "" + result.mErrCode, result.mErrStr);
			notifyCanceled();
		} else {
			String msg;
			boolean retry = false;
			if(!TextUtils.isEmpty(result.mErrStr)) {
				msg = result.mErrStr;
			} else {
				msg = mActivity.getString(R.string.weixin_unknown_error);
				if(!mHadRetry) {
					//调起支付后2秒内出现这个错误时，重新调起一次支付
					final long deltaTime = Math.abs(SystemClock.elapsedRealtime() - mLastInvokePayTime);
					retry = deltaTime < (2*1000);
				}
			}
			if(retry) {
				PayChannelLoger.e(TAG, "retry for wx pay");
				mHadRetry = true;
				// After a one-second delay on the UI handler, invokePay builds fresh info and
				// resets the pending payment and launch time.
				mUiHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						invokePay();
					}
				}, 1000);
			} else {
				notifyError(msg);
			}
			PayChannelLoger.e(TAG, "errorCode:" + result.mErrCode + ",errorMsg:" + msg);
		}
	}

	@Override
	protected void invokePay() {
		try {
			tryRegisterBroadcast();
			WXPayInfo info = new WXPayInfo(mChargeInfo.chargeOrderId, mChargeInfo.query);
			TencentWXComponent weixinPayComponent = new TencentWXComponent(mActivity, info.mAppId);
			boolean result = weixinPayComponent.pay(info);
			// If sendReq refuses the request, the literal text is reported and nothing is marked
			// pending.
			if(!result) {
				notifyError("weixn");
			} else {
				mWaitWXPayInfo = info;
				mLastInvokePayTime = SystemClock.elapsedRealtime();
			}
		} catch (Exception e) {
			e.printStackTrace();
			notifyError(mActivity.getString(R.string.pay_base_channel_access_server_error));
		}
	}

	@Override
	public void release() {
		super.release();
		if (mRegisterBroadcast) {
			mRegisterBroadcast = false;
			BaseWXPayEntryActivity.unregisterPayResultBroadcast(mActivity, mWXPayResultReceiver);
		}
	}
	
	/**
	 * The flag is set before registering, so repeated invokePay calls, retries included, register
	 * only once.
	 */
	public void tryRegisterBroadcast() {
		if (!mRegisterBroadcast) {
			mRegisterBroadcast = true;
			BaseWXPayEntryActivity.registerPayResultBroadcast(mActivity, mWXPayResultReceiver);
		}
	}

}
