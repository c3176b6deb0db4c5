/* Stand-in for the DingPaaS live-room messaging SDK (com.alibaba.dingpaas.interaction.InteractionGetRoomDetailRsp): delivers comments, likes and notices to the room's listeners in this process. */
package com.alibaba.dingpaas.interaction;

public class InteractionGetRoomDetailRsp {
    public String roomId = "";
    public String notice = "";
    public int onlineCount;
    public int likeCount;
    public int commentCount;

    public InteractionGetRoomDetailRsp() {
    }

    @Override
    public String toString() {
        return "InteractionGetRoomDetailRsp{" +
                "roomId='" + roomId + "'" +
                ", notice='" + notice + "'" +
                ", onlineCount=" + onlineCount +
                ", likeCount=" + likeCount +
                ", commentCount=" + commentCount +
                '}';
    }
}
