// Stand-in for the Alibaba YW IM SDK YWMessage (not served by any registry): one message (sub type 0 text, 1 image, 2 audio) of a conversation.
package com.alibaba.mobileim.conversation;

public class YWMessage {
    private final String conversationId;
    private final int subType;
    private final YWMessageBody body;
    private final long time;

    public YWMessage(String conversationId, int subType, YWMessageBody body, long time) {
        this.conversationId = conversationId;
        this.subType = subType;
        this.body = body;
        this.time = time;
    }

    public String getConversationId() {
        return conversationId;
    }

    public int getSubType() {
        return subType;
    }

    public YWMessageBody getMessageBody() {
        return body;
    }

    public long getTime() {
        return time;
    }
}
