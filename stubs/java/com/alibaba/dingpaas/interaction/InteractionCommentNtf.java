/* Stand-in for the DingPaaS live-room messaging SDK (com.alibaba.dingpaas.interaction.InteractionCommentNtf): delivers comments, likes and notices to the room's listeners in this process. */
package com.alibaba.dingpaas.interaction;

import java.util.HashMap;

public class InteractionCommentNtf {
    public String commentId = "";
    public String senderId = "";
    public String nick = "";
    public int type;
    public String content = "";
    public HashMap<String, String> extension = new HashMap<>();
    public long createTimeMillis;

    public InteractionCommentNtf() {
    }

    @Override
    public String toString() {
        return "InteractionCommentNtf{" +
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
