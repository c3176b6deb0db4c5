/* Stand-in for the DingPaaS live-room messaging SDK (com.alibaba.dingpaas.interaction.InteractionRoomServiceInterface): delivers comments, likes and notices to the room's listeners in this process. */
package com.alibaba.dingpaas.interaction;

public abstract class InteractionRoomServiceInterface {
    public abstract void setListener(InteractionRoomNotificationListener listener);

    public abstract void enterRoom(InteractionEnterRoomReq req, InteractionCommonCb callback);

    public abstract void leaveRoom(InteractionLeaveRoomReq req, InteractionCommonCb callback);

    public abstract void getRoomDetail(InteractionGetRoomDetailReq req, InteractionGetRoomDeitalCb callback);

    public abstract void publishRoomNotice(InteractionPublishNoticeReq req, InteractionCommonCb callback);
}
