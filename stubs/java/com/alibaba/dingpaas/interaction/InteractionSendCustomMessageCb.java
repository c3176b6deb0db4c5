/* Stand-in for the DingPaaS live-room messaging SDK (com.alibaba.dingpaas.interaction.InteractionSendCustomMessageCb): delivers comments, likes and notices to the room's listeners in this process. */
package com.alibaba.dingpaas.interaction;

import com.alibaba.dingpaas.base.DPSError;

public interface InteractionSendCustomMessageCb {
    void onSuccess(InteractionSendCustomMessageRsp rsp);

    void onFailure(DPSError error);
}
