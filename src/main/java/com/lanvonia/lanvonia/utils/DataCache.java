/*
 * Keeps one file per entry in a single folder, named after the key's hashCode. Strings go in the
 * bare-hash file and objects in hash + ".obj", so one key can hold both. A string file holds the
 * expiry in milliseconds (0 means never), a newline, then the text. An instance keeps no state
 * besides its folder, so any instances over the same folder see the same entries.
 */
package com.lanvonia.lanvonia.utils;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.nio.charset.Charset;

/**
 * A small file cache: one file per key in a folder, strings with an optional lifetime, objects
 * by Java serialization.
 */
public class DataCache {
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private final File dir;

    /**
     * A failed mkdirs is not reported here; later writes then fail inside write and are only
     * logged.
     */
    private DataCache(File dir) {
        this.dir = dir;
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    public static DataCache getInstance(Context context) {
        return new DataCache(new File(context.getApplicationContext().getCacheDir(), "DataCache"));
    }

    public static DataCache get(File dir) {
        return new DataCache(dir);
    }

    private File file(String key) {
        // Keys with the same hashCode share one file, so the later put replaces the earlier entry.
        // A null key throws NullPointerException.
        return new File(dir, String.valueOf(key.hashCode()));
    }

    /** Stores the text for saveTime seconds. */
    public void put(String key, String value, int saveTime) {
        // For saveTime 60 the stored expiry is now + 60000 ms; 0 or a negative value stores 0,
        // meaning the entry never expires. The 1000L keeps the multiplication in long.
        long expiry = saveTime > 0 ? System.currentTimeMillis() + saveTime * 1000L : 0L;
        write(file(key), (expiry + "\n" + value).getBytes(UTF8));
    }

    public void put(String key, String value) {
        put(key, value, -1);
    }

    /** The text stored under key, or null when there is none or it has expired. */
    public String get(String key) {
        byte[] data = read(file(key));
        if (data == null) return null;
        String text = new String(data, UTF8);
        int split = text.indexOf('\n');
        // A file without a newline was not written by put(String, String), so it is treated as
        // absent.
        if (split < 0) return null;
        long expiry;
        try {
            expiry = Long.parseLong(text.substring(0, split));
        } catch (NumberFormatException e) {
            return null;
        }
        // An expired entry is deleted on the first read after its expiry time.
        if (expiry > 0 && System.currentTimeMillis() > expiry) {
            file(key).delete();
            return null;
        }
        // Only the first newline separates header from text, so stored values may contain newlines
        // of their own.
        return text.substring(split + 1);
    }

    public void put(String key, Serializable value) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // If serialization fails (for example, a field that is not serializable), the error is
        // logged, nothing is written, and any earlier value for the key remains.
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(value);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        write(new File(dir, key.hashCode() + ".obj"), bytes.toByteArray());
    }

    public Object getAsObject(String key) {
        byte[] data = read(new File(dir, key.hashCode() + ".obj"));
        if (data == null) return null;
        // Corrupt data, or a class that can no longer be loaded, gives null instead of an
        // exception.
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data))) {
            return in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static void write(File file, byte[] data) {
        // Replaces the whole file; an I/O failure is logged and not passed to the caller.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the entire file into memory, so this is meant for small entries.
     */
    private static byte[] read(File file) {
        if (!file.exists()) return null;
        try (FileInputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
