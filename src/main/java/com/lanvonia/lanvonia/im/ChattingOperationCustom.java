/*
 * Customises chat page behaviour for the IM kit through overridden hooks. Web links are routed to
 * in-app pages, and a long press on a message opens a list dialog whose items copy the text,
 * toggle an earpiece flag or delete the message. The flag is static, so a choice made in one chat
 * holds for every chat and every instance until the process ends, and useInCallMode reports it
 * back. ListAlertDialog is the popup that the long-press menu is built on, and getShowName
 * supplies the popup's title from the conversation.
 */
package com.lanvonia.lanvonia.im;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.custom.IMChattingPageOperateion;
import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.contact.IYWContactProfileCallback;
import com.alibaba.mobileim.contact.IYWCrossContactProfileCallback;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWConversationType;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.conversation.YWP2PConversationBody;
import com.alibaba.mobileim.conversation.YWTribeConversationBody;
import com.alibaba.mobileim.utility.IMNotificationUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseApplication;
import com.lanvonia.lanvonia.session.WebLauncher;
import com.lanvonia.lanvonia.utils.ClipboardUtils;
import com.lanvonia.lanvonia.wake.h5.OutLinkActivity;

import java.util.ArrayList;
import java.util.List;

public class ChattingOperationCustom extends IMChattingPageOperateion {


    public ChattingOperationCustom(Pointcut pointcut) {
        super(pointcut);
    }

    /**
     * Only the long-press menu flips this flag and useInCallMode reads it. It starts false, which
     * is also why the menu first offers the earpiece item.
     */
    private static boolean mUserInCallMode = false;

    @Override
    public boolean useInCallMode(Fragment fragment, YWMessage message) {
        return mUserInCallMode;
    }

    @Override
    public boolean onUrlClick(Fragment fragment, YWMessage ywMessage, String url, YWConversation ywConversation) {
        // Any URL starting with http, including https, is claimed here. Other schemes return false
        // and are left unclaimed.
        if (url.startsWith("http")) {
            // WebLauncher gets the first chance to open the link in-app, and OutLinkActivity shows
            // the page only when WebLauncher reports false. In both cases the click counts as
            // handled.
            if (!WebLauncher.handleUrl(fragment.getActivity(), null, url, null)) {
                OutLinkActivity.openUrl(fragment.getActivity(), url);
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean onMessageLongClick(Fragment fragment, final YWMessage message) {
        final Activity activity = fragment.getActivity();
        if (null != BaseApplication.instance.imKit && null != message) {
            // The menu is rebuilt on each long press from the message subtype: 0 adds copy, 2 adds
            // one mode item, and delete always comes last. For example, subtype 2 with the flag
            // false gives the earpiece label, then delete.
            List<String> list = new ArrayList<String>();
            if (message.getSubType() == 0) {
                list.add("复制消息");
            }
            if (message.getSubType() == 2) {
                // The label names the mode a tap would switch to, which is the opposite of the
                // current flag.
                list.add(mUserInCallMode ? "使用扬声器模式" : "使用听筒模式");
            }
            list.add("删除消息");
            // The items are copied into an array so the click listener can read them by position.
            final String[] items = new String[list.size()];
            list.toArray(items);
            // The lookup by the message's conversation id may return null. The delete branch and
            // getShowName both handle that case.
            YWConversation conversation = BaseApplication.instance.imKit.getConversationService()
                    .getConversationByConversationId(message.getConversationId());
            final YWConversation finalConversation = conversation;

            final ListAlertDialog dialog = new ListAlertDialog(activity);
            String title = getShowName(conversation);
            dialog.setTitle(title);

            // Each action is picked by comparing the tapped label with the literal strings added
            // above, so both places must use the same strings.
            dialog.setItems(items, new AdapterView.OnItemClickListener() {

                @Override
                @Instrumented
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                    // The enter and exit tracing calls are paired, and every way out of this
                    // listener calls exit first.
                    NBSEventTraceEngine.onItemClickEnter(view, position, this);
                    VdsAgent.onItemClick(this, parent, view, position, id);
                    if (position < items.length) {

                        //删除消息
                        if (("删除消息").equals(items[position])) {
                            // With no conversation to load from, deletion is not attempted and a
                            // toast reports failure.
                            if (finalConversation != null) {
                                finalConversation.getMessageLoader().deleteMessage(message);
                            } else {
                                IMNotificationUtils.getInstance().showToast(activity, "删除失败，请稍后重试");
                            }
                        } else if (("复制消息").equals(items[position])) {
                            String content = message.getMessageBody().getContent();
                            // Empty text copies nothing and returns before the dismiss call, so
                            // the dialog stays open.
                            if (TextUtils.isEmpty(content)) {
                                NBSEventTraceEngine.onItemClickExit();
                                return;
                            }
                            ClipboardUtils.copyText(activity, content);
                        } else if (("使用扬声器模式").equals(items[position]) || ("使用听筒模式").equals(items[position])) {
                            // Flipping the static flag changes what useInCallMode returns in every
                            // chat, not only this one.
                            if (mUserInCallMode) {
                                mUserInCallMode = false;
                            } else {
                                mUserInCallMode = true;
                            }
                        }
                        // Every branch except the empty copy reaches this line, which closes the
                        // menu after the action.
                        dialog.dismiss();
                    }
                    NBSEventTraceEngine.onItemClickExit();
                }
            });
            // Returning true marks the long press as handled. Without the kit or with a null
            // message, the method returns false and builds no dialog.
            return true;
        }
        return false;
    }

    /**
     * Thin wrapper over an AlertDialog that swaps in a custom layout with a title, a list and a
     * cancel button. The setters return this, so calls can be chained.
     */
    public static class ListAlertDialog {
        AlertDialog dialog;
        TextView titleView;
        Button cancelButton;
        ListView listView;

        Context context;

        public ListAlertDialog(Context context) {
            this.context = context;
            dialog = new AlertDialog.Builder(context).create();
            // create() returns an AlertDialog, so the second branch is the one taken. The window
            // content and views are set only after this point.
            if (!(dialog instanceof AlertDialog)) {
                dialog.show();
            } else {
                VdsAgent.showDialog(dialog);
            }
            Window window = dialog.getWindow();

            // Replaces the window content with the custom layout, in which the title, the cancel
            // button and the list are then found by id.
            window.setContentView(R.layout.im_aliwx_alert_dialog);

            titleView = (TextView) window.findViewById(R.id.alertTitle);
            cancelButton = (Button) window.findViewById(R.id.button_cancel);
            listView = (ListView) window.findViewById(R.id.list);

            // Cancel only dismisses the dialog; no item listener runs.
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    VdsAgent.onClick(this, v);
                    dialog.dismiss();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });

        }

        public ListAlertDialog setItems(String[] items, AdapterView.OnItemClickListener listener) {
            // Each string becomes one row, shown in the text1 view of the item layout, and the
            // listener receives the row position, which matches the index in items.
            ArrayAdapter<String> adapter = new ArrayAdapter<>(context, R.layout.aliwx_sv_select_dialog_item, android.R.id.text1, items);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(listener);
            return this;
        }

        public ListAlertDialog setTitle(String title) {
            titleView.setText(title);
            return this;
        }

        public void dismiss() {
            dialog.dismiss();
        }
    }


    /**
     * Gives the title for the long-press menu: empty for a null conversation, the tribe name for
     * group chats, and otherwise the contact's display name, with the user id as fallback.
     */
    public String getShowName(YWConversation conversation) {
        String showName = "";
        if (conversation == null) {
            return showName;
        }

        if (conversation.getConversationType() == YWConversationType.Tribe) {
            YWTribeConversationBody conversationBody = (YWTribeConversationBody) conversation
                    .getConversationBody();
            showName = conversationBody.getTribe().getTribeName();
        } else {
            // Any type other than Tribe is treated as one-to-one, and the body is cast to match.
            YWP2PConversationBody conversationBody = (YWP2PConversationBody) conversation
                    .getConversationBody();
            IYWContact contact = conversationBody.getContact();
            // The user id is the default result and also the key for every lookup below.
            showName = contact.getUserId();
            String appKey = contact.getAppKey();
            IYWCrossContactProfileCallback crossContactProfileCallback = BaseApplication.instance.imKit.getCrossProfileCallback();
            // Only one profile callback is asked: the cross-app one when it is set, keyed by id
            // and app key, and otherwise the plain one keyed by id. A non-empty name from it is
            // returned at once.
            if (crossContactProfileCallback != null) {
                IYWContact iywContact = crossContactProfileCallback.onFetchContactInfo(showName, appKey);
                if (iywContact != null && !TextUtils.isEmpty(iywContact.getShowName())) {
                    return iywContact.getShowName();
                }
            } else {
                IYWContactProfileCallback callback = BaseApplication.instance.imKit.getProfileCallback();
                if (callback != null) {
                    IYWContact iywContact = callback.onFetchContactInfo(showName);
                    if (iywContact != null && !TextUtils.isEmpty(iywContact.getShowName())) {
                        return iywContact.getShowName();
                    }
                }
            }
            // This line is reached when no callback gave a name, and the contact manager's entry
            // replaces the id only if its show name is non-empty. For example, user id u1 with an
            // entry named X yields X; with no entry it yields u1.
            IYWContact contactItem = BaseApplication.instance.imKit.getIMCore().getContactManager().getWXIMContact(showName);
            if (contactItem != null && !TextUtils.isEmpty(contactItem.getShowName())) {
                showName = contactItem.getShowName();
            }

        }
        return showName;
    }


}
