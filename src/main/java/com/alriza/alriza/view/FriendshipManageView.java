/*
 * Callbacks through which friend add, delete and group-move results reach a view, each carrying
 * the returned friend status.
 */
package com.alriza.alriza.view;

import android.support.annotation.Keep;

import com.tencent.imsdk.ext.sns.TIMFriendStatus;

@Keep
public interface FriendshipManageView {

    void onAddFriend(TIMFriendStatus status);

    void onDelFriend(TIMFriendStatus status);

    void onChangeGroup(TIMFriendStatus status, String friendGroup);
}
