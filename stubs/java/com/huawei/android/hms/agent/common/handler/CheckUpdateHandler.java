// Stand-in for Huawei HMS Agent CheckUpdateHandler (not served by any registry): result code of the app update check.
package com.huawei.android.hms.agent.common.handler;

public interface CheckUpdateHandler {
    void onResult(int rst);
}
