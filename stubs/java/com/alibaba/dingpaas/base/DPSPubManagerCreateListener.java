/* Stand-in for the DingPaaS live-room messaging SDK (com.alibaba.dingpaas.base.DPSPubManagerCreateListener): delivers comments, likes and notices to the room's listeners in this process. */
package com.alibaba.dingpaas.base;

public interface DPSPubManagerCreateListener {
    void onSuccess(DPSPubManager manager);

    void onFailure(DPSError error);
}
