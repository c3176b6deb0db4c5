/* Stand-in for the DingPaaS live-room messaging SDK (com.alibaba.dingpaas.base.DPSAuthTokenGotCallback): delivers comments, likes and notices to the room's listeners in this process. */
package com.alibaba.dingpaas.base;

public interface DPSAuthTokenGotCallback {
    void onSuccess(DPSAuthToken token);

    void onFailure(int code, String reason);
}
