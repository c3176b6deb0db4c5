/* Stand-in for the DingPaaS live-room messaging SDK (com.alibaba.dingpaas.base.DPSConnectionStatus): delivers comments, likes and notices to the room's listeners in this process. */
package com.alibaba.dingpaas.base;

public enum DPSConnectionStatus {
    CS_UNCONNECTED,
    CS_CONNECTING,
    CS_CONNECTED,
    CS_AUTHING,
    CS_AUTHED
}
