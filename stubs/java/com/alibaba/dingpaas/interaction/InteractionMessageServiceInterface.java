/* Stand-in for the DingPaaS live-room messaging SDK (com.alibaba.dingpaas.interaction.InteractionMessageServiceInterface): delivers comments, likes and notices to the room's listeners in this process. */
package com.alibaba.dingpaas.interaction;

public abstract class InteractionMessageServiceInterface {
    public abstract void setListener(InteractionMessageNotificationListener listener);

    public abstract void sendComment(InteractionSendCommentReq req, InteractionSendCommentCb callback);

    public abstract void sendLikes(InteractionSendLikesReq req, InteractionSendLikesCb callback);

    public abstract void sendCustomMessage(InteractionSendCustomMessageReq req, InteractionSendCustomMessageCb callback);

    public abstract void queryHistoryMessage(InteractionQueryCommentReq req, InteractionQueryCommentCb callback);
}
