/* Stand-in for the DingPaaS live-room messaging SDK (com.alibaba.dingpaas.interaction.InteractionCommentModel): delivers comments, likes and notices to the room's listeners in this process. */
package com.alibaba.dingpaas.interaction;

import java.util.HashMap;

public class InteractionCommentModel {
    public String commentId = "";
    public String senderId = "";
    public String nick = "";
    public int type;
    public String content = "";
    public HashMap<String, String> extension = new HashMap<>();
    public long createTimeMillis;

    public InteractionCommentModel() {
    }

    @Override
    public String toString() {
        return "InteractionCommentModel{" +
                "commentId='" + commentId + "'" +
                ", senderId='" + senderId + "'" +
                ", nick='" + nick + "'" +
                ", type=" + type +
                ", content='" + content + "'" +
                ", extension=" + extension +
                ", createTimeMillis=" + createTimeMillis +
                '}';
    }
}
