/*
 * Asks the user, in a titled dialog, whether to open an app's store page, then opens it in the
 * store app or falls back to a web detail page.
 */
package com.meizu.flyme.indpay.process.base.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public class MarketLauncher {

    private static final String DETAIL_URL = "http://app.meizu.com/apps/public/detail?package_name=";

    public static void showMarketDialog(Context context, String appName, String title, String packageName) {
        DialogBuilder.create2(context).setTitle(title).setPositiveButton(
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The market URI is pinned to one store package, so a device without that
                        // app throws ActivityNotFoundException and the browser page is opened
                        // instead.
                        String url = String.format("market://details?id=%s", packageName);
                        Uri uri = Uri.parse(url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        intent.setPackage("com.meizu.mstore");
                        try {
                            context.startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                            openDetailInBrowser(context, packageName);
                        }
                    }
                }).setNegativeButton(new DialogInterface.OnClickListener() {
            // The empty listener makes DialogBuilder add the cancel button; the dialog closes on
            // click.
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }).show();
    }

    public static void openDetailInBrowser(Context context, String packageName) {
        // The package name is appended unencoded to the fixed detail-page URL.
        Uri uri = Uri.parse(DETAIL_URL + packageName);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        context.startActivity(intent);
    }
}
