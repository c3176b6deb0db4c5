package com.meizu.statsapp.v3;

import android.app.Application;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The usage-stats entry of the Meizu store SDK (stands in for the missing obfuscated class
 * com.meizu.statsapp.v3.j): a(app, type, key) starts it, a() is the instance, a(event, page,
 * properties, lib) records a library event, b(page) / c(page) a page start / end. The events are
 * kept on the device in memory; nothing is uploaded.
 */
public class j {

    private static j instance;

    private final Application application;
    private final e type;
    private final String appKey;
    private final List<Map<String, String>> events = new ArrayList<>();

    private j(Application application, e type, String appKey) {
        this.application = application;
        this.type = type;
        this.appKey = appKey;
    }

    public static synchronized j a(Application application, e type, String appKey) {
        if (instance == null) {
            instance = new j(application, type, appKey);
        }
        return instance;
    }

    /** Throws IllegalStateException before a(app, type, key). */
    public static synchronized j a() {
        if (instance == null) {
            throw new IllegalStateException("usage stats not initialised");
        }
        return instance;
    }

    public synchronized void a(String eventName, String pageName, Map<String, String> properties, String lib) {
        Map<String, String> event = new HashMap<>();
        if (properties != null) {
            event.putAll(properties);
        }
        event.put("_event", eventName);
        event.put("_page", pageName);
        event.put("_lib", lib);
        events.add(event);
    }

    public void b(String pageName) {
        a("page_start", pageName, null, "");
    }

    public void c(String pageName) {
        a("page_end", pageName, null, "");
    }

    public synchronized List<Map<String, String>> d() {
        return Collections.unmodifiableList(new ArrayList<>(events));
    }
}
