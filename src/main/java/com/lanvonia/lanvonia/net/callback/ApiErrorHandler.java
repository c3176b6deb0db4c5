package com.lanvonia.lanvonia.net.callback;

import android.text.TextUtils;

import com.lanvonia.lanvonia.base.BaseApplication;
import com.lanvonia.lanvonia.utils.ToastUtils;

/**
 * Default handling of a reply whose code is not 200: a session the server no longer accepts
 * (4000, 4009, 4010) clears the local user; any other code shows the server's message.
 */
public class ApiErrorHandler {

    public static void handle(int code, String msg) {
        if (code == 4000 || code == 4009 || code == 4010) {
            BaseApplication.instance.clearUserCache();
            ToastUtils.show(TextUtils.isEmpty(msg) ? "登录已失效，请重新登录" : msg);
        } else if (!TextUtils.isEmpty(msg)) {
            ToastUtils.show(msg);
        }
    }
}
