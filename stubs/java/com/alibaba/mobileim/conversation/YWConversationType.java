// Stand-in for the Alibaba YW IM SDK YWConversationType (not served by any registry): kinds of conversation with their wire values.
package com.alibaba.mobileim.conversation;

public enum YWConversationType {
    P2P(1),
    Tribe(3),
    Custom(4);

    private final int value;

    YWConversationType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
