/*
 * Receives pushed message notifications for the room and forwards comments and custom messages to
 * the InteractionListener given at construction; like counts are only logged. The client creates a
 * new instance each time a room entry succeeds. The listener must be non-null, because both
 * forwarding callbacks call it directly.
 */
package com.lanvonia.interaction;

import android.util.Log;

import com.alibaba.dingpaas.base.DPSUserId;
import com.alibaba.dingpaas.interaction.InteractionCommentNtf;
import com.alibaba.dingpaas.interaction.InteractionCustomMsgNtf;
import com.alibaba.dingpaas.interaction.InteractionLikesNtf;
import com.alibaba.dingpaas.interaction.InteractionMessageNotificationListener;

public class MessageNotificationHandler implements InteractionMessageNotificationListener {

    private final static String TAG="aliInteraction";

    private InteractionListener messageListener;

    public MessageNotificationHandler(InteractionListener messageListener) {
        this.messageListener = messageListener;
    }

    @Override
    public void onCommentNtf(DPSUserId fromUser, String toRoomId, InteractionCommentNtf notification) {
        // Logs nick and content before forwarding, so notification must be non-null.
        Log.e(TAG, "接收评论: " + notification.nick + ": " + notification.content);

        messageListener.onCommentNotify(notification);
    }

    @Override
    public void onLikesCountNtf(DPSUserId fromUser, String toRoomId, InteractionLikesNtf notification) {
        Log.e(TAG, "接收点赞数: " + notification.likeCount);
    }

    @Override
    public void onCustomMessageNtf(DPSUserId fromUser, String toRoomId, InteractionCustomMsgNtf notification) {
        Log.e(TAG, "接收自定义消息: " + notification.body);

        messageListener.onCustomMessageNotify(notification);
    }
}
