/* Stand-in for the DingPaaS live-room messaging SDK (com.alibaba.dingpaas.base.DPSLogHandler): delivers comments, likes and notices to the room's listeners in this process. */
package com.alibaba.dingpaas.base;

public interface DPSLogHandler {
    void onLog(DPSLogLevel level, String log);
}
