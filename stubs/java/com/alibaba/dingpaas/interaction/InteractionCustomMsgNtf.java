/* Stand-in for the DingPaaS live-room messaging SDK (com.alibaba.dingpaas.interaction.InteractionCustomMsgNtf): delivers comments, likes and notices to the room's listeners in this process. */
package com.alibaba.dingpaas.interaction;

public class InteractionCustomMsgNtf {
    public String messageId = "";
    public String senderId = "";
    public String nick = "";
    public int subType;
    public String body = "";
    public long createTimeMillis;

    public InteractionCustomMsgNtf() {
    }

    @Override
    public String toString() {
        return "InteractionCustomMsgNtf{" +
                "messageId='" + messageId + "'" +
                ", senderId='" + senderId + "'" +
                ", nick='" + nick + "'" +
                ", subType=" + subType +
                ", body='" + body + "'" +
                ", createTimeMillis=" + createTimeMillis +
                '}';
    }
}
