/* Stand-in for the DingPaaS live-room messaging SDK (com.alibaba.dingpaas.base.DPSAuthListener): delivers comments, likes and notices to the room's listeners in this process. */
package com.alibaba.dingpaas.base;

public interface DPSAuthListener {
    void onConnectionStatusChanged(DPSConnectionStatus status);

    void onKickout(String reason);

    void onGetAuthCodeFailed(int code, String reason);

    void onDeviceStatus(int flags, int errorCode, int lastUserStatus, long expireTime);

    void onMainServerCookieRefresh(String mainServerCookie);

    void onLocalLogin();
}
