/* Stand-in for the DingPaaS live-room messaging SDK (com.alibaba.dingpaas.base.DPSAuthToken): delivers comments, likes and notices to the room's listeners in this process. */
package com.alibaba.dingpaas.base;

public class DPSAuthToken {
    public String accessToken;
    public String refreshToken;

    public DPSAuthToken() {
    }
}
