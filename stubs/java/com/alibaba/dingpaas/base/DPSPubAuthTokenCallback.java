/* Stand-in for the DingPaaS live-room messaging SDK (com.alibaba.dingpaas.base.DPSPubAuthTokenCallback): delivers comments, likes and notices to the room's listeners in this process. */
package com.alibaba.dingpaas.base;

public interface DPSPubAuthTokenCallback {
    void onCallback(String userId, DPSAuthTokenGotCallback callback, DPSAuthTokenExpiredReason reason);
}
