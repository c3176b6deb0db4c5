/*
 * Base class for a payment channel client. The constructor rejects a null activity, listener or
 * handler and a null or empty type. pay stores the order info and hands control to the subclass's
 * invokePay. The subclass reports the outcome through notifySuccess, notifyError or
 * notifyCanceled. Each of these posts to the UI handler, so the listener runs on that handler's
 * thread and receives the stored type and order info. mChargeInfo is shared state, so pay must run
 * before any notify call.
 */
package com.meizu.pay_base_channel;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

public abstract class ThirdPartyBaseClient {
	protected Handler mUiHandler;
	protected Activity mActivity;
	protected final IPayResultListener mListener;
	protected final String mType;
	protected ChannelPayInfo mChargeInfo;
	
	public ThirdPartyBaseClient(Activity ac, Handler uiHandler, IPayResultListener listener, String type) {
		mActivity = ac;
		mListener = listener;
		mType = type;
		mUiHandler = uiHandler;
		// The checks run after every field is assigned. TextUtils.isEmpty treats both null and ""
		// as missing, so an empty type fails the same way a null one does.
		if (mActivity == null || mListener == null 
			|| TextUtils.isEmpty(mType) || mUiHandler == null) {
			throw new IllegalArgumentException("something null!");
		}
	}
	/**
	 * 
	 * @param info 支付的必要信息
	 */
	public void pay(ChannelPayInfo info) {
		mChargeInfo = info;
		if (mChargeInfo == null) {
			throw new IllegalArgumentException("something null!");
		}
		PayChannelLoger.e("start invoke pay component");
		// invokePay runs only after mChargeInfo is set, so the subclass and any later callbacks
		// see this order's info.
		invokePay();
	}
	protected void notifySuccess() {
		PayChannelLoger.trace("onSuccess");
		// The destroyed check runs inside the posted runnable, so the activity's state is read
		// when the handler runs it, not when notifySuccess is called.
		mUiHandler.post(new Runnable() {
			@Override
			public void run() {
				if (!isActivityDestroyed()) {
					mListener.onSuccess(mType, mChargeInfo);
				} else {
					PayChannelLoger.e("pay success while activity destroyed!");
				}
			}
		});
	}
	/**
	 * errorMessage is final so the anonymous runnable can capture it.
	 */
	protected void notifyError(final String errorMessage) {
		PayChannelLoger.e("onError!!!");
		mUiHandler.post(new Runnable() {
			@Override
			public void run() {
				if (!isActivityDestroyed()) {
					mListener.onError(mType, mChargeInfo, errorMessage);
				} else {
					PayChannelLoger.e("pay error while activity destroyed:" + errorMessage);
				}
			}
		});
	}
	protected void notifyCanceled() {
		PayChannelLoger.trace("onCanceled");
		mUiHandler.post(new Runnable() {
			@Override
			public void run() {
				if (!isActivityDestroyed()) {
					mListener.onCanceled(mType, mChargeInfo);
				} else {
					PayChannelLoger.e("pay canceled while activity destroyed!");
				}
			}
		});
	}
	/**
	 * An empty hook that subclasses may override to free channel resources.
	 */
	public void release() {}
	/**
	 * invoke pay interface and perform event callback of listener
	 */
	protected abstract void invokePay();
	@SuppressLint("NewApi")
	protected boolean isActivityDestroyed() {
		try {
			if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN_MR1){
			    return mActivity.isDestroyed();
			}
		} catch (Exception e) {}
		return true;
	}
	public interface IPayResultListener {
		/**
		 * 充值成功
		 * @param type
		 * @param extra
		 */
		void onSuccess(String type, ChannelPayInfo extra);
		/**
		 * 充值失败
		 * @param type
		 * @param extra
		 * @param errMsg
		 */
		void onError(String type, ChannelPayInfo extra, String errMsg);
		/**
		 * 取消充值
		 * @param type
		 * @param extra
		 */
		void onCanceled(String type, ChannelPayInfo extra);
	}
}
