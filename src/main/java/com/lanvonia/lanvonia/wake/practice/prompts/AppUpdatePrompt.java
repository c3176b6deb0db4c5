/*
 * Offers an app update based on the logged-in user's appInfoMap. isReady requires a non-empty APK
 * url, a non-empty reminder picture url and a non-empty version, a network connection, and a
 * server version newer than the installed one. When those hold, it caches appInfo and the force
 * flag. execute, which depends on that cache, adds an UpdateDialog to the foreground fragment's
 * child manager, and the dialog can be dismissed only when the update is not forced.
 */
package com.lanvonia.lanvonia.wake.practice.prompts;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.blankj.utilcode.util.Utils;
import com.lanvonia.lanvonia.bean.user.AppInfoMap;
import com.lanvonia.lanvonia.bean.user.LoginBean;
import com.lanvonia.lanvonia.dialog.UpdateDialog;
import com.lanvonia.lanvonia.user.LoginCache;
import com.lanvonia.lanvonia.utils.StringUtils2;
import com.lanvonia.lanvonia.utils.DeviceUtils;
import com.lanvonia.lanvonia.utils.NetworkUtils2;
import com.lanvonia.lanvonia.wake.practice.broadcast.ReceiverHub;

public class AppUpdatePrompt implements ReceiverHub.Task {
    private Context context;
    private boolean forceUpdate;
    private AppInfoMap appInfo;

    public AppUpdatePrompt(Context context) {
        this.context = context;
    }

    /**
     * All four conditions must hold; an empty field or no network means no prompt.
     */
    private boolean needsUpdate(AppInfoMap appInfoMap) {
        return StringUtils2.isNotEmpty(appInfoMap.android_apk_url) && StringUtils2.isNotEmpty(appInfoMap.android_version_remind_pic_url) &&
                StringUtils2.isNotEmpty(appInfoMap.android_version) && NetworkUtils2.isNetworkConnected(Utils.getApp());
    }

    @Override
    public boolean isReady() {
        LoginBean user = LoginCache.getLogin();
        if (user == null || user.appInfoMap == null) return false;
        appInfo = user.appInfoMap;
        String currentVersion = DeviceUtils.getVersionName(context);
        // needsUpdate runs first, so isNewerVersion receives only a non-empty server version.
        if (needsUpdate(appInfo) && DeviceUtils.isNewerVersion(currentVersion, appInfo.android_version)) {
            // Set only when the prompt is ready; execute uses it to decide whether the dialog can
            // be dismissed.
            forceUpdate = appInfo.isForceUpdate();
            return true;
        }
        return false;
    }

    @Override
    public void execute(@NonNull Activity activity, @Nullable Fragment foreground) {
        if (foreground == null) return;
        UpdateDialog dialog = UpdateDialog.newInstance(appInfo.android_version_remind_pic_url,
                appInfo.android_apk_url, appInfo.isForceUpdate());
        dialog.setCancelable(!forceUpdate);
        foreground.getChildFragmentManager().beginTransaction()
                .add(dialog, "checkUpdate").commitAllowingStateLoss();
    }
}
