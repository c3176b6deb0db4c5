/*
 * Implements OkHttp's CookieJar in memory: saveFromResponse files cookies under the request host
 * and loadForRequest hands them back. The two methods and clear are synchronized on the jar, since
 * OkHttp calls them from its worker threads.
 */
package com.lanvonia.lanvonia.http.cookie;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * Keeps the cookies the server sets for the life of the process, by host, and sends back the
 * unexpired ones that match each request.
 */
public class AppCookieJar implements CookieJar {
    /**
     * The key is the exact host of the url, so cookies saved for one host are never looked up for
     * another, not even a subdomain.
     */
    private final Map<String, List<Cookie>> store = new HashMap<>();

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        List<Cookie> saved = store.get(url.host());
        if (saved == null) {
            saved = new ArrayList<>();
            store.put(url.host(), saved);
        }
        for (Cookie cookie : cookies) {
            Iterator<Cookie> it = saved.iterator();
            while (it.hasNext()) {
                Cookie old = it.next();
                // A new cookie replaces any saved one with the same name and path, so a resent
                // cookie does not pile up as duplicates.
                if (old.name().equals(cookie.name()) && old.path().equals(cookie.path())) {
                    it.remove();
                }
            }
            saved.add(cookie);
        }
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        List<Cookie> saved = store.get(url.host());
        if (saved == null) {
            return result;
        }
        long now = System.currentTimeMillis();
        Iterator<Cookie> it = saved.iterator();
        while (it.hasNext()) {
            Cookie cookie = it.next();
            // Expired cookies are removed from the store while loading; the rest are returned only
            // when OkHttp's domain, path and secure rules match the url.
            if (cookie.expiresAt() < now) {
                it.remove();
            } else if (cookie.matches(url)) {
                result.add(cookie);
            }
        }
        return result;
    }

    /**
     * Forgets the cookies of every host at once.
     */
    public synchronized void clear() {
        store.clear();
    }
}
