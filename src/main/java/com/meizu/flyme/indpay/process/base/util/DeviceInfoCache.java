package com.meizu.flyme.indpay.process.base.util;

import android.content.Context;
import android.text.TextUtils;

public class DeviceInfoCache {

    public static class DeviceSnapshot {
        public String imei;
        public String serialNumber;
        public String macAddress;
    }

    private static DeviceSnapshot instance = null;

    public static DeviceSnapshot getInstance(Context context){
        if (instance == null){
            instance = new DeviceSnapshot();
            instance.imei = DeviceInfo.getImei(context);
            instance.serialNumber = DeviceInfo.getSerialNumber(context);
            instance.macAddress = DeviceInfo.getMacAddress(context);

            // When the IMEI is empty the caller still receives this snapshot, but it is not kept
            // in the cache.
            if (TextUtils.isEmpty(instance.imei)) {
                // IMEI 为空时不缓存，下次重新获取
                DeviceSnapshot snapshot = instance;
                instance = null;
                return snapshot;
            }
        }
        return instance;
    }

}
