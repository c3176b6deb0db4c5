/*
 * Shows a loading dialog through the ILoadingView interface, with the dialog appearing only after
 * a 500 ms delay so that a dismiss within that window shows nothing. The delay runs on a
 * main-looper Handler; dismiss removes the pending show and closes the dialog, and the loading
 * flag tracks state between show and dismiss or cancel.
 */
package com.meizu.flyme.indpay.process.base.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import com.meizu.common.app.LoadingDialog;
import com.meizu.pay.widget.loading.ILoadingView;
import com.meizu.pay.widget.loading.LoadingCancelListener;

public class LoadingController implements ILoadingView {

    private LoadingDialog loadingDialog;
    private Activity activity;

    private Handler handler;
    private boolean loading = false;
    private LoadingCancelListener payCallback;

    public LoadingController(Activity activity) {
        this.activity = activity;
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void show(final LoadingCancelListener payCallback, final boolean isAllowCancelLoading) {
        loading = true;
        this.payCallback = payCallback;
        // One dialog instance is reused across calls; each show resets its message, cancelability
        // and cancel listener.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(activity);
        }
        loadingDialog.setMessage("请稍候");
        loadingDialog.setCancelable(isAllowCancelLoading);
        loadingDialog.setCanceledOnTouchOutside(false);
        handler.postDelayed(showDialogRunnable, 500);
        if (isAllowCancelLoading) {
            // The listener uses the callback passed to this call; cancelLoading or a back press
            // reaches it, clearing loading before onCancel runs.
            loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    if (payCallback != null) {
                        loading = false;
                        payCallback.onCancel();
                    }
                }
            });
        } else {
            // Clears any listener left from an earlier cancelable show.
            loadingDialog.setOnCancelListener(null);
        }
    }

    @Override
    public void updateMessage(String message) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.setMessage(message);
        }
    }

    private Runnable showDialogRunnable = new Runnable() {
        @Override
        public void run() {
            if (loadingDialog != null && !loadingDialog.isShowing()) {
                // Skips showing when the Activity is gone or finishing by the time the delay ends.
                if (activity != null && !activity.isFinishing()) {
                    loadingDialog.show();
                }
            }
        }
    };

    @Override
    public void dismiss() {
        handler.removeCallbacks(showDialogRunnable);
        try {
            // Exceptions from dismissing are swallowed, and loading is cleared either way.
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        } catch (Exception e) {
        }
        loading = false;
    }

    public boolean isCancelableLoading() {
        return loadingDialog != null && loadingDialog.isCancelable();
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean cancelLoading() {
        // Returns false without cancelling when no dialog exists or the last show disallowed
        // cancel.
        if (loadingDialog != null && loadingDialog.isCancelable()) {
            loadingDialog.cancel();
            return true;
        } else {
            return false;
        }
    }
}
