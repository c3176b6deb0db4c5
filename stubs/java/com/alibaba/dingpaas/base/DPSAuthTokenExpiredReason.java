/* Stand-in for the DingPaaS live-room messaging SDK (com.alibaba.dingpaas.base.DPSAuthTokenExpiredReason): delivers comments, likes and notices to the room's listeners in this process. */
package com.alibaba.dingpaas.base;

public enum DPSAuthTokenExpiredReason {
    TOKEN_EXPIRED_REASON_UNKNOWN,
    TOKEN_EXPIRED_REASON_NO_TOKEN,
    TOKEN_EXPIRED_REASON_ACCESS_TOKEN_EXPIRED
}
