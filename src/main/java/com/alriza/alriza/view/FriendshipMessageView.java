/*
 * Callbacks through which a view receives a list of friendship items, or the latest item with its
 * unread count.
 */
package com.alriza.alriza.view;

import android.support.annotation.Keep;

import com.tencent.imsdk.ext.sns.TIMFriendFutureItem;

import java.util.List;

@Keep
public interface FriendshipMessageView {

    void onGetFriendshipMessage(List<TIMFriendFutureItem> items);

    void onGetFriendshipLastMessage(TIMFriendFutureItem message, long unreadCount);
}
