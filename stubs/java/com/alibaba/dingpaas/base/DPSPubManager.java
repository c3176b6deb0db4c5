/* Stand-in for the DingPaaS live-room messaging SDK (com.alibaba.dingpaas.base.DPSPubManager): delivers comments, likes and notices to the room's listeners in this process. */
package com.alibaba.dingpaas.base;

public class DPSPubManager {
    private final String userId;
    private final DPSAuthService authService;

    DPSPubManager(String userId, DPSPubSettingService settings) {
        this.userId = userId;
        this.authService = new DPSAuthService(userId, settings);
    }

    public DPSAuthService getAuthService() {
        return authService;
    }
}
