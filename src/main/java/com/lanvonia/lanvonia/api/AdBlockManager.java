/*
 * Stores per-ad "blocked" flags as booleans in the private shared-preferences file
 * "wake_ad_block". There are two key shapes: type_id (markBlocked/isBlocked) and lesson_X_ad_Y
 * (markAdBlocked/isAdBlocked). A lazily created singleton owns the preferences, and
 * removeBlockedAds uses only the lesson-scoped flags to filter a caller's list. Writes use
 * apply(), so later reads through the same preferences object see them at once, while the disk
 * write finishes in the background.
 */
package com.lanvonia.lanvonia.api;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;
import com.lanvonia.lanvonia.bean.ad.AppAd;

import java.util.Iterator;
import java.util.List;

/**
 * Remembers blocked ads in shared preferences.
 */
public class AdBlockManager {

    private static AdBlockManager instance;
    private SharedPreferences prefs;

    /**
     * Utils.getApp() must already be able to return the application, because the first
     * getInstance() call opens the preferences here.
     */
    private AdBlockManager() {
        prefs = Utils.getApp().getSharedPreferences("wake_ad_block", Context.MODE_PRIVATE);
    }

    public static AdBlockManager getInstance() {
        if (instance == null) {
            instance = new AdBlockManager();
        }
        return instance;
    }

    /**
     * The type and id are joined with an underscore, so ("a", 7) becomes "a_7".
     */
    private String blockKey(String type, long id) {
        return type + "_" + id;
    }

    public void markBlocked(String type, long id) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(blockKey(type, id), true);
        editor.apply();
    }

    public boolean isBlocked(String type, long id) {
        return prefs.getBoolean(blockKey(type, id), false);
    }

    /**
     * Clears every key in the file, both the type_id and the lesson_X_ad_Y flags.
     */
    public void clearAll() {
        prefs.edit().clear().apply();
    }

    /**
     * %s formats each long as its decimal text, so lessonId 3 and adId 12 give "lesson_3_ad_12".
     */
    private static String adKey(long lessonId, long adId) {
        return String.format("lesson_%s_ad_%s", lessonId, adId);
    }

    public void markAdBlocked(long lessonId, long adId) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(adKey(lessonId, adId), true);
        editor.apply();
    }

    public boolean isAdBlocked(long lessonId, long adId) {
        return prefs.getBoolean(adKey(lessonId, adId), false);
    }

    /**
     * Filters the caller's list in place through Iterator.remove, so the list must support
     * removal; a fixed-size list such as Arrays.asList throws UnsupportedOperationException. Flags
     * set through markBlocked are not consulted here.
     */
    public static void removeBlockedAds(long lessonId, List<AppAd> ads) {
        Iterator<AppAd> it = ads.iterator();
        while (it.hasNext()) {
            AppAd ad = it.next();
            if (AdBlockManager.getInstance().isAdBlocked(lessonId, ad.id)) {
                it.remove();
            }
        }
    }
}
