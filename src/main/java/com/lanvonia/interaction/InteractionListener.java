/*
 * Callback contract for interaction events: the results of sending a comment or a custom message,
 * notices of incoming comments and custom messages, and a loaded list of comments.
 */
package com.lanvonia.interaction;

import com.alibaba.dingpaas.interaction.InteractionCommentModel;
import com.alibaba.dingpaas.interaction.InteractionCommentNtf;
import com.alibaba.dingpaas.interaction.InteractionCustomMsgNtf;
import com.alibaba.dingpaas.interaction.InteractionSendCommentRsp;
import com.alibaba.dingpaas.interaction.InteractionSendCustomMessageRsp;

import java.util.List;

public interface InteractionListener {
    void onSendCommentResult(InteractionSendCommentRsp rsp);

    void onSendCustomMessageResult(InteractionSendCustomMessageRsp rsp);

    void onCommentNotify(InteractionCommentNtf commentNtf);

    void onCustomMessageNotify(InteractionCustomMsgNtf customMsgNtf);

    void onCommentsLoaded(List<InteractionCommentModel> commentModelList);
}
