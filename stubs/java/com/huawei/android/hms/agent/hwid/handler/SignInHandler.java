// Stand-in for Huawei HMS Agent SignInHandler (not served by any registry): result of a Huawei ID sign-in, taken either as
// SignInHuaweiId or as a plain Object (the typed form passes it on to the untyped one).
package com.huawei.android.hms.agent.hwid.handler;

import com.huawei.hms.support.api.hwid.SignInHuaweiId;

public interface SignInHandler {
    default void onResult(int rst, SignInHuaweiId result) {
        onResult(rst, (Object) result);
    }

    default void onResult(int rst, Object result) {
    }
}
