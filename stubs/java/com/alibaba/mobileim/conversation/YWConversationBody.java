// Stand-in for the Alibaba YW IM SDK conversation body (not served by any registry): what a conversation is with.
package com.alibaba.mobileim.conversation;

public interface YWConversationBody {
}
