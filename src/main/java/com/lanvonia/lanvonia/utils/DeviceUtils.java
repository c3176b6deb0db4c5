/*
 * Collects device, app-version and account facts for the rest of the app. Most lookups go through
 * the system: the package manager for version data, the system build.prop file, and reflection on
 * the hidden android.os.SystemProperties class. Device ID and MAC come from WindowUtils. The VIP
 * label reads the account held by UserSession. No state is kept between calls, so the methods can
 * be called in any order.
 */
package com.lanvonia.lanvonia.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.text.TextUtils;

import com.lanvonia.lanvonia.bean.user.UserAccount;
import com.lanvonia.lanvonia.user.UserSession;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class DeviceUtils {

    public static String getDeviceId(Context context) {
        return WindowUtils.getDeviceId(context);
    }

    public static String getMacAddress(Context context) {
        return WindowUtils.getMacAddress(context);
    }

    /** The value sent as "dev4" at sign-in: the Wi-Fi MAC address. */
    public static String getDeviceInfo(Context context) {
        return WindowUtils.getMacAddress(context);
    }

    /**
     * Returns -1 when the package manager cannot find this app's own package.
     */
    public static int getVersionCode(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
    }

    /**
     * 获取版本名称
     *
     * @param context
     * @return
     */
    public static String getVersionName(Context context) {
        // A null context gives an empty string, while a package that can't be found gives "1.0.0",
        // so callers may see either value as a fallback.
        if (context == null) {
            return "";
        } else {
            try {
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                        context.getPackageName(), 0);
                return packageInfo.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                return "1.0.0";
            }
        }
    }

    /**
     * Returns true only when newVersion is a three-part dotted string that beats currentVersion.
     * The parts are compared left to right and the first unequal numeric part decides. For
     * example, current "1.2.9" against new "1.3.0" ties at index 0, then 3 > 2 at index 1 gives
     * true. Equal versions fall through to false.
     */
    public static boolean isNewerVersion(String currentVersion, String newVersion) {
        if (StringUtils2.isEmpty(newVersion)) {
            return false;
        }

        String[] newSplit = newVersion.split("\\.");
        // A newVersion without exactly three parts is never offered as newer, whatever the current
        // version is.
        if (newSplit.length != 3) {
            return false;
        }

        // A missing or malformed current version makes any well-formed new version count as newer.
        if (StringUtils2.isEmpty(currentVersion)) {
            return true;
        }

        String[] currentSplit = currentVersion.split("\\.");
        if (currentSplit.length != 3) {
            return true;
        }

        for (int i = 0; i < 3; i++) {
            // use regEx to check if it's not only numbers
            String regEx = "\\d+";
            // A non-numeric part in the new version stops the comparison and the method returns
            // false. A non-numeric part in the current version makes it return true at once.
            if (!newSplit[i].matches(regEx)) {
                // 如果不是纯数字 就不比较了
                break;
            } else if (!currentSplit[i].matches(regEx)) {
                // 如果不是纯数字，也返回true
                return true;
            }
            if (Integer.valueOf(newSplit[i]) < Integer.valueOf(currentSplit[i])) {
                return false;
            } else if (Integer.valueOf(newSplit[i]) > Integer.valueOf(currentSplit[i])) {
                return true;
            }
        }
        return false;
    }

    private static final String MIUI_VERSION_CODE_KEY = "ro.miui.ui.version.code";
    private static final String MIUI_VERSION_NAME_KEY = "ro.miui.ui.version.name";
    private static final String MIUI_STORAGE_KEY = "ro.miui.internal.storage";

    /**
     * 判断手机是否是miui
     */
    @Deprecated
    public static boolean isMiui() {
        Properties prop = new Properties();
        // Reads build.prop from the system root directory. Any read failure, such as a missing
        // file or no permission, is reported as false.
        try (FileInputStream in = new FileInputStream(new File(Environment.getRootDirectory(), "build.prop"))) {
            prop.load(in);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        // 存在任一属性就判定为miui
        return prop.getProperty(MIUI_VERSION_CODE_KEY, null) != null
                || prop.getProperty(MIUI_VERSION_NAME_KEY, null) != null
                || prop.getProperty(MIUI_STORAGE_KEY, null) != null;
    }


    /**
     * Calls the hidden static SystemProperties.get(String) through reflection with the key in
     * valueArgs. Any reflection or linkage failure, and an empty property, both leave the result
     * as "".
     */
    public static String getEmuiVersion() {
        String emuiVersion = "";
        try {
            Class<?> createClass = Class.forName("android.os.SystemProperties");
            Class<?>[] typeArgs = new Class<?>[1];
            typeArgs[0] = String.class;
            Method getMethod = createClass.getDeclaredMethod("get", typeArgs);
            Object[] valueArgs = new Object[1];
            valueArgs[0] = "ro.build.version.emui";
            // The method is static, so the class object passed as receiver is ignored by invoke.
            String myEmuiVersion = (String) getMethod.invoke(createClass, valueArgs);
            if (!TextUtils.isEmpty(myEmuiVersion)) {
                emuiVersion = myEmuiVersion;
            }
        } catch (LinkageError e) {

        } catch (Exception e) {

        }
        return emuiVersion;
    }

    /**
     * Works the same way as getEmuiVersion, only with a different property key. Any failure or
     * empty value yields "".
     */
    public static String getVivoOsVersion() {
        String osVersion = "";
        try {
            Class<?> createClass = Class.forName("android.os.SystemProperties");
            Class<?>[] typeArgs = new Class<?>[1];
            typeArgs[0] = String.class;
            Method getMethod = createClass.getDeclaredMethod("get", typeArgs);
            Object[] valueArgs = new Object[1];
            valueArgs[0] = "ro.vivo.os.version";
            String myVersion = (String) getMethod.invoke(createClass, valueArgs);
            if (!TextUtils.isEmpty(myVersion)) {
                osVersion = myVersion;
            }
        } catch (LinkageError e) {

        } catch (Exception e) {

        }
        return osVersion;
    }

    public static String getUserVipType() {
        // Assumes the session currently holds an account object.
        UserAccount userAccount = UserSession.getInstance().getUserAccount();
        String vipType = "非VIP";
        // The trial flag is tested first, so an account flagged with both trial and paid status is
        // labelled as trial.
        if (userAccount.isExperienceSvip == 1) {
            vipType = "体验VIP";
        } else if (userAccount.isSVip()) {
            vipType = "购买VIP";
        }
        return vipType;
    }

    /**
     * Builds a one-entry map whose key and value are the labels shown above.
     */
    public static Map<String, String> getUserInfoMap() {
        Map<String, String> map = new HashMap<>();
        map.put("用户类型（VIP）", DeviceUtils.getUserVipType());
        return map;
    }

    /**
     * Strictly greater, so equal codes return false.
     */
    public static boolean isGreater(int appCode, int packageCode) {
        return appCode > packageCode;
    }
}
