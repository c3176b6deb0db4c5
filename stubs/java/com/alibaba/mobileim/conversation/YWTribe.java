// Stand-in for the Alibaba YW IM SDK tribe (group chat) (not served by any registry).
package com.alibaba.mobileim.conversation;

public class YWTribe {
    private final String tribeName;

    public YWTribe(String tribeName) {
        this.tribeName = tribeName;
    }

    public String getTribeName() {
        return tribeName;
    }
}
