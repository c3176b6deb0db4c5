/*
 * A static facade over the CacheManager of the application's default folder. put picks text or
 * object storage by the value's type, and the getters read back through the same manager. save,
 * write, readObject, read and readString are other names for these calls. Entries are stored
 * without a lifetime.
 */
package com.lanvonia.lanvonia.storage;

import com.lanvonia.lanvonia.base.BaseApplication;

import java.io.Serializable;

/**
 * Static access to the app's CacheManager: values are kept under a key until replaced; a null
 * value removes the key.
 */
public class CacheStore {

    protected CacheStore() {
    }

    /**
     * Looked up on each call; CacheManager hands back the same instance for the folder every time.
     */
    private static CacheManager cache() {
        return CacheManager.get(BaseApplication.instance);
    }

    public static void put(String key, Object value) {
        if (value == null) {
            cache().remove(key);
        } else if (value instanceof String) {
            cache().put(key, (String) value);
        } else if (value instanceof Serializable) {
            cache().put(key, (Serializable) value);
        } else {
            // Any other value, such as a plain Object, fails right away instead of being silently
            // dropped.
            throw new IllegalArgumentException("not serializable: " + value.getClass().getName());
        }
    }

    public static void save(String key, Object value) {
        put(key, value);
    }

    public static void write(String key, Object value) {
        put(key, value);
    }

    public static Object get(String key) {
        return cache().getAsObject(key);
    }

    public static Object readObject(String key) {
        return get(key);
    }

    public static <T> T get(String key, Class<T> clz) {
        Object value = get(key);
        // A missing key and a value of another type both give null, for example asking for Integer
        // where a String was stored.
        return clz.isInstance(value) ? clz.cast(value) : null;
    }

    public static <T> T read(String key, Class<T> clz) {
        return get(key, clz);
    }

    public static String getString(String key) {
        return cache().getAsString(key);
    }

    public static String readString(String key) {
        return getString(key);
    }
}
