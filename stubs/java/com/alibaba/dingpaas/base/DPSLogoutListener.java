/* Stand-in for the DingPaaS live-room messaging SDK (com.alibaba.dingpaas.base.DPSLogoutListener): delivers comments, likes and notices to the room's listeners in this process. */
package com.alibaba.dingpaas.base;

public interface DPSLogoutListener {
    void onSuccess();

    void onFailure(DPSError error);
}
