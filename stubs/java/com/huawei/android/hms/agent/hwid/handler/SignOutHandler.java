// Stand-in for Huawei HMS Agent SignOutHandler (not served by any registry): result of a Huawei ID sign-out.
package com.huawei.android.hms.agent.hwid.handler;

import com.huawei.hms.support.api.hwid.SignOutResult;

public interface SignOutHandler {
    void onResult(int rst, SignOutResult result);
}
