// Stand-in for the Alibaba YW IM SDK IYWConversationService (not served by any registry): looks conversations up.
package com.alibaba.mobileim.conversation;

public interface IYWConversationService {
    YWConversation getConversationByConversationId(String conversationId);
}
