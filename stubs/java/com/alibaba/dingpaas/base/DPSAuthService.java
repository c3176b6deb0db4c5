/* Stand-in for the DingPaaS live-room messaging SDK (com.alibaba.dingpaas.base.DPSAuthService): delivers comments, likes and notices to the room's listeners in this process. */
package com.alibaba.dingpaas.base;

import java.util.ArrayList;
import java.util.List;

public class DPSAuthService {
    private final String userId;
    private final DPSPubSettingService settings;
    private final List<DPSAuthListener> listeners = new ArrayList<>();
    private DPSConnectionStatus status = DPSConnectionStatus.CS_UNCONNECTED;

    DPSAuthService(String userId, DPSPubSettingService settings) {
        this.userId = userId;
        this.settings = settings;
    }

    public DPSConnectionStatus getConnectionStatus() {
        return status;
    }

    public void addListener(DPSAuthListener listener) {
        synchronized (listeners) {
            if (listener != null && !listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    public void removeListener(DPSAuthListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    public void removeAllListeners() {
        synchronized (listeners) {
            listeners.clear();
        }
    }

    private List<DPSAuthListener> snapshot() {
        synchronized (listeners) {
            return new ArrayList<>(listeners);
        }
    }

    private void setStatus(DPSConnectionStatus newStatus) {
        status = newStatus;
        for (DPSAuthListener l : snapshot()) {
            l.onConnectionStatusChanged(newStatus);
        }
    }

    public void login() {
        if (status == DPSConnectionStatus.CS_AUTHED) {
            return;
        }
        // This stub passes through connecting and connected at once without opening any
        // connection, whereas the real SDK connects to its long-link server over the network
        // before authenticating.
        setStatus(DPSConnectionStatus.CS_CONNECTING);
        setStatus(DPSConnectionStatus.CS_CONNECTED);
        if (settings.authTokenCallback == null) {
            failAuth(DPSErrClientCode.AUTH_GET_TOKEN_CB_IS_NULL, "no auth token callback");
            return;
        }
        setStatus(DPSConnectionStatus.CS_AUTHING);
        settings.authTokenCallback.onCallback(userId, new DPSAuthTokenGotCallback() {
            @Override
            public void onSuccess(DPSAuthToken token) {
                if (token == null || token.accessToken == null || token.accessToken.length() == 0) {
                    failAuth(DPSErrClientCode.AUTH_TOKEN_EMPTY, "access token is empty");
                    return;
                }
                setStatus(DPSConnectionStatus.CS_AUTHED);
                for (DPSAuthListener l : snapshot()) {
                    l.onLocalLogin();
                }
            }

            @Override
            public void onFailure(int code, String reason) {
                failAuth(DPSErrClientCode.AUTH_GET_TOKEN_FAILED, reason);
            }
        }, DPSAuthTokenExpiredReason.TOKEN_EXPIRED_REASON_NO_TOKEN);
    }

    private void failAuth(DPSErrClientCode code, String reason) {
        setStatus(DPSConnectionStatus.CS_CONNECTED);
        for (DPSAuthListener l : snapshot()) {
            l.onGetAuthCodeFailed(code.getValue(), reason);
        }
    }

    public void logout(DPSLogoutListener listener) {
        if (status == DPSConnectionStatus.CS_UNCONNECTED) {
            listener.onFailure(new DPSError(DPSErrClientCode.NET_ERR_NOT_CONNECTED, "not connected"));
            return;
        }
        // Logout here only resets the status and reports success; no request reaches a server as
        // it would in the real SDK.
        setStatus(DPSConnectionStatus.CS_UNCONNECTED);
        listener.onSuccess();
    }
}
