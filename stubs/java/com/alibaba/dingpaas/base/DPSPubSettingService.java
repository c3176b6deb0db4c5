/* Stand-in for the DingPaaS live-room messaging SDK (com.alibaba.dingpaas.base.DPSPubSettingService): delivers comments, likes and notices to the room's listeners in this process. */
package com.alibaba.dingpaas.base;

import java.util.ArrayList;

/**
 * DPSPubEngine.start and DPSAuthService.login read dataPath and authTokenCallback; every other
 * value is only held here, while the real SDK hands app, device and server settings to its engine.
 */
public class DPSPubSettingService {
    String dataPath;
    DPSEnvType envType;
    String appKey;
    String appId;
    String appName;
    String appVersion;
    String deviceId;
    String deviceName;
    String deviceType;
    String deviceLocale;
    String osName;
    String osVersion;
    String longlinkServerAddress;
    String fileUploadServerAddress;
    ArrayList<DPSMediaHost> mediaHosts = new ArrayList<>();
    boolean disableSslVerify;
    DPSPubAuthTokenCallback authTokenCallback;

    public void setDataPath(String dataPath) {
        this.dataPath = dataPath;
    }

    public void setEnvType(DPSEnvType envType) {
        this.envType = envType;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setAppID(String appId) {
        this.appId = appId;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setDeviceLocale(String deviceLocale) {
        this.deviceLocale = deviceLocale;
    }

    public void setOSName(String osName) {
        this.osName = osName;
    }

    public void setOSVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setLonglinkServerAddress(String address) {
        this.longlinkServerAddress = address;
    }

    public void setFileUploadServerAddress(String address) {
        this.fileUploadServerAddress = address;
    }

    public void setMediaHost(ArrayList<DPSMediaHost> hosts) {
        this.mediaHosts = hosts == null ? new ArrayList<DPSMediaHost>() : new ArrayList<>(hosts);
    }

    public void setDisableSslVerify(boolean disable) {
        this.disableSslVerify = disable;
    }

    public void setAuthTokenCallback(DPSPubAuthTokenCallback callback) {
        this.authTokenCallback = callback;
    }
}
