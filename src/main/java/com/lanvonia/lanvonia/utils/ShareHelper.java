package com.lanvonia.lanvonia.utils;

import android.app.Activity;

import com.lanvonia.lanvonia.ShareBean;
import com.lanvonia.lanvonia.views.ShareDialog;

/**
 * Opens the share sheet for a page whose share content is filled in later (the host keeps one
 * helper and passes the current ShareBean when the user taps share).
 */
public class ShareHelper {
    private final Activity activity;

    public ShareHelper(Activity activity) {
        this.activity = activity;
    }

    public void share(ShareBean shareBean) {
        if (activity == null || activity.isFinishing() || shareBean == null) return;
        new ShareDialog(activity, new com.lanvonia.lanvonia.ShareHelper(activity, shareBean));
    }
}
