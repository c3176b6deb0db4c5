/*
 * Sends the user to an app's store listing. One path opens a web detail page for the package
 * straight away. The other asks in a dialog first, then tries a market intent tied to one store
 * package and uses the web page as a fallback.
 */
package com.meizu.flyme.indpay.process.base.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public class AppDownloader {

    private static final String APP_DOWNLOAD_BASE_URI = "http://app-store.example/apps/public/detail?package_name=";

    public static void downloadApp(Context context, String pkg) {
        Uri uri = Uri.parse(APP_DOWNLOAD_BASE_URI + pkg);
        context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    public static void downloadFromMStore(final Context context, String title, String msg, final String spotApp) {
        MessageDialogBuilder.from(context).setTitle(msg).setOkButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Uri uri = Uri.parse(String.format("market://details?id=%s", spotApp));
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // The intent is bound to one package, so ActivityNotFoundException is thrown when
                // that store app is absent, and the catch falls back to the web page.
                intent.setPackage("com.meizu.mstore");
                try {
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                    downloadApp(context, spotApp);
                }
            }
        }).setCancelButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }).show();
    }
}
