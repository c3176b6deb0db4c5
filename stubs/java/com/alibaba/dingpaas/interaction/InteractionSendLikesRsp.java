/* Stand-in for the DingPaaS live-room messaging SDK (com.alibaba.dingpaas.interaction.InteractionSendLikesRsp): delivers comments, likes and notices to the room's listeners in this process. */
package com.alibaba.dingpaas.interaction;

public class InteractionSendLikesRsp {
    public int likeCount;

    public InteractionSendLikesRsp() {
    }

    @Override
    public String toString() {
        return "InteractionSendLikesRsp{" +
                "likeCount=" + likeCount +
                '}';
    }
}
