/* Stand-in for the DingPaaS live-room messaging SDK (com.alibaba.dingpaas.interaction.InteractionRoomNoticeNtf): delivers comments, likes and notices to the room's listeners in this process. */
package com.alibaba.dingpaas.interaction;

public class InteractionRoomNoticeNtf {
    public String roomId = "";
    public String notice = "";

    public InteractionRoomNoticeNtf() {
    }

    @Override
    public String toString() {
        return "InteractionRoomNoticeNtf{" +
                "roomId='" + roomId + "'" +
                ", notice='" + notice + "'" +
                '}';
    }
}
