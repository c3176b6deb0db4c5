/* Stand-in for the DingPaaS live-room messaging SDK (com.alibaba.dingpaas.interaction.InteractionMessageNotificationListener): delivers comments, likes and notices to the room's listeners in this process. */
package com.alibaba.dingpaas.interaction;

import com.alibaba.dingpaas.base.DPSUserId;

public interface InteractionMessageNotificationListener {
    void onCommentNtf(DPSUserId fromUser, String toRoomId, InteractionCommentNtf notification);

    void onLikesCountNtf(DPSUserId fromUser, String toRoomId, InteractionLikesNtf notification);

    void onCustomMessageNtf(DPSUserId fromUser, String toRoomId, InteractionCustomMsgNtf notification);
}
