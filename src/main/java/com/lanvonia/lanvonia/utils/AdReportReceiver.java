package com.lanvonia.lanvonia.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;

import com.lanvonia.lanvonia.api.TrackingApi;

import java.util.Set;

/**
 * Registered by MainActivity for PACKAGE_ADDED. When the app that a banner ad downloaded gets
 * installed ("ad_pkgname" in my_pref), sends the ad's install report URLs ("ad_report_list")
 * once and forgets them.
 */
public class AdReportReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) return;
        Uri data = intent.getData();
        String installed = data == null ? null : data.getSchemeSpecificPart();
        SharedPreferences pref = context.getSharedPreferences("my_pref", Context.MODE_PRIVATE);
        String adPackage = pref.getString("ad_pkgname", "");
        if (TextUtils.isEmpty(installed) || !installed.equals(adPackage)) return;
        Set<String> urls = pref.getStringSet("ad_report_list", null);
        if (urls != null) {
            for (String url : urls) {
                TrackingApi.pingUrl(url);
            }
        }
        pref.edit().remove("ad_pkgname").remove("ad_report_list").apply();
    }
}
