/* Stand-in for the DingPaaS live-room messaging SDK (com.alibaba.dingpaas.interaction.InteractionSendLikesReq): delivers comments, likes and notices to the room's listeners in this process. */
package com.alibaba.dingpaas.interaction;

public class InteractionSendLikesReq {
    public String roomId = "";
    public int count;

    public InteractionSendLikesReq() {
    }

    @Override
    public String toString() {
        return "InteractionSendLikesReq{" +
                "roomId='" + roomId + "'" +
                ", count=" + count +
                '}';
    }
}
