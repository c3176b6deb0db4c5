/*
 * Customises how the IM chat page looks: bubble backgrounds for the user's own messages, a text
 * colour for subtype 2, a custom one-to-one title bar, and an extra header view for one fixed
 * contact. Two hooks offer the header and apply the same check on the launching intent. One
 * decides whether a custom view is used and the other builds it, so the two checks must be changed
 * together.
 */
package com.lanvonia.lanvonia.im;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.custom.IMChattingPageUI;
import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWConversationType;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.conversation.YWP2PConversationBody;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseApplication;

//直接继承IMChattingPageUI
public class ChattingUICustom extends IMChattingPageUI {

    public ChattingUICustom(Pointcut pointcut) {
        super(pointcut);
    }

    @Override
    public int getMsgBackgroundResId(YWConversation conversation, YWMessage message, boolean isOwner) {
        // For subtypes 0, 1 and 2, the user's own messages get im_msg_bg. Received messages of
        // these subtypes, and all other subtypes, keep the page's default.
        if (message.getSubType() == 0 || message.getSubType() == 2 || message.getSubType() == 1) {
            if (isOwner) {
                return R.drawable.im_msg_bg;
            }
            return super.getMsgBackgroundResId(conversation, message, isOwner);
        }

        return super.getMsgBackgroundResId(conversation, message, isOwner);
    }

    @Override
    public int getCustomTextColor(YWConversation ywConversation, boolean isOwner, int subType) {
        // Subtypes other than 2 keep the default colour. Only subtype 2 returns appgreen, for own
        // and received messages alike.
        if (subType == 1) {
            return super.getCustomTextColor(ywConversation, isOwner, subType);
        } else if (subType != 2) {
            return super.getCustomTextColor(ywConversation, isOwner, subType);
        }
        return R.color.appgreen;
    }

    @Override
    public View getChattingFragmentCustomViewAdvice(final Fragment fragment, Intent intent) {
        // Both extras must be present, or no header is built.
        if (intent != null && intent.hasExtra("extraUserId") && intent.hasExtra("conversationType")) {

            final String uId = intent.getStringExtra("extraUserId");
            int conversationType = intent.getIntExtra("conversationType", -1);

            // The header applies only when the user id equals this one fixed id and the intent's
            // conversationType equals the P2P type's value.
            if ("14423328005ba0e1e85025d09b21256adaca971f50".equals(uId) && conversationType == YWConversationType.P2P.getValue()) {
                // Even when the intent matches, a missing IM kit yields null and no header,
                // although isUseChattingCustomViewAdvice still returns true.
                if (BaseApplication.instance.imKit != null) {
                    // The header is inflated without a parent, so it takes no layout params from
                    // the page.
                    return LayoutInflater.from(fragment.getActivity()).inflate(R.layout.view_im_header, null);
                }
            }
        }
        return null;
    }

    @Override
    public boolean isUseChattingCustomViewAdvice(Fragment fragment, Intent intent) {
        // Same test as getChattingFragmentCustomViewAdvice, but without the kit check.
        if (intent != null && intent.hasExtra("extraUserId") && intent.hasExtra("conversationType")) {
            String uId = intent.getStringExtra("extraUserId");
            int conversationType = intent.getIntExtra("conversationType", -1);
            if ("14423328005ba0e1e85025d09b21256adaca971f50".equals(uId) && conversationType == YWConversationType.P2P.getValue()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public View getCustomTitleView(final Fragment fragment, Context context, LayoutInflater layoutInflater, YWConversation conversation) {
        View titleViewWithConversation = null;
        // Only one-to-one chats get a custom title; for any other type the method returns null.
        if (conversation.getConversationType() == YWConversationType.P2P) {
            // The throwaway RelativeLayout only supplies layout params for the title's root, and
            // passing false for attachToRoot keeps the view detached from it.
            titleViewWithConversation = layoutInflater.inflate(R.layout.im_custom_chatting_title, new RelativeLayout(context), false);
            TextView textView = (TextView) titleViewWithConversation.findViewById(R.id.title);
            YWP2PConversationBody yWP2PConversationBody = (YWP2PConversationBody) conversation.getConversationBody();
            //此处需要根据自己的业务需要，判断当前用户需要显示的title
            String showName = "";

            // The name is chosen in this order: a fixed label for the fixed id, the contact's own
            // show name, the contact service's profile, and finally the raw user id.
            if ("14423328005ba0e1e85025d09b21256adaca971f50".equals(yWP2PConversationBody.getContact().getUserId())) {
                showName = "在线客服";
            } else if (!TextUtils.isEmpty(yWP2PConversationBody.getContact().getShowName())) {
                showName = yWP2PConversationBody.getContact().getShowName();
            } else {
                YWIMKit mIMKit = BaseApplication.instance.imKit;
                IYWContact appContact = null;
                if (null != mIMKit) {
                    // The profile is looked up by user id and app key, and the lookup is skipped
                    // when the kit is absent.
                    appContact = mIMKit.getContactService().getContactProfileInfo(yWP2PConversationBody.getContact().getUserId(), yWP2PConversationBody.getContact().getAppKey());
                }
                if (appContact != null && (!TextUtils.isEmpty(appContact.getShowName()))) {
                    showName = appContact.getShowName();
                }
            }
            // When every source gives an empty name, the title falls back to the user id.
            textView.setText(TextUtils.isEmpty(showName) ? yWP2PConversationBody.getContact().getUserId() : showName);
            ImageButton backButton = (ImageButton) titleViewWithConversation.findViewById(R.id.left_button);
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    VdsAgent.onClick(this, v);
                    // The back button closes the whole hosting activity, not only the chat
                    // fragment.
                    fragment.getActivity().finish();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        return titleViewWithConversation;
    }
}
