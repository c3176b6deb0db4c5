// Stand-in for Huawei HMS Agent HMSAgent (not served by any registry): connecting succeeds (0), so the app's pay path runs on to
// the payment, which reports "HMS not available" (payment is never made: unpaid); the update check and sign-in report
// "HMS not available" too; sign-out succeeds (nobody is signed in).
package com.huawei.android.hms.agent;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.huawei.android.hms.agent.common.handler.CheckUpdateHandler;
import com.huawei.android.hms.agent.common.handler.ConnectHandler;
import com.huawei.android.hms.agent.hwid.handler.SignInHandler;
import com.huawei.android.hms.agent.hwid.handler.SignOutHandler;
import com.huawei.android.hms.agent.pay.handler.PayHandler;
import com.huawei.hms.support.api.entity.pay.PayReq;
import com.huawei.hms.support.api.hwid.SignInHuaweiId;
import com.huawei.hms.support.api.hwid.SignOutResult;
import com.huawei.hms.support.api.pay.PayResultInfo;

public final class HMSAgent {
    static final int HMS_NOT_AVAILABLE = -1000;
    static final Handler MAIN = new Handler(Looper.getMainLooper());

    private HMSAgent() {
    }

    public static void connect(Activity activity, final ConnectHandler handler) {
        if (handler != null) {
            MAIN.post(() -> handler.onConnect(0));
        }
    }

    public static void checkUpdate(Activity activity, final CheckUpdateHandler handler) {
        if (handler != null) {
            MAIN.post(() -> handler.onResult(HMS_NOT_AVAILABLE));
        }
    }

    public static final class Hwid {
        private Hwid() {
        }

        public static void signIn(boolean forceLogin, final SignInHandler handler) {
            if (handler != null) {
                MAIN.post(() -> handler.onResult(HMS_NOT_AVAILABLE, (SignInHuaweiId) null));
            }
        }

        public static void signOut(final SignOutHandler handler) {
            if (handler != null) {
                MAIN.post(() -> handler.onResult(0, new SignOutResult()));
            }
        }
    }

    public static final class Pay {
        private Pay() {
        }

        public static void pay(PayReq request, final PayHandler handler) {
            if (handler != null) {
                MAIN.post(() -> handler.onResult(HMS_NOT_AVAILABLE, (PayResultInfo) null));
            }
        }
    }
}
