/* Stand-in for the DingPaaS live-room messaging SDK (com.alibaba.dingpaas.interaction.InteractionSendCustomMessageRsp): delivers comments, likes and notices to the room's listeners in this process. */
package com.alibaba.dingpaas.interaction;

public class InteractionSendCustomMessageRsp {
    public String messageId = "";

    public InteractionSendCustomMessageRsp() {
    }

    @Override
    public String toString() {
        return "InteractionSendCustomMessageRsp{" +
                "messageId='" + messageId + "'" +
                '}';
    }
}
