/* Stand-in for the DingPaaS live-room messaging SDK (com.alibaba.dingpaas.interaction.InteractionPublishNoticeReq): delivers comments, likes and notices to the room's listeners in this process. */
package com.alibaba.dingpaas.interaction;

public class InteractionPublishNoticeReq {
    public String roomId = "";
    public String notice = "";

    public InteractionPublishNoticeReq() {
    }

    @Override
    public String toString() {
        return "InteractionPublishNoticeReq{" +
                "roomId='" + roomId + "'" +
                ", notice='" + notice + "'" +
                '}';
    }
}
