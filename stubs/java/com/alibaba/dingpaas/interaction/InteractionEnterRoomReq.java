/* Stand-in for the DingPaaS live-room messaging SDK (com.alibaba.dingpaas.interaction.InteractionEnterRoomReq): delivers comments, likes and notices to the room's listeners in this process. */
package com.alibaba.dingpaas.interaction;

public class InteractionEnterRoomReq {
    public String roomId = "";
    public String nick = "";

    public InteractionEnterRoomReq() {
    }

    @Override
    public String toString() {
        return "InteractionEnterRoomReq{" +
                "roomId='" + roomId + "'" +
                ", nick='" + nick + "'" +
                '}';
    }
}
