/*
 * Keeps the url, version text and force flag given at construction and turns them into an alert in
 * show(). The only action the dialog takes itself is to create an UpdateManager with the same url
 * and flag when the update button is tapped.
 */
package com.lanvonia.lanvonia.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

/**
 * Asks to install a newer version and downloads it with UpdateManager. A forced update has no
 * "later" button and cannot be dismissed.
 */
public class UpdateDialog {
    private final Context context;
    private final String apkUrl;
    private final String newVersion;
    private final boolean forceUpdate;

    public UpdateDialog(Context context, String apkUrl, String newVersion, boolean forceUpdate) {
        this.context = context;
        this.apkUrl = apkUrl;
        this.newVersion = newVersion;
        this.forceUpdate = forceUpdate;
    }

    public void show() {
        // A null or empty version gives the generic prompt; otherwise the version string is placed
        // inside the message.
        String message = TextUtils.isEmpty(newVersion) ? "有新版本啦~快快更新吧！" : "发现新版本 " + newVersion + "，快快更新吧！";
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setMessage(message)
                .setCancelable(!forceUpdate)
                .setPositiveButton("现在更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        new UpdateManager(context, apkUrl, forceUpdate).startDownload(false);
                    }
                });
        // setCancelable above already blocks the back key and outside taps for a forced update;
        // leaving out the negative button removes the remaining way to close the dialog without
        // updating.
        if (!forceUpdate) {
            builder.setNegativeButton("稍后更新", null);
        }
        builder.show();
    }
}
