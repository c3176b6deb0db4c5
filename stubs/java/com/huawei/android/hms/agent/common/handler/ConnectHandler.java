// Stand-in for Huawei HMS Agent ConnectHandler (not served by any registry): result code of connecting to HMS.
package com.huawei.android.hms.agent.common.handler;

public interface ConnectHandler {
    void onConnect(int rst);
}
