/* Stand-in for the DingPaaS live-room messaging SDK (com.alibaba.dingpaas.interaction.InteractionLikesNtf): delivers comments, likes and notices to the room's listeners in this process. */
package com.alibaba.dingpaas.interaction;

public class InteractionLikesNtf {
    public String roomId = "";
    public int likeCount;

    public InteractionLikesNtf() {
    }

    @Override
    public String toString() {
        return "InteractionLikesNtf{" +
                "roomId='" + roomId + "'" +
                ", likeCount=" + likeCount +
                '}';
    }
}
