/* Stand-in for the DingPaaS live-room messaging SDK (com.alibaba.dingpaas.base.DPSEngineStartListener): delivers comments, likes and notices to the room's listeners in this process. */
package com.alibaba.dingpaas.base;

public interface DPSEngineStartListener {
    void onSuccess();

    void onFailure(DPSError error);
}
