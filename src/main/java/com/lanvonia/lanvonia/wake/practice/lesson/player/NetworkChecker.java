package com.lanvonia.lanvonia.wake.practice.lesson.player;

import android.app.Activity;

import com.lanvonia.lanvonia.dialog.CommonTipsDialog;
import com.lanvonia.lanvonia.utils.NetworkUtils2;

/**
 * Checks for a network before the meditation player loads or resumes. Without one it shows a tip
 * dialog whose cancel button goes to the activity when it is a CommonTipsDialog.CancelListener.
 */
public class NetworkChecker {

    private Activity activity;
    private CommonTipsDialog dialog;

    public NetworkChecker(Activity activity) {
        this.activity = activity;
    }

    public boolean isReady() {
        if (activity == null) {
            return false;
        }
        if (NetworkUtils2.isNetworkAvailable(activity)) {
            return true;
        }
        if (dialog == null || !dialog.isShowing()) {
            dialog = CommonTipsDialog.show(activity);
            dialog.setTip("网络不可用，请检查网络设置");
            dialog.setButtonTexts("退出", "确定");
            if (activity instanceof CommonTipsDialog.CancelListener) {
                dialog.setCancelListener((CommonTipsDialog.CancelListener) activity);
            }
        }
        return false;
    }

    public void release() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
        activity = null;
    }
}
