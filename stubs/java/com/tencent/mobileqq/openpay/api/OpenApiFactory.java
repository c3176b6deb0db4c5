// Stand-in for the QQ Wallet open-pay SDK OpenApiFactory (not served by any registry): no QQ Wallet is reached here, so every
// intent handed to the api is answered as a payment cancelled by the user (never paid).
package com.tencent.mobileqq.openpay.api;

import android.content.Context;

import com.tencent.mobileqq.openpay.data.pay.PayResponse;

public class OpenApiFactory {
    private static final int USER_CANCELLED = -1;

    public static IOpenApi getInstance(Context context, String appId) {
        return (intent, listener) -> {
            if (intent == null || listener == null) {
                return false;
            }
            PayResponse response = new PayResponse();
            response.retCode = USER_CANCELLED;
            response.retMsg = "cancelled";
            listener.onOpenResponse(response);
            return true;
        };
    }
}
