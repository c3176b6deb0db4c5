/* Stand-in for the DingPaaS live-room messaging SDK (com.alibaba.dingpaas.base.DPSPubEngine): delivers comments, likes and notices to the room's listeners in this process. */
package com.alibaba.dingpaas.base;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DPSPubEngine {
    private static DPSPubEngine engine;

    private final DPSPubSettingService settingService = new DPSPubSettingService();
    private final List<DPSModuleInfo> modules = new ArrayList<>();
    private final Map<String, DPSPubManager> managers = new HashMap<>();
    private boolean started;

    private DPSPubEngine() {
    }

    public static synchronized DPSPubEngine CreateDPSEngine() {
        if (engine == null) {
            engine = new DPSPubEngine();
        }
        return engine;
    }

    public static synchronized DPSPubEngine GetDPSEngine() {
        return engine;
    }

    public DPSPubSettingService getSettingService() {
        return settingService;
    }

    public void registerModule(DPSModuleInfo info) {
        if (info != null) {
            modules.add(info);
        }
    }

    /**
     * Starting in this stub only checks two settings and sets a flag; the real engine also brings
     * up its native core and network layer.
     */
    public void start(DPSEngineStartListener listener) {
        if (settingService.dataPath == null || settingService.authTokenCallback == null) {
            listener.onFailure(new DPSError(DPSErrClientCode.DPS_SETTING_NOT_READY, "data path and auth token callback must be set"));
            return;
        }
        started = true;
        listener.onSuccess();
    }

    public void createDPSManager(String userId, DPSPubManagerCreateListener listener) {
        if (!started) {
            listener.onFailure(new DPSError(DPSErrClientCode.DPS_ENGINE_NOT_START, "engine not started"));
            return;
        }
        if (userId == null || userId.length() == 0) {
            listener.onFailure(new DPSError(DPSErrClientCode.DPS_ERR_INVALIDARG, "empty user id"));
            return;
        }
        DPSPubManager manager;
        synchronized (managers) {
            manager = managers.get(userId);
            if (manager == null) {
                manager = new DPSPubManager(userId, settingService);
                managers.put(userId, manager);
            }
        }
        listener.onSuccess(manager);
    }

    public DPSPubManager getDPSManager(String userId) {
        synchronized (managers) {
            return managers.get(userId);
        }
    }
}
