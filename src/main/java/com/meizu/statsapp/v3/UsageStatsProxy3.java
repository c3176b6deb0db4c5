package com.meizu.statsapp.v3;

import android.app.Application;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The usage-stats entry of the Meizu store SDK (stands in for the missing class of the stats
 * SDK): init(app, type, key) starts it, getInstance() is the instance,
 * onEventLib(event, page, properties, lib) records a library event, onPageStart(page) /
 * onPageStop(page) a page start / end. The events are
 * kept on the device in memory; nothing is uploaded.
 */
public class UsageStatsProxy3 {

    private static UsageStatsProxy3 instance;

    private final Application application;
    private final PkgType type;
    private final String appKey;
    private final List<Map<String, String>> events = new ArrayList<>();

    private UsageStatsProxy3(Application application, PkgType type, String appKey) {
        this.application = application;
        this.type = type;
        this.appKey = appKey;
    }

    public static synchronized UsageStatsProxy3 init(Application application, PkgType type, String appKey) {
        if (instance == null) {
            instance = new UsageStatsProxy3(application, type, appKey);
        }
        return instance;
    }

    /** Throws IllegalStateException before init(app, type, key). */
    public static synchronized UsageStatsProxy3 getInstance() {
        if (instance == null) {
            throw new IllegalStateException("usage stats not initialised");
        }
        return instance;
    }

    public synchronized void onEventLib(String eventName, String pageName, Map<String, String> properties, String lib) {
        Map<String, String> event = new HashMap<>();
        if (properties != null) {
            event.putAll(properties);
        }
        event.put("_event", eventName);
        event.put("_page", pageName);
        event.put("_lib", lib);
        events.add(event);
    }

    public void onPageStart(String pageName) {
        onEventLib("page_start", pageName, null, "");
    }

    public void onPageStop(String pageName) {
        onEventLib("page_end", pageName, null, "");
    }

    public synchronized List<Map<String, String>> d() {
        return Collections.unmodifiableList(new ArrayList<>(events));
    }
}
