// Stand-in for the Alibaba YW IM SDK message body (not served by any registry): the content of a message.
package com.alibaba.mobileim.conversation;

public class YWMessageBody {
    private final String content;

    public YWMessageBody(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
