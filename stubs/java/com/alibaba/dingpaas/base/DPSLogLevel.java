/* Stand-in for the DingPaaS live-room messaging SDK (com.alibaba.dingpaas.base.DPSLogLevel): delivers comments, likes and notices to the room's listeners in this process. */
package com.alibaba.dingpaas.base;

public enum DPSLogLevel {
    DPS_LOG_LEVEL_DEBUG,
    DPS_LOG_LEVEL_INFO,
    DPS_LOG_LEVEL_WARNING,
    DPS_LOG_LEVEL_ERROR,
    DPS_LOG_LEVEL_FATAL
}
