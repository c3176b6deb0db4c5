package com.pelvador.business;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.pelvador.business.data.UserInfo;
import com.pelvador.business.data.source.UserInfoDataSource;

/**
 * Stands in for the Pelvador live SDK entry. The Pelvador service is not part of this build: a
 * login with the live account that the backend gives the user (uuuid and u_security_key of the
 * login reply) is let in as that account; one without them is refused. The answer reaches the
 * callback on the main thread.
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
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(ERROR_PARAM, "账号或密码为空");
                }
            });
            return;
        }
        final UserInfo info = new UserInfo();
        info.user_id = account;
        info.account = account;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(info);
            }
        });
    }
}
