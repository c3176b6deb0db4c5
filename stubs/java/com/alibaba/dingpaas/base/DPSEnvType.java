/* Stand-in for the DingPaaS live-room messaging SDK (com.alibaba.dingpaas.base.DPSEnvType): delivers comments, likes and notices to the room's listeners in this process. */
package com.alibaba.dingpaas.base;

public enum DPSEnvType {
    ENV_TYPE_ONLINE,
    ENV_TYPE_PRE_RELEASE,
    ENV_TYPE_DAILY
}
