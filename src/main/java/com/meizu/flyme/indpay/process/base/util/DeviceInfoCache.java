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

            // When the IMEI is empty the caller receives null, and the serial and MAC gathered in
            // this call are discarded too.
            if (TextUtils.isEmpty(instance.imei)) {
                // IMEI 为空时不缓存，下次重新获取
                instance = null;
            }
        }
        return instance;
    }

}
