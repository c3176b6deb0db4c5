/* Stand-in for the DingPaaS live-room messaging SDK (com.alibaba.dingpaas.interaction.InteractionSendCustomMessageReq): delivers comments, likes and notices to the room's listeners in this process. */
package com.alibaba.dingpaas.interaction;

public class InteractionSendCustomMessageReq {
    public String roomId = "";
    public int subType;
    public String body = "";

    public InteractionSendCustomMessageReq() {
    }

    @Override
    public String toString() {
        return "InteractionSendCustomMessageReq{" +
                "roomId='" + roomId + "'" +
                ", subType=" + subType +
                ", body='" + body + "'" +
                '}';
    }
}
