/* Stand-in for the DingPaaS live-room messaging SDK (com.alibaba.dingpaas.interaction.InteractionQueryCommentReq): delivers comments, likes and notices to the room's listeners in this process. */
package com.alibaba.dingpaas.interaction;

public class InteractionQueryCommentReq {
    public String roomId = "";
    public int pageNum;
    public int pageSize = 50;

    public InteractionQueryCommentReq() {
    }

    @Override
    public String toString() {
        return "InteractionQueryCommentReq{" +
                "roomId='" + roomId + "'" +
                ", pageNum=" + pageNum +
                ", pageSize=" + pageSize +
                '}';
    }
}
