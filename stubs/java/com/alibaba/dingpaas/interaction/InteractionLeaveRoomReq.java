/* Stand-in for the DingPaaS live-room messaging SDK (com.alibaba.dingpaas.interaction.InteractionLeaveRoomReq): delivers comments, likes and notices to the room's listeners in this process. */
package com.alibaba.dingpaas.interaction;

public class InteractionLeaveRoomReq {
    public String roomId = "";

    public InteractionLeaveRoomReq() {
    }

    @Override
    public String toString() {
        return "InteractionLeaveRoomReq{" +
                "roomId='" + roomId + "'" +
                '}';
    }
}
