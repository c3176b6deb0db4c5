/* Stand-in for the DingPaaS live-room messaging SDK (com.alibaba.dingpaas.base.DPSMediaHostType): delivers comments, likes and notices to the room's listeners in this process. */
package com.alibaba.dingpaas.base;

public enum DPSMediaHostType {
    MEDIA_HOST_TYPE_AUTH,
    MEDIA_HOST_TYPE_NOAUTH
}
