// Stand-in for Huawei HMS Agent PayHandler (not served by any registry): result of a Huawei payment, taken either as
// PayResultInfo or as a plain Object (the typed form passes it on to the untyped one).
package com.huawei.android.hms.agent.pay.handler;

import com.huawei.hms.support.api.pay.PayResultInfo;

public interface PayHandler {
    default void onResult(int rst, PayResultInfo result) {
        onResult(rst, (Object) result);
    }

    default void onResult(int rst, Object result) {
    }
}
