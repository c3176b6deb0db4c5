package com.meizu.mstore.sdk.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

/**
 * Device identity for the Meizu store SDK (stands in for the missing class of that name).
 */
public class PhoneUtils {

    /** The device id; throws SecurityException without READ_PHONE_STATE. */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getPhoneImei(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getApplicationContext()
                .getSystemService(Context.TELEPHONY_SERVICE);
        String imei = manager == null ? null : manager.getDeviceId();
        return TextUtils.isEmpty(imei) ? "000000000000000" : imei;
    }
}
