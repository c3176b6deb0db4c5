/*
 * Receives room-level notifications for viewer counts and notice changes and only writes them to
 * the log; nothing is forwarded to the app's listener. The client installs a new instance each
 * time it enters a room.
 */
package com.lanvonia.interaction;

import android.util.Log;

import com.alibaba.dingpaas.base.DPSUserId;
import com.alibaba.dingpaas.interaction.InteractionRoomNoticeNtf;
import com.alibaba.dingpaas.interaction.InteractionRoomNotificationListener;
import com.alibaba.dingpaas.interaction.InteractionRoomViewerCountNtf;

public class RoomNotificationHandler implements InteractionRoomNotificationListener {


    private final static String TAG="aliInteraction";

    @Override
    public void onViewersCountNtf(DPSUserId fromUser, String toRoomId, InteractionRoomViewerCountNtf notification) {
        Log.e(TAG, "房间数量发生变化: " + notification.onlineCount);
    }

    @Override
    public void onRoomNoticeNtf(DPSUserId fromUser, String toRoomId, InteractionRoomNoticeNtf notification) {
        Log.e(TAG, "房间公告发生变化: " + notification.notice);
    }
}
