// Stand-in for the Meiqia SDK MQManager (not served by any registry): the Meiqia customer-service server cannot be reached, so
// client details are kept on the device only and reported as not sent.
package com.meiqia.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.meiqia.core.callback.OnClientInfoCallback;

import java.util.HashMap;
import java.util.Map;

public class MQManager {
    private static final int SERVICE_NOT_AVAILABLE = -1;
    private static MQManager instance;
    private final Map<String, String> clientInfo = new HashMap<>();
    private boolean serviceOpen = true;

    public static synchronized MQManager getInstance(Context context) {
        if (instance == null) {
            instance = new MQManager();
        }
        return instance;
    }

    public void updateClientInfo(Map<String, String> info, final OnClientInfoCallback callback) {
        clientInfo.clear();
        clientInfo.putAll(info);
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() ->
                    callback.onFailure(SERVICE_NOT_AVAILABLE, "Meiqia service is not available"));
        }
    }

    public void closeMeiqiaService() {
        serviceOpen = false;
    }
}
