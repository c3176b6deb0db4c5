/*
 * Keeps one random UUID per task id in a static map, keyed by the externally set sCurTaskId.
 * initUUID must run after sCurTaskId is set for getUUID to return anything. getUUID returns null
 * while the id is unset or no UUID is stored for it.
 */
package com.meizu.pay.base.util;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.UUID;

public class UUIDUtil {

    /**
     * Integer.MIN_VALUE marks that no task is current, and both methods skip the map while it
     * holds that value.
     */
    public static int sCurTaskId = Integer.MIN_VALUE;
    private static HashMap<Integer, String> sTaskIdToUUID;

    public static String getUUID() {
        if (sCurTaskId != Integer.MIN_VALUE && sTaskIdToUUID != null && sTaskIdToUUID.containsKey(sCurTaskId)
                && !TextUtils.isEmpty(sTaskIdToUUID.get(sCurTaskId))) {
            return sTaskIdToUUID.get(sCurTaskId);
        }
        return null;
    }
    /**
     * Each call replaces the current task's UUID with a fresh one. The map is created lazily, even
     * when no task is set.
     */
    public static void initUUID() {
        String uuid = newUUID();
        if (sTaskIdToUUID == null) {
            sTaskIdToUUID = new HashMap<>();
        }
        if (sCurTaskId != Integer.MIN_VALUE) {
            sTaskIdToUUID.put(sCurTaskId, uuid);
        }
    }

    public static String newUUID() {
        return UUID.randomUUID().toString();
    }
}
