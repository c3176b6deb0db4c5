// Stand-in for the Alibaba YW IM SDK YWConversation (not served by any registry): a conversation with its messages, unread count and latest message.
package com.alibaba.mobileim.conversation;

import java.util.List;

/**
 * Keeps id, type, body and unread count; the latest content and time are read from the last
 * message in its own loader's list, giving "" and 0 when that list is empty.
 */
public class YWConversation {
    private final String conversationId;
    private final YWConversationType type;
    private final YWConversationBody body;
    private final YWMessageLoader loader = new YWMessageLoader();
    private int unreadCount;

    public YWConversation(String conversationId, YWConversationType type, YWConversationBody body) {
        this.conversationId = conversationId;
        this.type = type;
        this.body = body;
    }

    public String getConversationId() {
        return conversationId;
    }

    public YWConversationType getConversationType() {
        return type;
    }

    public YWConversationBody getConversationBody() {
        return body;
    }

    public YWMessageLoader getMessageLoader() {
        return loader;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public String getLatestContent() {
        YWMessage latest = latest();
        return latest == null || latest.getMessageBody() == null ? "" : latest.getMessageBody().getContent();
    }

    public long getLatestTimeInMillisecond() {
        YWMessage latest = latest();
        return latest == null ? 0 : latest.getTime();
    }

    private YWMessage latest() {
        List<YWMessage> messages = loader.getLoadedList();
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }
}
