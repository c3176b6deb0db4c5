/*
 * Wraps the default SharedPreferences in a singleton. init(context) must open them before any
 * getter, putter or listener method runs, because those methods use the static prefs field
 * directly. putValue and putAll write with apply, which returns before the disk write, while
 * putString, removeValue and clearAll commit on the calling thread. Guide-screen records are kept
 * apart in the my_pref file, and the unread helpers read and write int counters under CacheKeys
 * names.
 */
package com.lanvonia.lanvonia.storage;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.lanvonia.lanvonia.bean.message.McountMapBean;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * @描述:轻量级存储的工具类帮助类.
 */
public class PrefsHelper {

    private static PrefsHelper instance = new PrefsHelper();
    /**
     * Static, so one opened preferences object serves the single instance; init fills it once and
     * ignores later calls.
     */
    private static SharedPreferences prefs = null;

    private PrefsHelper() {

    }

    public void init(Context context) {
        // Later init calls return here, so the Context passed first is the one used.
        if (prefs != null) {
            return;
        }
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * 获取这个单例的实例
     */
    public static PrefsHelper getInstance() {
        if (instance == null) {
            instance = new PrefsHelper();
        }
        return instance;
    }

    public boolean getBoolean(String key, boolean def) {
        return prefs.getBoolean(key, def);
    }

    public int getInt(String key, int def) {
        return prefs.getInt(key, def);
    }

    public long getLong(String key, long def) {
        return prefs.getLong(key, def);
    }

    public float getFloat(String key, float def) {
        return prefs.getFloat(key, def);
    }

    public String getString2(String key, String def) {
        return prefs.getString(key, def);
    }

    public String getString(String key, String def) {
        return prefs.getString(key, def);
    }

    public void putString(String key, String value) {
        // run() is called directly rather than on another thread, so the commit inside it finishes
        // before putString returns.
        new PutStringTask(key, value).run();
    }

    public void put(String key, Object value) {
        putValue(key, value);
    }

    public void remove(String key) {
        removeValue(key);
    }

    public Map<String, ?> getAll() {
        return prefs.getAll();
    }

    @TargetApi(11)
    public Set<String> getStringSet(String key, Set<String> def) {
        return prefs.getStringSet(key, def);
    }

    public boolean contains(String key) {
        return prefs.contains(key);
    }

    public void registerListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        prefs.registerOnSharedPreferenceChangeListener(listener);
    }

    public void unregisterListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        prefs.unregisterOnSharedPreferenceChangeListener(listener);
    }

    /**
     * 获取key值所对应的数据
     *
     * @param key
     * @param defaultValue 数据类型
     * @return 对应的key-value
     * @throws IllegalStateException
     */
    public Object getValue(String key, Object defaultValue) {
        if (prefs == null || key == null)
            throw new IllegalStateException("SharedPreference is not initialized.");

        if (defaultValue instanceof Boolean)
            return prefs.getBoolean(key, (Boolean) defaultValue);
        else if (defaultValue instanceof Long)
            return prefs.getLong(key, (Long) defaultValue);
        else if (defaultValue instanceof Float)
            return prefs.getFloat(key, (Float) defaultValue);
        else if (defaultValue instanceof Integer)
            return prefs.getInt(key, (Integer) defaultValue);
        else
            return prefs.getString(key, (String) defaultValue);
    }

    /**
     * 设置key和value到sharedpreferences中
     *
     * @param key
     * @param value
     */
    public void putValue(String key, Object value) {
        // A single pair is wrapped in a one-entry map, so it goes through the same type dispatch
        // and apply as putAll.
        HashMap<String, Object> keyValue = new HashMap<String, Object>();
        keyValue.put(key, value);
        putAll(keyValue);
    }

    /**
     * 将HashMap中的所有key-value全部添加到sharedpreferences中
     *
     * @param keyValue
     */
    public void putAll(HashMap<String, Object> keyValue) {
        // Returns without writing for a null or empty map, or when init has not run yet.
        if (keyValue == null || prefs == null || keyValue.isEmpty()) return;

        SharedPreferences.Editor editor = prefs.edit();
        Set<String> keys = keyValue.keySet();

        for (String key : keys) {
            Object value = keyValue.get(key);
            // As in AppPrefs, only Boolean, Long, Float, String and Integer values are written;
            // values of any other type are skipped without error.
            if (value instanceof Boolean) editor.putBoolean(key, (Boolean) value);
            else if (value instanceof Long) editor.putLong(key, (Long) value);
            else if (value instanceof Float) editor.putFloat(key, (Float) value);
            else if (value instanceof String) editor.putString(key, (String) value);
            else if (value instanceof Integer) editor.putInt(key, (Integer) value);
        }

        // apply queues the disk write and returns at once, and reads through prefs see the new
        // values straight away.
        editor.apply();
    }

    public void removeValue(String key) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove(key);
        editor.commit();
    }

    public void clearAll() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.clear();
        editor.commit();
    }

    class PutStringTask implements Runnable {
        String key = null;
        String value = null;

        public PutStringTask(String key, String value) {
            this.key = key;
            this.value = value;
        }

        @Override
        public void run() {
            SharedPreferences.Editor editor = prefs.edit();
            try {
                // A null key or value writes nothing, but the commit still runs.
                if (key != null && value != null) editor.putString(key, value);
            } catch (Exception e) {
            }
            editor.commit();
        }
    }


    public boolean isGuideShown(Context context, String guideActivityName) {
        // A null context, a null name or an empty name counts as not shown.
        if (context == null || guideActivityName == null || "".equalsIgnoreCase(guideActivityName)) {
            return false;
        }
        SharedPreferences sp = context.getSharedPreferences(CacheKeys.myPrefName, Context.MODE_PRIVATE);
        String activityIdsString = sp.getString(CacheKeys.guideActivity, "");

        // The stored string holds names joined by '|', escaped because split takes a regex. For
        // example, "|Home|Setup" splits into "", "Home" and "Setup". The leading empty entry never
        // matches, because empty names were rejected above, and the comparison ignores case.
        String[] ids = activityIdsString.split("\\|");
        for (String id : ids) {
            if (guideActivityName.equalsIgnoreCase(id)) return true;
        }
        return false;
    }

    @SuppressLint("ApplySharedPref")
    public void markGuideShown(Context context, String guideActivityName) {
        if (context == null || guideActivityName == null || "".equalsIgnoreCase(guideActivityName)) {
            return;
        }

        String ids = context.getSharedPreferences(CacheKeys.myPrefName, Context.MODE_PRIVATE).getString(CacheKeys.guideActivity, "");
        // Each call appends "|" and the name, even if the name is already stored: starting from
        // "", marking Home gives "|Home", and then marking Setup gives "|Home|Setup".
        StringBuilder sb = new StringBuilder(ids).append("|").append(guideActivityName);
        context.getSharedPreferences(CacheKeys.myPrefName, Context.MODE_PRIVATE).edit().putString(CacheKeys.guideActivity, sb.toString()).commit();
    }

    public boolean hasUnreadWakePublish() {
        int maxWakePublishId = getInt(CacheKeys.unreadMaxWakePublishId, 0);
        int currentWakePublishId = getInt(CacheKeys.unreadCurrentWakePublishId, 0);
        // True only when the newest known id is above the last one read, for example 12 against
        // 10; when both keys are unset, each defaults to 0 and the result is false.
        if (maxWakePublishId > currentWakePublishId)
            return true;
        else
            return false;
    }

    public int getUnreadCount() {
        int comment = getInt(CacheKeys.unreadComment, 0);
        int favour = getInt(CacheKeys.unreadFavour, 0);
        int atten = getInt(CacheKeys.unreadAttention, 0);
        // Sums the comment, favour and attention counts only; the count stored under unreadIm is
        // not included.
        return (comment + favour + atten);
    }

    public void saveUnreadCounts(McountMapBean unreadCounts) {
        putValue(CacheKeys.unreadFavour, unreadCounts.getFavour());
        putValue(CacheKeys.unreadComment, unreadCounts.getComment());
        putValue(CacheKeys.unreadAttention, unreadCounts.getAttention());
        // The stored total is the same three-way sum that getUnreadCount computes. Each putValue
        // does its own apply, so the four keys are written one at a time.
        putValue(CacheKeys.unreadTotal, unreadCounts.getFavour() + unreadCounts.getComment() + unreadCounts.getAttention());
    }
}
