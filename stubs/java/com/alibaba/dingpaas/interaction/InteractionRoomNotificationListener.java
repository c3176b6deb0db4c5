/* Stand-in for the DingPaaS live-room messaging SDK (com.alibaba.dingpaas.interaction.InteractionRoomNotificationListener): delivers comments, likes and notices to the room's listeners in this process. */
package com.alibaba.dingpaas.interaction;

import com.alibaba.dingpaas.base.DPSUserId;

public interface InteractionRoomNotificationListener {
    void onViewersCountNtf(DPSUserId fromUser, String toRoomId, InteractionRoomViewerCountNtf notification);

    void onRoomNoticeNtf(DPSUserId fromUser, String toRoomId, InteractionRoomNoticeNtf notification);
}
