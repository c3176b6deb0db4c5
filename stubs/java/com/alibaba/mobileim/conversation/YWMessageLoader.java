// Stand-in for the Alibaba YW IM SDK message loader (not served by any registry): the messages of one conversation.
package com.alibaba.mobileim.conversation;

import java.util.ArrayList;
import java.util.List;

public class YWMessageLoader {
    private final List<YWMessage> messages = new ArrayList<>();

    public List<YWMessage> getLoadedList() {
        return messages;
    }

    public void deleteMessage(YWMessage message) {
        messages.remove(message);
    }
}
