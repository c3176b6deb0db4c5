/* Stand-in for the DingPaaS live-room messaging SDK (com.alibaba.dingpaas.interaction.InteractionQueryCommentRsp): delivers comments, likes and notices to the room's listeners in this process. */
package com.alibaba.dingpaas.interaction;

import java.util.ArrayList;

public class InteractionQueryCommentRsp {
    public int total;
    public ArrayList<InteractionCommentModel> msgList = new ArrayList<>();

    public InteractionQueryCommentRsp() {
    }

    @Override
    public String toString() {
        return "InteractionQueryCommentRsp{" +
                "total=" + total +
                ", msgList=" + msgList +
                '}';
    }
}
