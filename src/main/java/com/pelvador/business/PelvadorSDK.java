package com.pelvador.business;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.pelvador.business.data.source.UserInfoDataSource;

/**
 * Stands in for the Pelvador live SDK entry. The Pelvador service is not part of this build, so
 * a login is refused (reported to the callback on the main thread).
 */
public class PelvadorSDK {
    public static final int ERROR_PARAM = 10001;
    public static final int ERROR_NOT_AVAILABLE = 10010;

    private static final PelvadorSDK INSTANCE = new PelvadorSDK();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private PelvadorSDK() {
    }

    public static PelvadorSDK getInstance() {
        return INSTANCE;
    }

    public void login(String account, String password, final UserInfoDataSource.UserInfoCallback callback) {
        final int code;
        final String reason;
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
            code = ERROR_PARAM;
            reason = "账号或密码为空";
        } else {
            code = ERROR_NOT_AVAILABLE;
            reason = "直播服务不可用";
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(code, reason);
            }
        });
    }
}
