/*
 * Static helpers that ask the package manager whether a package is installed, or whether an
 * activity exists for a given intent, action or data URI. Other helpers start another app by
 * action, by data URI or by its launcher entry. Every lookup goes through the application
 * context's PackageManager. The query methods report a missing target as false. The start methods
 * return nothing and only log ActivityNotFoundException, so a caller that needs to know the
 * outcome should check support first.
 */
package com.meizu.pay.base.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import java.util.List;

public class PackageHelper {

    private static final String TAG = PackageHelper.class.getName();

    /**
     * Fixed package names used by the two shortcut checks below.
     */
    private static final String PACKAGE_NAME_ALI_PAY = "com.eg.android.AlipayGphone";
    private static final String PACKAGE_NAME_MSTORE = "com.meizu.mstore";

    public static boolean hasAliPayInstalled(Context context) {
        return hasPackageInstalled(context,PACKAGE_NAME_ALI_PAY);
    }

    public static boolean hasAppCenterInstalled(Context context) {
        return hasPackageInstalled(context,PACKAGE_NAME_MSTORE);
    }

    /**
     * A null or empty name returns false without touching the package manager. For an absent
     * package, getApplicationInfo with flags 0 throws NameNotFoundException, which is the usual
     * false path. The null check afterwards also maps a null result to false.
     */
    public static boolean hasPackageInstalled(Context context, String packageName) {

        if (TextUtils.isEmpty(packageName)) {
            return false;
        }

        ApplicationInfo applicationInfo;

        try {
            applicationInfo = context.getApplicationContext().getPackageManager()
                    .getApplicationInfo(packageName, 0);
            Log.v(TAG, "ApplicationInfo :" + applicationInfo);
        } catch (PackageManager.NameNotFoundException e) {
            Log.v(TAG, "package not found" + packageName);
            return false;
        }
        if (applicationInfo != null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * True when at least one activity resolves the intent. MATCH_DEFAULT_ONLY keeps only
     * activities whose filters include CATEGORY_DEFAULT, which are the ones an implicit
     * startActivity considers.
     */
    public static final boolean isIntentExist(Context context, Intent intent) {
        boolean bRet = false;
        List<ResolveInfo> appList = context.getApplicationContext().getPackageManager()
                .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (appList != null && appList.size() > 0) {
            bRet = true;
        }
        return bRet;
    }

    /**
     * Fires an implicit intent for the action, pinned to packageName when one is given. An empty
     * action returns without doing anything. A failure to resolve is only logged, so the caller
     * gets no signal that nothing started.
     */
    public static void startAppByAction(Context context, String packageName, String action) {
        if (TextUtils.isEmpty(action)) {
            return;
        }
        try {
            Intent sendIntent = new Intent(action);
            if (!TextUtils.isEmpty(packageName)) {
                sendIntent.setPackage(packageName);
            }
            // NEW_TASK allows starting from a non-activity context such as the application
            // context. CLEAR_TOP makes a target already running in the task come to the front with
            // the activities above it removed, instead of a new copy being stacked.
            sendIntent
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(sendIntent);
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "startAppByPackageName throw ActivityNotFoundException" + e.getMessage());
        }
    }

    public static void startAppByPackageName(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            Log.e(TAG, "startAppByPackageName packageName is null!!!");
            return;
        }
        try {
            Intent intent = context.getApplicationContext().getPackageManager()
                    .getLaunchIntentForPackage(packageName);
            // getLaunchIntentForPackage gives null when the package is missing or has no launcher
            // activity, and that case returns quietly without a log entry.
            if (intent == null) {
                return;
            }
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "startAppByPackageName throw ActivityNotFoundException" + e.getMessage());
        }
    }

    /**
     * Builds an intent with only a data URI and no action, optionally pinned to packageName.
     * Resolution therefore depends on filters that accept the parsed URI. An empty scheme returns
     * at once.
     */
    public static void startAppByScheme(Context context, String packageName, String scheme) {
        if (TextUtils.isEmpty(scheme)) {
            return;
        }
        try {
            Intent sendIntent = new Intent();
            if (!TextUtils.isEmpty(packageName)) {
                sendIntent.setPackage(packageName);
            }
            if (!TextUtils.isEmpty(scheme)) {
                sendIntent.setData(Uri.parse(scheme));
            }
            sendIntent
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(sendIntent);
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "startAppByPackageName throw ActivityNotFoundException" + e.getMessage());
        }
    }

    /**
     * Queries every activity that handles the bare action and reports whether any of them belongs
     * to packageName. Example: if the action resolves to activities in packages a and b, asking
     * for b returns true and asking for c returns false. Either argument being empty gives false.
     */
    public static boolean supportAction(Context context, String action, String packageName) {
        if (TextUtils.isEmpty(action) || TextUtils.isEmpty(packageName)) {

            return false;
        }

        Intent intent = new Intent(action);
        List<ResolveInfo> appList = context.getApplicationContext().getPackageManager()
                .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);

        if (appList != null && appList.size() > 0) {
            for (ResolveInfo info : appList) {
                if (packageName.equals(info.activityInfo.packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Same matching as supportAction, but the query intent carries only the parsed URI, so this
     * asks whether packageName has an activity that accepts that data.
     */
    public static boolean supportScheme(Context context, String scheme, String packageName) {
        if (TextUtils.isEmpty(scheme) || TextUtils.isEmpty(packageName)) {

            return false;
        }

        Intent intent = new Intent();
        intent.setData(Uri.parse(scheme));
        List<ResolveInfo> appList = context.getApplicationContext().getPackageManager()
                .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);

        if (appList != null && appList.size() > 0) {
            for (ResolveInfo info : appList) {
                if (packageName.equals(info.activityInfo.packageName)) {
                    return true;
                }
            }
        }
        return false;
    }
}
