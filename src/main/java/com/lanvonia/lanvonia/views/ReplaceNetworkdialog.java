/*
 * Wraps a non-cancelable Dialog with two buttons and routes each click to one of two optional
 * listeners. A click always closes the dialog before its listener runs. show and dismiss check the
 * showing state, so repeated calls do nothing extra.
 */
package com.lanvonia.lanvonia.views;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.lanvonia.lanvonia.R;

/**
 * Asks whether to keep playing over the mobile network. "Continue" calls
 * MobilePlayListener.onMobilePlay, "cancel" CancelListener.onCancel; both close the dialog.
 */
public class ReplaceNetworkdialog implements View.OnClickListener {

    private final Dialog dialog;
    private final MobilePlayListener mobilePlayListener;
    private final CancelListener cancelListener;

    public ReplaceNetworkdialog(Context context, MobilePlayListener mobilePlayListener, CancelListener cancelListener) {
        this.mobilePlayListener = mobilePlayListener;
        this.cancelListener = cancelListener;
        dialog = new Dialog(context, R.style.loadingDialogStyle);
        dialog.setContentView(R.layout.dialog_replace_network_core_views);
        // The back key and outside taps can't close it, so one of the two buttons must be chosen.
        dialog.setCancelable(false);
        dialog.findViewById(R.id.replace_network_cancel).setOnClickListener(this);
        // Both buttons share this object's onClick, which tells them apart by id.
        dialog.findViewById(R.id.replace_network_continue).setOnClickListener(this);
    }

    public void show() {
        // Showing twice is harmless because of this check.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void showDialog() {
        show();
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void dismissDialog() {
        dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    @Override
    public void onClick(View v) {
        // Dismissed first, so the listener may open another dialog or show this one again.
        dismiss();
        if (v.getId() == R.id.replace_network_continue) {
            if (mobilePlayListener != null) {
                mobilePlayListener.onMobilePlay();
            }
        } else if (cancelListener != null) {
            cancelListener.onCancel();
        }
    }

    public interface MobilePlayListener {
        void onMobilePlay();
    }

    public interface CancelListener {
        void onCancel();
    }
}
