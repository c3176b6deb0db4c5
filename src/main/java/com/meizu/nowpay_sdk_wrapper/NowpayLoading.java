/*
 * Adapts the plugin's loading-dialog interface onto a dialog built by the channel's loading
 * builder, and keeps the last message so it carries over to later dialogs.
 */
package com.meizu.nowpay_sdk_wrapper;

import android.content.Context;

import com.ipaynow.wechatpay.plugin.view.IpaynowLoading;
import com.meizu.pay_base_channel.IPayChannelLoading;
import com.meizu.pay_base_channel.PayChannelManager;

public class NowpayLoading implements IpaynowLoading {

	private Context mContext;
	private IPayChannelLoading mDelegate;
	private String mMessage;

	public NowpayLoading(Context context) {
		mContext = context;
	}

	/**
	 * Each show starts from a fresh, non-cancelable dialog. An old one is dismissed first if still
	 * on screen, and the cached message is applied.
	 */
	private void resetDelegate() {
		if (null != mDelegate) {
			if(mDelegate.isShowing()){
				mDelegate.dismiss();
			}
			mDelegate = null;
		}

		mDelegate = PayChannelManager.getPayLoadingBuilderInstance().instancePayChannelLoading(mContext);
		mDelegate.setCancelable(false);
		mDelegate.setMessage(mMessage);
	}

	@Override
	public void setLoadingMsg(String message) {
		// The message is stored even when nothing is showing, so text set before show appears once
		// resetDelegate builds the dialog.
		mMessage = message;
		if (null != mDelegate && mDelegate.isShowing()) {
			mDelegate.setMessage(mMessage);
		}
	}

	@Override
	public Object show() {
		resetDelegate();
		mDelegate.show();
		return mDelegate;
	}

	@Override
	public void dismiss() {
		if (mDelegate != null && mDelegate.isShowing()) {
			mDelegate.dismiss();
		}
	}

	@Override
	public boolean isShowing() {
		return mDelegate != null && mDelegate.isShowing();
	}
}
