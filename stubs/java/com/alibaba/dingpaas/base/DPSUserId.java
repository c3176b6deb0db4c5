/* Stand-in for the DingPaaS live-room messaging SDK (com.alibaba.dingpaas.base.DPSUserId): delivers comments, likes and notices to the room's listeners in this process. */
package com.alibaba.dingpaas.base;

public class DPSUserId {
    public String uid;
    public String domain;

    public DPSUserId(String uid, String domain) {
        this.uid = uid;
        this.domain = domain;
    }

    @Override
    public String toString() {
        return "DPSUserId{uid='" + uid + "', domain='" + domain + "'}";
    }
}
