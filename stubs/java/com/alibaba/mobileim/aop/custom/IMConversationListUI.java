// Stand-in for the Alibaba YW IM SDK IMConversationListUI advice (not served by any registry): conversation list looks an app overrides; -1, 0 or null
// keeps the SDK's own.
package com.alibaba.mobileim.aop.custom;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.mobileim.aop.BaseAdvice;
import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.kit.contact.YWContactHeadLoadHelper;

public class IMConversationListUI extends BaseAdvice {
    public IMConversationListUI(Pointcut pointcut) {
        super(pointcut);
    }

    public boolean needHideTitleView(Fragment fragment) {
        return false;
    }

    public int getCustomItemViewType(YWConversation conversation) {
        return -1;
    }

    public int getCustomItemViewTypeCount() {
        return 0;
    }

    public View getCustomItemView(Fragment fragment, YWConversation conversation, View convertView, int position,
                                  YWContactHeadLoadHelper headLoadHelper, ViewGroup parent) {
        return null;
    }
}
