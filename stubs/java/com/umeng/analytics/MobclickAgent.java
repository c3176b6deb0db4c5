// Stand-in for UMeng Analytics MobclickAgent (not served by any registry): counts events in memory; nothing is sent.
package com.umeng.analytics;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class MobclickAgent {
    private static final Map<String, Integer> EVENTS = new HashMap<>();

    public static synchronized void onEvent(Context context, String eventId) {
        Integer count = EVENTS.get(eventId);
        EVENTS.put(eventId, count == null ? 1 : count + 1);
    }
}
