/* Stand-in for the DingPaaS live-room messaging SDK (com.alibaba.dingpaas.interaction.InteractionGetRoomDetailReq): delivers comments, likes and notices to the room's listeners in this process. */
package com.alibaba.dingpaas.interaction;

public class InteractionGetRoomDetailReq {
    public String roomId = "";

    public InteractionGetRoomDetailReq() {
    }

    @Override
    public String toString() {
        return "InteractionGetRoomDetailReq{" +
                "roomId='" + roomId + "'" +
                '}';
    }
}
