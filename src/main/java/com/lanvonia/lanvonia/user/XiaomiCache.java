/*
 * Lazily created singleton that reads and writes a session, a uid and an account flag through
 * CacheReader under fixed keys. It keeps no state of its own, so every getter reads the cache
 * afresh and setXiaomiLogin just stores the account flag.
 */
package com.lanvonia.lanvonia.user;

import android.support.annotation.NonNull;

import com.lanvonia.lanvonia.storage.CacheReader;

public class XiaomiCache {
    private static XiaomiCache instance;

    private XiaomiCache() {

    }

    @NonNull
    public static XiaomiCache getInstance() {
        if (instance == null) {
            synchronized (XiaomiCache.class) {
                if (instance == null) {
                    instance = new XiaomiCache();
                }
            }
        }
        return instance;
    }

    public String getSession() {
        return CacheReader.getString("cache_xiaomi_session");
    }

    public void setSession(String session) {
        CacheReader.put("cache_xiaomi_session", session);
    }

    public String getUid() {
        return CacheReader.getString("cache_xiaomi_uid");
    }

    public void setUid(String uid) {
        CacheReader.put("cache_xiaomi_uid", uid);
    }

    public boolean isAccount() {
        // A key never written reads as null and maps to false; any stored value is cast to
        // boolean.
        Object b = CacheReader.get("cache_xiaomi_account");
        if (b == null)
            return false;
        return (boolean) b;
    }

    public void setAccount(boolean account) {
        CacheReader.put("cache_xiaomi_account", account);
    }

    public void setXiaomiLogin(boolean xiaomiLogin) {
        setAccount(xiaomiLogin);
    }
}
