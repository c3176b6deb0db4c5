/*
 * Adapts LoadingDialog to the Indicator interface, creating the dialog once in the constructor and
 * forwarding show, dismiss, message and cancelable calls to it.
 */
package com.meizu.flyme.indpay.process.pay.controller;

import android.content.Context;

import com.meizu.common.app.LoadingDialog;
import com.meizu.loading.Indicator;

/**
 * LoadingIndicator displays a loading dialog
 */
public class LoadingIndicator implements Indicator {

    /**
     * Every method checks this field for null and then does nothing, with isShowing reporting
     * false, rather than failing.
     */
    private LoadingDialog dialog;

    public LoadingIndicator(Context context) {
        dialog = new LoadingDialog(context);
    }

    @Override
    public void show() {
        if (dialog != null) {
            dialog.show();
        }
    }

    @Override
    public boolean isShowing() {
        if (dialog != null) {
            return dialog.isShowing();
        }
        return false;
    }

    @Override
    public void setMessage(String message) {
        if (dialog != null) {
            dialog.setMessage(message);
        }
    }

    @Override
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void setCancelable(boolean cancelable) {
        if (dialog != null) {
            dialog.setCancelable(cancelable);
        }
    }
}
