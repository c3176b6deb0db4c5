/*
 * Holds one process-wide AppInfoMap, loaded lazily from CacheReader under "app_info_map" and
 * written back on every set. Reads fall back to a new empty AppInfoMap, so getAppInfoMap and its
 * three aliases never return null. clear drops only the in-memory copy, so the next read reloads
 * whatever is stored.
 */
package com.lanvonia.lanvonia.user;

import android.support.annotation.NonNull;

import com.lanvonia.lanvonia.bean.user.AppInfoMap;
import com.lanvonia.lanvonia.storage.CacheReader;

public class AppInfoMapCache {

    private static AppInfoMapCache instance;

    private AppInfoMap appInfoMap;

    private AppInfoMapCache() {
    }

    @NonNull
    public static AppInfoMapCache getInstance() {
        // Creates the single instance on the first call, checking again inside the class lock so
        // that two racing threads do not both construct one.
        if (instance == null) {
            synchronized (AppInfoMapCache.class) {
                if (instance == null) {
                    instance = new AppInfoMapCache();
                }
            }
        }
        return instance;
    }

    public AppInfoMap getAppInfoMap() {
        if (appInfoMap == null) {
            appInfoMap = (AppInfoMap) CacheReader.get("app_info_map");
        }

        // A cache miss yields a fresh empty map that is kept in memory only; it is stored only if
        // it is later passed to setAppInfoMap.
        if (appInfoMap == null) {
            appInfoMap = new AppInfoMap();
        }
        return appInfoMap;
    }

    public AppInfoMap getAccount() {
        return getAppInfoMap();
    }

    public AppInfoMap getAppConfig() {
        return getAppInfoMap();
    }

    public AppInfoMap getSettings() {
        return getAppInfoMap();
    }

    public AppInfoMapCache setAppInfoMap(AppInfoMap appInfoMap) {
        this.appInfoMap = appInfoMap;
        CacheReader.put("app_info_map", appInfoMap);
        return this;
    }

    public void clear() {
        appInfoMap = null;
    }
}
