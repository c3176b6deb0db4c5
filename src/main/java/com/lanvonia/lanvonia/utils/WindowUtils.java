/*
 * Static helpers for the window and device. They return screen metrics and device identifiers as
 * strings for reporting, with "" when a value can't be read. They also launch links, deep links
 * and settings screens through view intents, set full-screen flags for players, and keep a
 * once-a-day update-check gate in SharedPreferences. Many public methods are aliases of a single
 * implementation, so behaviour changes belong in that target.
 */
package com.lanvonia.lanvonia.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.lanvonia.lanvonia.config.MarketChannel;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

/**
 * Window and device helpers: full screen, device and screen info for reports, opening links and
 * system settings.
 */
public class WindowUtils {
    /**
     * The table has eight entries so that weekDayText can index 1 to 7 directly; weekDayText never
     * reads entry 0.
     */
    private static final String[] WEEK_DAYS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    private static DisplayMetrics metrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static String getScreenWidth(Context context) {
        return String.valueOf(metrics(context).widthPixels);
    }

    public static String getScreenHeight(Context context) {
        return String.valueOf(metrics(context).heightPixels);
    }

    /**
     * density is the scale factor (for example 3.0), while getDensity below returns densityDpi,
     * the dots per inch (for example 480).
     */
    public static String getScreenDensity(Context context) {
        return String.valueOf(metrics(context).density);
    }

    public static String getDensity(Context context) {
        return String.valueOf(metrics(context).densityDpi);
    }

    public static String getWindowWidth(Context context) {
        return getScreenWidth(context);
    }

    public static String getWindowHeight(Context context) {
        return getScreenHeight(context);
    }

    /**
     * Width, then height, in pixels, joined by "*", for example "1080*2340".
     */
    public static String getResolution(Context context) {
        DisplayMetrics dm = metrics(context);
        return dm.widthPixels + "*" + dm.heightPixels;
    }

    /** The user agent sent with tracking requests. */
    public static String getWindowInfo(Context context) {
        return getUserAgent(context);
    }

    public static String getUserAgent(Context context) {
        // Reads the JVM system property that holds the default HTTP agent; when it is unset the
        // result is "" rather than null.
        String agent = System.getProperty("http.agent");
        return agent == null ? "" : agent;
    }

    @SuppressLint("HardwareIds")
    public static String getDeviceId(Context context) {
        // ANDROID_ID is per device and, from API 26, also per app signing key; a null result
        // becomes "".
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** The advertising id needs a vendor SDK; there is none here, so it is empty. */
    public static String getAdId(Context context) {
        return "";
    }

    public static String getAdid(Context context) {
        return getAdId(context);
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImei(Context context) {
        // Wrapped because getDeviceId throws SecurityException when the app lacks the phone-state
        // permission or is refused by newer Android releases; any failure yields "".
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm == null ? null : tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            return "";
        }
    }

    /** 1 China Mobile, 2 China Unicom, 3 China Telecom, 0 unknown. */
    public static int getCarrier(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // getSimOperator gives the SIM's MCC+MNC code. When there is no SIM or no telephony
        // service the code is empty and 0 is returned.
        String operator = tm == null ? null : tm.getSimOperator();
        if (TextUtils.isEmpty(operator)) return 0;
        switch (operator) {
            case "46000":
            case "46002":
            case "46004":
            case "46007":
                return 1;
            case "46001":
            case "46006":
            case "46009":
                return 2;
            case "46003":
            case "46005":
            case "46011":
                return 3;
            default:
                return 0;
        }
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getMacAddress(Context context) {
        try {
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
            // Recent Android releases give apps a fixed placeholder instead of the real address,
            // and that value is passed through unchanged.
            String mac = info == null ? null : info.getMacAddress();
            return mac == null ? "" : mac;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getIpAddress(Context context) {
        try {
            // Walks every interface and its addresses in enumeration order and returns the first
            // non-loopback IPv4 address. With both Wi-Fi and mobile data up, the result depends on
            // which interface the system lists first; IPv6 addresses are skipped.
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getOsVersion(Context context) {
        return Build.VERSION.RELEASE;
    }

    public static String getAppChannel(Context context) {
        return MarketChannel.getChannel(context);
    }

    public static String getDeviceInfo(Context context) {
        return Build.BRAND + " " + Build.MODEL;
    }

    public static String getVersionInfo(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getSystemInfo(Context context) {
        return "Android " + Build.VERSION.RELEASE;
    }

    /** weekDay 1..7 = Monday..Sunday. */
    public static String weekDayText(int weekDay) {
        // A valid day indexes the table directly, so 1 gives the Monday entry and 7 the Sunday
        // entry; 0 or 8 gives "".
        return weekDay >= 1 && weekDay <= 7 ? WEEK_DAYS[weekDay] : "";
    }

    /** True when the update check already ran today; otherwise records today and returns false. */
    public static boolean skipUpdateCheck(Context context) {
        // The "window_utils" preferences file keeps the day of the last check under
        // "update_check_day". Because whole date strings are compared, the gate reopens once
        // DateUtils.getToday() returns a different day.
        SharedPreferences prefs = context.getSharedPreferences("window_utils", Context.MODE_PRIVATE);
        String today = DateUtils.getToday();
        if (today.equals(prefs.getString("update_check_day", ""))) {
            return true;
        }
        // apply() writes to disk asynchronously, but it updates the in-memory value at once, so a
        // second call in the same process already sees today's date and returns true.
        prefs.edit().putString("update_check_day", today).apply();
        return false;
    }

    public static boolean isActivityTop(Context context, String className) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) return false;
        // Asks only for the front task. From API 21 the system limits this to the caller's own
        // tasks, so only this app's activities can be detected.
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        if (tasks == null || tasks.isEmpty()) return false;
        ComponentName top = tasks.get(0).topActivity;
        // Compares against the fully qualified class name, so a simple name such as "MainActivity"
        // never matches.
        return top != null && className.equals(top.getClassName());
    }

    /** Whether some installed app handles the link. */
    public static boolean isAppInstalledFor(Context context, String url) {
        if (TextUtils.isEmpty(url)) return false;
        // resolveActivity returns null when no installed activity accepts a view intent for this
        // Uri.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        return intent.resolveActivity(context.getPackageManager()) != null;
    }

    /** Starts the launcher activity again in a new task and closes this one. */
    public static void restartApp(Activity activity) {
        if (activity == null) return;
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        if (intent != null) {
            // CLEAR_TASK together with NEW_TASK removes the existing task's activities before the
            // launcher activity starts, so the app comes back on a fresh stack. The calling
            // activity is finished even when there is no launch intent.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
        }
        activity.finish();
    }

    private static void view(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Starting an activity from a context that is not an activity, such as the application,
        // needs NEW_TASK, otherwise the platform throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Opens a web link in the browser; a link nothing can open is ignored. */
    public static void openUrl(Context context, String url) {
        if (TextUtils.isEmpty(url)) return;
        // Only ActivityNotFoundException is caught; any other start failure still reaches the
        // caller.
        try {
            view(context, url);
        } catch (android.content.ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static void open(Context context, String url) {
        openUrl(context, url);
    }

    public static void openLink(Context context, String url) {
        openUrl(context, url);
    }

    public static void openInBrowser(Context context, String url) {
        openUrl(context, url);
    }

    public static void jumpByUrl(Context context, String url) {
        openUrl(context, url);
    }

    public static void openRedirectUrl(Context context, String url) {
        openUrl(context, url);
    }

    /** Opens an app deep link; throws ActivityNotFoundException when no app takes it. */
    public static void openDeepLink(Context context, String deepLink) {
        // There is no empty check or catch here. isAppInstalledFor builds the same view intent and
        // can be called first to avoid the exception.
        view(context, deepLink);
    }

    public static void openDeeplink(Context context, String deepLink) {
        view(context, deepLink);
    }

    /** This app's page in the system settings (permissions). */
    public static void openSettings(Context context) {
        // The "package:" Uri carrying this app's name opens this app's own details page rather
        // than the full list of apps.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void openNetworkSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Hides the status and navigation bars for a landscape player. */
    public static void setFullScreen(Window window, View view) {
        // FLAG_FULLSCREEN hides the status bar at window level. The view flags also hide the
        // navigation bar, and IMMERSIVE_STICKY lets a swipe show the bars briefly before they hide
        // again. When view is null, only the status bar is hidden.
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (view != null) {
            view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    public static void setFullscreen(Window window, View view) {
        setFullScreen(window, view);
    }

    public static void enterFullScreen(Window window, View view) {
        setFullScreen(window, view);
    }

    public static void setFullScreenVideo(Window window, View view) {
        setFullScreen(window, view);
    }

    public static void hideSystemUi(Window window, View view) {
        setFullScreen(window, view);
    }

    public static void adjustWindowForVideo(Window window, View view) {
        setFullScreen(window, view);
    }
}
