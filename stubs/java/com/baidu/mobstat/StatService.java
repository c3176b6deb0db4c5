// Stand-in for Baidu Mobile Stat StatService (not served by any registry): counts events in memory; nothing is sent.
package com.baidu.mobstat;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class StatService {
    private static final Map<String, Integer> EVENTS = new HashMap<>();
    private static boolean started;

    public static void start(Context context) {
        started = true;
    }

    public static void onEvent(Context context, String eventId, String label) {
        onEvent(context, eventId, label, 1, null);
    }

    public static synchronized void onEvent(Context context, String eventId, String label, int acc, Map<String, String> attributes) {
        Integer count = EVENTS.get(eventId);
        EVENTS.put(eventId, (count == null ? 0 : count) + acc);
    }
}
