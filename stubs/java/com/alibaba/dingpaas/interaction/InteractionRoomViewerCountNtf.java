/* Stand-in for the DingPaaS live-room messaging SDK (com.alibaba.dingpaas.interaction.InteractionRoomViewerCountNtf): delivers comments, likes and notices to the room's listeners in this process. */
package com.alibaba.dingpaas.interaction;

public class InteractionRoomViewerCountNtf {
    public String roomId = "";
    public int onlineCount;
    public int pv;
    public int uv;

    public InteractionRoomViewerCountNtf() {
    }

    @Override
    public String toString() {
        return "InteractionRoomViewerCountNtf{" +
                "roomId='" + roomId + "'" +
                ", onlineCount=" + onlineCount +
                ", pv=" + pv +
                ", uv=" + uv +
                '}';
    }
}
