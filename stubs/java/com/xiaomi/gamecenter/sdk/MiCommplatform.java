// Stand-in for the Xiaomi game SDK MiCommplatform (not served by any registry): no Xiaomi game service is present, so sign-in
// ends as cancelled with no account and every payment as cancelled; nothing is paid.
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

public class MiCommplatform {
    private static final int LOGIN_CANCELLED = -12;
    private static final int PAY_CANCELLED = -18004;
    private static final MiCommplatform INSTANCE = new MiCommplatform();
    private final Handler main = new Handler(Looper.getMainLooper());

    public static MiCommplatform getInstance() {
        return INSTANCE;
    }

    public void miLogin(Activity activity, final OnLoginProcessListener listener, int loginType, String accountType, String extra) {
        main.post(() -> listener.finishLoginProcess(LOGIN_CANCELLED, null));
    }

    public void miUniPay(Activity activity, MiBuyInfo buyInfo, final OnPayProcessListener listener) {
        main.post(() -> listener.finishPayProcess(PAY_CANCELLED, null));
    }
}
