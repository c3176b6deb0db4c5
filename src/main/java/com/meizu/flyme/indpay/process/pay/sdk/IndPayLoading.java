/*
 * Adapts a LoadingDialog to the pay channel's loading interface: the constructor creates the
 * dialog once and each call is forwarded to it.
 */
package com.meizu.flyme.indpay.process.pay.sdk;

import android.content.Context;

import com.meizu.common.app.LoadingDialog;
import com.meizu.pay_base_channel.IPayChannelLoading;

public class IndPayLoading implements IPayChannelLoading {

    private LoadingDialog mLoading;

    public IndPayLoading(Context context) {
        mLoading = new LoadingDialog(context);
    }

    @Override
    public void dismiss() {
        // Every method does nothing while mLoading is null, and isShowing then reports false.
        if (mLoading != null) {
            mLoading.dismiss();
        }
    }

    @Override
    public boolean isShowing() {
        return mLoading != null && mLoading.isShowing();
    }

    @Override
    public void setCancelable(boolean cancelable) {
        if (mLoading != null) {
            mLoading.setCancelable(cancelable);
        }
    }

    @Override
    public void setMessage(String message) {
        if (mLoading != null) {
            mLoading.setMessage(message);
        }
    }

    @Override
    public void show() {
        if (mLoading != null) {
            mLoading.show();
        }

    }

}
