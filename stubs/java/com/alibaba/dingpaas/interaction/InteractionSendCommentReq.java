/* Stand-in for the DingPaaS live-room messaging SDK (com.alibaba.dingpaas.interaction.InteractionSendCommentReq): delivers comments, likes and notices to the room's listeners in this process. */
package com.alibaba.dingpaas.interaction;

import java.util.HashMap;

public class InteractionSendCommentReq {
    public String roomId = "";
    public String content = "";
    public int type = 1000;
    public HashMap<String, String> extension = new HashMap<>();

    public InteractionSendCommentReq() {
    }

    @Override
    public String toString() {
        return "InteractionSendCommentReq{" +
                "roomId='" + roomId + "'" +
                ", content='" + content + "'" +
                ", type=" + type +
                ", extension=" + extension +
                '}';
    }
}
