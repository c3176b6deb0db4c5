/* Stand-in for the DingPaaS live-room messaging SDK (com.alibaba.dingpaas.base.DPSMediaHost): delivers comments, likes and notices to the room's listeners in this process. */
package com.alibaba.dingpaas.base;

public class DPSMediaHost {
    public DPSMediaHostType type;
    public String host;

    public DPSMediaHost(DPSMediaHostType type, String host) {
        this.type = type;
        this.host = host;
    }
}
