/*
 * Decides whether a stored app ad should pop up, for use as a ReceiverHub.Task. isReady reads the
 * ad JSON from prefs, parses it into `ad`, and reports true only while the ad's expiry time lies
 * ahead and its id is not on the watched list. execute then opens NewLessonNoticeActivity with
 * that cached ad, so it relies on isReady having run first.
 */
package com.lanvonia.lanvonia.wake.practice.prompts;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.lanvonia.lanvonia.storage.PrefsHelper;
import com.lanvonia.lanvonia.bean.ad.AppAd;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.wake.download.DownloadPaths;
import com.lanvonia.lanvonia.wake.practice.activity.NewLessonNoticeActivity;
import com.lanvonia.lanvonia.wake.practice.broadcast.ReceiverHub;

import java.io.File;

public class AppAdPrompt implements ReceiverHub.Task {

    private PrefsHelper prefs;
    private AppAd ad;

    public AppAdPrompt(PrefsHelper prefsHelper) {
        prefs = prefsHelper;
    }

    /**
     * 是否已经下载了广告图片
     */
    private boolean isAdDownloaded() {
        String url = prefs.getString2("home_ad_name", "");
        String picName = url.substring(url.lastIndexOf("/") + 1);
        if (TextUtils.isEmpty(picName)) {
            return false;
        }
        File imageFile = DownloadPaths.getImageFile(picName);
        return imageFile.exists();
    }

    /**
     * The watched list is a comma-separated string of ids: with "3,17,42", id 17 matches, but an
     * entry with a stray space such as " 17" does not.
     */
    public boolean isWatched(AppAd homeAd) {
        String watchedIds2 = prefs.getString2("home_ad_watched", "");
        if (TextUtils.isEmpty(watchedIds2)) {
            return false;
        }
        String[] split = watchedIds2.split(",");
        for (int i = 0; i < split.length; i++) {
            if (split[i].equals(String.valueOf(homeAd.id))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isReady() {
        String strJson = prefs.getString2("home_ad_bean", "");
        if (TextUtils.isEmpty(strJson)) {
            return false;
        }

        // Gson throws on malformed JSON and returns null for a literal "null", which the next
        // check handles.
        ad = GsonHolder.GSON.fromJson(strJson, AppAd.class);
        if (ad == null) {
            return false;
        }

        // 过期、已查看过的广告不再弹出来
        boolean expired = ad.ad_expire_at * 1000L > System.currentTimeMillis();
        // ad_expire_at is in seconds and is widened to milliseconds as a long: 1700000000 becomes
        // 1700000000000 and is compared with the current time, so the ad qualifies only while that
        // moment is still in the future.
        return expired && !isWatched(ad);
    }

    @Override
    public void execute(@NonNull Activity activity, @Nullable Fragment foreground) {
        NewLessonNoticeActivity.start(activity, ad);
    }
}
