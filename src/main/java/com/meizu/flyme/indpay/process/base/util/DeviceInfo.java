/*
 * Reads device identifiers and traits: serial number, IMEI, IMSI, Wi-Fi MAC, phone number, a brand
 * check, navigation bar height and an international-build flag. Serial number and IMEI are cached
 * in static fields behind synchronized methods, so concurrent callers share one lookup. Most
 * lookups go through hasPermission first and return an empty string when a permission, service or
 * value is missing. The IMEI comes from a reflective call first, and from TelephonyManager only if
 * that left it empty.
 */
package com.meizu.flyme.indpay.process.base.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class DeviceInfo {

    private static final String TAG = "DeviceInfo";

    /**
     * Cached after the first non-null read; it stays null when the permission check fails, so a
     * later call tries again.
     */
    private static String serialNumber;
    private static String imei;

    /**
     * Android 8.0 及以上获取序列号需要：android.permission.READ_PHONE_STATE权限
     */
    public static synchronized String getSerialNumber(final Context context) {
        if (serialNumber == null) {
            // Below API 26 the value comes from the ro.serialno system property; from API 26 on,
            // Build.getSerial is used only when READ_PHONE_STATE is granted.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                serialNumber = SystemPropertyUtils.getSystemProperty(context, "ro.serialno");
            } else if (hasPermission(context, Manifest.permission.READ_PHONE_STATE)) {
                serialNumber = Build.getSerial();
            } else {
                Log.e(TAG, "READ_PHONE_STATE permission isn't granted");
            }
        }
        Log.e(TAG, "Get Mz Phone SN " + serialNumber + "XXX");
        // Can return null when the permission is missing on API 26 or later, unlike the IMEI
        // getters, which map null to an empty string.
        return serialNumber;
    }

    /**
     * 必须添加：android.permission.READ_PHONE_STATE权限
     */
    public static synchronized String getImei(Context context) {
        // Both readers test isEmpty again, so the TelephonyManager read runs only when the
        // reflective read left the IMEI null or empty.
        if (TextUtils.isEmpty(imei)) {
            // 先使用反射方式获取IMEI
            readImeiReflective();
            // 再使用TelephonyManager获取
            readImeiFromTelephony(context);
        }
        Log.e(TAG, "Get Phone IMEI " + imei);
        return imei == null ? "" : imei;
    }

    public static synchronized String readImeiReflective() {
        if (TextUtils.isEmpty(imei)) {
            try {
                // Calls a static getDeviceId on the named class with null types and arguments; any
                // exception, such as the class being absent, is printed and the cached value stays
                // as it was.
                imei = (String) ReflectUtils.invokeStaticMethod(
                        "android.telephony.MzTelephonyManager", "getDeviceId", null,
                        null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return imei == null ? "" : imei;
    }

    @SuppressWarnings({"MissingPermission"})
    public static synchronized String readImeiFromTelephony(Context context) {
        if (TextUtils.isEmpty(imei)) {
            // Without READ_PHONE_STATE, or with a null service, the cache is untouched and the
            // current value or an empty string is returned.
            if (hasPermission(context, Manifest.permission.READ_PHONE_STATE)) {
                TelephonyManager telephonyManager = (TelephonyManager) context
                        .getSystemService(Context.TELEPHONY_SERVICE);
                if (telephonyManager != null) {
                    imei = telephonyManager.getDeviceId();
                }
            }
        }
        return imei == null ? "" : imei;
    }

    public static int getSimState2(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Any exception, including a null TelephonyManager, makes this return 0, the value of
            // TelephonyManager.SIM_STATE_UNKNOWN.
            int simState = tm.getSimState();
            Log.d(TAG, "[getSimState] simState = " + simState);
            return simState;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static String getImsi(Context ctx) {
        int status = getSimState2(ctx);
        String imsi = null;
        // The IMSI is read only for a ready SIM with READ_PHONE_STATE granted; every other case
        // yields an empty string.
        if (status == TelephonyManager.SIM_STATE_READY) {
            TelephonyManager mTelephonyMgr = (TelephonyManager) ctx
                    .getSystemService(Context.TELEPHONY_SERVICE);
            if (hasPermission(ctx, Manifest.permission.READ_PHONE_STATE)) {
                imsi = mTelephonyMgr.getSubscriberId();
            } else {
                Log.e(TAG, "without permission to get Imsi");
            }
        }
        return imsi == null ? "" : imsi;
    }

    /**
     * 判断是否为meizu设备
     */
    public static boolean isMeizuDevice() {
        boolean isMeizuDevice;
        // The brand match ignores case, and a brand starting with the lowercase prefix alps also
        // counts; a null brand fails equalsIgnoreCase, and isEmpty keeps startsWith from running
        // on it.
        isMeizuDevice = "MEIZU".equalsIgnoreCase(Build.BRAND);
        if (!isMeizuDevice) {
            String brand = Build.BRAND;
            if (!TextUtils.isEmpty(brand) && brand.startsWith("alps")) {
                isMeizuDevice = true;
            }
        }
        return isMeizuDevice;
    }

    public static int getNavigationBarHeight(Context context) {
        int result = 0;
        // Height is 0 when hasNavigationBar reports no bar or the system dimen
        // navigation_bar_height is not found (identifier 0).
        if (hasNavigationBar(context)) {
            Resources res = context.getResources();
            int resourceId = res.getIdentifier("navigation_bar_height", "dimen", "android");
            if (resourceId > 0) {
                result = res.getDimensionPixelSize(resourceId);
            }
        }
        return result;
    }

    public static boolean hasNavigationBar(Context context) {
        boolean hasMenuKey = ViewConfiguration.get(context).hasPermanentMenuKey();
        boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
        // An on-screen bar is assumed only when the device has neither a permanent menu key nor a
        // hardware back key.
        return !hasMenuKey && !hasBackKey;
    }

    public static String getMacAddress(Context context) {
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // Returns an empty string without ACCESS_WIFI_STATE, or when the Wi-Fi service or its
        // connection info is null.
        if (!hasPermission(context, Manifest.permission.ACCESS_WIFI_STATE)) {
            return "";
        }
        WifiInfo info = (null == wifi ? null : wifi.getConnectionInfo());
        if (null != info) {
            return info.getMacAddress();
        } else {
            return "";
        }
    }

    public static boolean isProductInternational() {
        Class buildExtClz;
        try {
            // Reflectively calls the static isProductInternational on android.os.BuildExt; any of
            // the four caught reflection failures yields false.
            buildExtClz = Class.forName("android.os.BuildExt");
            Method method = buildExtClz.getMethod("isProductInternational");
            return (Boolean) method.invoke(null);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 获取当前手机的号码,依次检查三种权限
     */
    public static String getPhoneNumber(Context context) {
        TelephonyManager tm = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        PackageManager pm = context.getPackageManager();
        // Any one of READ_PHONE_STATE, READ_SMS or READ_PHONE_NUMBERS, checked in that order,
        // allows the same getLine1Number read; with none granted the result is an empty string.
        boolean permission = hasPermission(context, Manifest.permission.READ_PHONE_STATE);
        if (permission) {
            return stripChinaCountryCode(tm.getLine1Number());
        }
        boolean permissionReadSms = hasPermission(context, Manifest.permission.READ_SMS);
        if (permissionReadSms) {
            return stripChinaCountryCode(tm.getLine1Number());
        }
        boolean permissionReadPhoneNumbers = hasPermission(context, Manifest.permission.READ_PHONE_NUMBERS);
        if (permissionReadPhoneNumbers) {
            return stripChinaCountryCode(tm.getLine1Number());
        }
        return "";
    }

    /**
     * 移除号码中的 +86，空输入返回空字符串
     *
     * @return the striped string.
     */
    public static String stripChinaCountryCode(String inputString) {
        String strippedString = "";
        if (!TextUtils.isEmpty(inputString)) {
            // Every occurrence is removed, not only a leading one: "+86 12345" becomes " 12345"
            // with its space kept.
            if (inputString.contains("+86")) {
                strippedString = inputString.replace("+86", "");
            } else {
                strippedString = inputString;
            }
        }
        return strippedString;
    }

    private static boolean hasPermission(Context context, String permission) {
        // Checks the permission against this app's own package name.
        PackageManager pm = context.getPackageManager();
        return pm.checkPermission(permission, context.getPackageName()) == PackageManager.PERMISSION_GRANTED;
    }
}
