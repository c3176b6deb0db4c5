// Stand-in for the Alibaba YW IM SDK IMNotification advice (not served by any registry): whether a new message is announced; by default it is.
package com.alibaba.mobileim.aop.custom;

import com.alibaba.mobileim.aop.BaseAdvice;
import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWMessage;

public class IMNotification extends BaseAdvice {
    public IMNotification(Pointcut pointcut) {
        super(pointcut);
    }

    public boolean needQuiet(YWConversation conversation, YWMessage message) {
        return false;
    }
}
