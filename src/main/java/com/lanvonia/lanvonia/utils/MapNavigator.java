/*
 * Opens a Baidu Map marker for a coordinate. It uses the app's URI scheme when the map package is
 * installed and the web marker page otherwise. The query string is the same in both cases, except
 * that the web form adds output=html.
 */
package com.lanvonia.lanvonia.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

public class MapNavigator {
    public static void openBaiduMap(Context context, double lat, double lng, String address, String addressDesc) {
        StringBuilder loc = new StringBuilder();
        // The installed check picks both the URL prefix and, further down, whether output=html is
        // added.
        boolean isInstalled = isAppInstalled(context, "com.baidu.BaiduMap");

        if (isInstalled) {
            loc.append("baidumap://map/marker?");
        } else {
            loc.append("http://api.map.baidu.com/marker?");
        }

        // Latitude comes before longitude: lat 31.2 and lng 121.5 give location=31.2,121.5.
        loc.append("location=" + lat);
        loc.append("," + lng);
        // An empty address falls back to addressDesc for the title. Both values are
        // percent-encoded so spaces or ampersands cannot break the query.
        loc.append("&title=" + Uri.encode(TextUtils.isEmpty(address) ? addressDesc : address));
        loc.append("&content=" + Uri.encode(addressDesc));
        loc.append("&traffic=on");
        loc.append("&src=com.lanvonia.lanvonia");
        // Marks lat and lng as GCJ-02 coordinates, the system the marker should interpret them in.
        loc.append("&coord_type=gcj02");
        if (!isInstalled) {
            loc.append("&output=html");
        }

        Uri uri = Uri.parse(loc.toString());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // NEW_TASK lets this start from a non-Activity context such as the application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            // If no activity can handle the URI, the exception is printed and nothing opens.
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 检查包是否存在
     */
    private static boolean isAppInstalled(Context context, String packageName) {
        if (packageName == null || packageName.isEmpty()) {
            return false;
        }

        PackageInfo packageInfo = null;

        try {
            // NameNotFoundException means the package is absent; packageInfo then stays null and
            // the method returns false.
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return packageInfo != null;

    }
}
