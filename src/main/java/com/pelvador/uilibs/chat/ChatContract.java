/*
 * Connects the chat list view with the presenter that sends chat: the presenter sends typed text,
 * and the view shows new messages, clears them and shows toasts.
 */
package com.pelvador.uilibs.chat;

import com.pelvador.business.MessageServer;

/**
 * View and presenter of the watch room's chat.
 */
public interface ChatContract {

    interface ChatView {
        void setPresenter(ChatPresenter presenter);

        void notifyDataChanged(MessageServer.MsgInfo msg);

        void clearChatData();

        void showToast(String text);
    }

    interface ChatPresenter {
        void sendChat(String text);
    }
}
