/* Stand-in for the DingPaaS live-room messaging SDK (com.alibaba.dingpaas.interaction.InteractionSendCommentCb): delivers comments, likes and notices to the room's listeners in this process. */
package com.alibaba.dingpaas.interaction;

import com.alibaba.dingpaas.base.DPSError;

public interface InteractionSendCommentCb {
    void onSuccess(InteractionSendCommentRsp rsp);

    void onFailure(DPSError error);
}
