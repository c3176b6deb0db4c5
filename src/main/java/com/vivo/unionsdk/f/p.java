package com.vivo.unionsdk.f;

import android.app.Activity;

import com.vivo.sdkplugin.payment.PayManager;

/**
 * Stands in for the vivo union SDK entry (obfuscated class f.p of the vendored SDK). The vivo
 * payment service is not part of this build, so a payment is never made: the callback gets
 * "-6" (SDK not initialised).
 */
public final class p {
    private p() {
    }

    public static void a(Activity activity, h payInfo, g callback) {
        PayManager.getInstance(activity).startPay(payInfo, callback);
    }
}
