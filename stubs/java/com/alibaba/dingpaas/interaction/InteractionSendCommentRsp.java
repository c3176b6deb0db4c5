/* Stand-in for the DingPaaS live-room messaging SDK (com.alibaba.dingpaas.interaction.InteractionSendCommentRsp): delivers comments, likes and notices to the room's listeners in this process. */
package com.alibaba.dingpaas.interaction;

public class InteractionSendCommentRsp {
    public String commentId = "";
    public String content = "";
    public long createTimeMillis;

    public InteractionSendCommentRsp() {
    }

    @Override
    public String toString() {
        return "InteractionSendCommentRsp{" +
                "commentId='" + commentId + "'" +
                ", content='" + content + "'" +
                ", createTimeMillis=" + createTimeMillis +
                '}';
    }
}
