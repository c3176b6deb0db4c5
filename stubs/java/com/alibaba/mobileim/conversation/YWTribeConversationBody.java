// Stand-in for the Alibaba YW IM SDK YWTribeConversationBody (not served by any registry): a group conversation's tribe.
package com.alibaba.mobileim.conversation;

public class YWTribeConversationBody implements YWConversationBody {
    private final YWTribe tribe;

    public YWTribeConversationBody(YWTribe tribe) {
        this.tribe = tribe;
    }

    public YWTribe getTribe() {
        return tribe;
    }
}
