/*
 * Keeps one process-wide manager holding a single pending request and its callback. startPay
 * records both, logs that no payment service is available and at once reports code -6.
 * notifyResult hands the result to the waiting callback on the main thread and clears the pending
 * pair, so each callback is answered at most once and a result with nothing waiting is only
 * logged.
 */
package com.vivo.sdkplugin.payment;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.vivo.unionsdk.LogUtils;
import com.vivo.unionsdk.f.g;
import com.vivo.unionsdk.f.h;

/**
 * Stands in for the vivo SDK plugin's payment manager (absent from the vendored sources): holds
 * the payment in progress and reports its result to the caller's callback on the main thread.
 * No vivo payment channel is available in this build, so startPay reports "-6".
 */
public class PayManager {
    public static final int RESULT_SUCCESS = 0;
    public static final int RESULT_SDK_NOT_INIT = -6;

    private static PayManager instance;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private h payInfo;
    private g callback;

    private PayManager(Context context) {
        // The application context is kept so the singleton does not hold on to the calling
        // activity.
        this.context = context.getApplicationContext();
    }

    /**
     * Synchronized so two first calls cannot create two instances; later calls ignore their
     * context.
     */
    public static synchronized PayManager getInstance(Context context) {
        if (instance == null) {
            instance = new PayManager(context);
        }
        return instance;
    }

    public void startPay(h payInfo, g callback) {
        this.payInfo = payInfo;
        this.callback = callback;
        LogUtils.error("PayManager", "vivo payment service not available in " + context.getPackageName());
        notifyResult(RESULT_SDK_NOT_INIT);
    }

    public PayResult buildResult(String transNo) {
        return new PayResult(RESULT_SUCCESS, transNo);
    }

    public void notifyResult(int code) {
        // The result carries the pending request's order number, or null when none is pending.
        notifyResult(new PayResult(code, payInfo != null ? payInfo.getCpOrderNumber() : null));
    }

    public void notifyResult(final PayResult result) {
        final g target = callback;
        // Callback and request are cleared before posting, so a second notifyResult finds nothing
        // waiting.
        callback = null;
        payInfo = null;
        if (target == null) {
            LogUtils.debug("PayManager", "no payment waiting for result " + result.code);
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // success is true only for code 0; the code is also sent as text, e.g. -6 gives
                // success false and "-6".
                target.onVivoPayResult(result.transNo, result.code == RESULT_SUCCESS, String.valueOf(result.code));
            }
        });
    }

    public static class PayResult {
        public final int code;
        public final String transNo;

        public PayResult(int code, String transNo) {
            this.code = code;
            this.transNo = transNo;
        }
    }
}
