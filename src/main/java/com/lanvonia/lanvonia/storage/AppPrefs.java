/*
 * Gives static access to the app's default SharedPreferences, which are opened lazily from
 * BaseApplication.instance on first use. Each method calls ensurePrefs first and then reads or
 * writes. Writes go through an Editor and commit, which blocks the caller until the disk write
 * finishes.
 */
package com.lanvonia.lanvonia.storage;

import android.annotation.TargetApi;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.lanvonia.lanvonia.base.BaseApplication;
import com.lanvonia.lanvonia.utils.StringUtils3;

import java.util.Map;
import java.util.Set;

public class AppPrefs {

    private static SharedPreferences prefs = null;

    /**
     * Double-checked locking: the outer test skips the lock once prefs is set, and the inner test
     * keeps two threads that both saw null from opening the preferences twice.
     */
    private static void ensurePrefs() {
        if (prefs == null) {
            synchronized (AppPrefs.class) {
                if (prefs == null) {
                    prefs = PreferenceManager.getDefaultSharedPreferences(BaseApplication.instance);
                }
            }
        }
    }

    public static Map<String, ?> getAll() {
        ensurePrefs();
        return prefs.getAll();
    }

    @TargetApi(11)
    public static Set<String> getStringSet(String key, Set<String> def) {
        ensurePrefs();
        return prefs.getStringSet(key, def);
    }

    public static boolean contains(String key) {
        ensurePrefs();
        return prefs.contains(key);
    }

    /**
     * 获取key值所对应的数据
     *
     * @param key
     * @param defaultValue 数据类型
     * @return 对应的key-value
     * @throws IllegalStateException
     */
    public static Object getValue(String key, Object defaultValue) {
        ensurePrefs();
        // A null key also throws IllegalStateException here, with the same message.
        if (prefs == null || key == null)
            throw new IllegalStateException("SharedPreference is not initialized.");

        // The typed getter is chosen by the runtime type of defaultValue: getValue("k", 0) reads
        // an int and getValue("k", 0L) reads a long, while a null or String default falls through
        // to getString. If the stored value has a different type, the getter throws
        // ClassCastException.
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
    public static void putValue(String key, Object value) {
        ensurePrefs();
        if (StringUtils3.isEmpty(key))
            return;
        SharedPreferences.Editor editor = prefs.edit();

        // Any value outside these five types, null included, writes nothing, yet the empty edit is
        // still committed.
        if (value instanceof Boolean) editor.putBoolean(key, (Boolean) value);
        else if (value instanceof Long) editor.putLong(key, (Long) value);
        else if (value instanceof Float) editor.putFloat(key, (Float) value);
        else if (value instanceof String) editor.putString(key, (String) value);
        else if (value instanceof Integer) editor.putInt(key, (Integer) value);

        editor.commit();
    }

    public static void removeValue(String key) {
        // Like clearAll, this calls ensurePrefs first, so it works before any other AppPrefs
        // method has run.
        ensurePrefs();
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove(key);
        editor.commit();
    }

    public static void clearAll() {
        ensurePrefs();
        SharedPreferences.Editor editor = prefs.edit();
        editor.clear();
        editor.commit();
    }
}
