/*
 * Stores each value in its own file, named from the key's hash, inside a folder that has one
 * shared instance per absolute path. Every file starts with an 8-byte deadline in milliseconds (0
 * means no expiry), then a type byte, 'S' for UTF-8 text or 'O' for a Java-serialized object, then
 * the payload. The put overloads build the typed payload and pass it to write. The getters call
 * read, which drops expired files, and then check the type byte. read, write, remove and clear are
 * synchronized on the instance.
 */
package com.lanvonia.lanvonia.storage;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Disk cache of strings and serializable objects, one file per key in a folder ("ACache" under the
 * cache dir by default). A value saved with a lifetime in seconds reads as absent once it expires.
 */
public class CacheManager {

    /**
     * Keyed by absolute folder path, so every caller using the same folder shares one instance and
     * its lock.
     */
    private static final Map<String, CacheManager> INSTANCES = new HashMap<>();

    private final File dir;

    /**
     * Creates the folder and any missing parents; a folder that already exists is left as it is.
     */
    private CacheManager(File dir) {
        this.dir = dir;
        dir.mkdirs();
    }

    public static CacheManager get(Context context) {
        return get(new File(context.getCacheDir(), "ACache"));
    }

    /**
     * Synchronized on the class, so two first calls for the same folder cannot create two
     * instances.
     */
    public static synchronized CacheManager get(File dir) {
        String key = dir.getAbsolutePath();
        CacheManager manager = INSTANCES.get(key);
        if (manager == null) {
            manager = new CacheManager(dir);
            INSTANCES.put(key, manager);
        }
        return manager;
    }

    public static CacheManager getInstance(Context context) {
        return get(context);
    }

    public static CacheManager from(Context context) {
        return get(context);
    }

    public static CacheManager getStore(Context context) {
        return get(context);
    }

    /**
     * The file name is the decimal hashCode of the key, so a key hashing to -12 is stored in the
     * file "-12"; the key text itself is not written to the file.
     */
    private File fileFor(String key) {
        return new File(dir, String.valueOf(key.hashCode()));
    }

    private synchronized void write(String key, byte[] data, int saveTime) {
        // Turns the lifetime in seconds into an absolute epoch deadline: saveTime 60 at 1,000,000
        // ms stores 1,060,000. Zero or a negative value stores 0, which read treats as never
        // expiring. The 1000L keeps the multiplication in long.
        long deadline = saveTime > 0 ? System.currentTimeMillis() + saveTime * 1000L : 0;
        File file = fileFor(key);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            ByteArrayOutputStream header = new ByteArrayOutputStream();
            // DataOutputStream writes the long big-endian as exactly 8 bytes, the same header that
            // read decodes.
            new java.io.DataOutputStream(header).writeLong(deadline);
            out.write(header.toByteArray());
            out.write(data);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            close(out);
        }
    }

    private synchronized byte[] read(String key) {
        File file = fileFor(key);
        if (!file.exists()) {
            return null;
        }
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            // Reads the whole file into memory; the loop repeats because a single read call may
            // return fewer bytes than asked for.
            byte[] all = new byte[(int) file.length()];
            int off = 0;
            while (off < all.length) {
                int n = in.read(all, off, all.length - off);
                if (n < 0) break;
                off += n;
            }
            // A file shorter than the header holds no readable deadline, so the entry counts as
            // absent.
            if (all.length < 8) {
                return null;
            }
            long deadline = new java.io.DataInputStream(new ByteArrayInputStream(all, 0, 8)).readLong();
            // An expired entry is closed, deleted and reported absent, so every getter and
            // containsKey treat it as missing from then on.
            if (deadline > 0 && System.currentTimeMillis() > deadline) {
                close(in);
                in = null;
                file.delete();
                return null;
            }
            // Strips the 8-byte header; the returned array still begins with the type byte.
            byte[] data = new byte[all.length - 8];
            System.arraycopy(all, 8, data, 0, data.length);
            return data;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            close(in);
        }
    }

    private static void close(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    public void put(String key, String value) {
        put(key, value, 0);
    }

    public void put(String key, String value, int saveTime) {
        // A null value deletes the key instead of storing anything.
        if (value == null) {
            remove(key);
            return;
        }
        try {
            // Adds the type byte in front, so "hi" is stored after the header as the bytes S, h,
            // i.
            write(key, ("S" + value).getBytes("UTF-8"), saveTime);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void put(String key, Serializable value) {
        put(key, value, 0);
    }

    public void put(String key, Serializable value, int saveTime) {
        if (value == null) {
            remove(key);
            return;
        }
        // A String passed as Serializable goes to the text form, so getAsString can read it back.
        if (value instanceof String) {
            put(key, (String) value, saveTime);
            return;
        }
        ObjectOutputStream oos = null;
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // The marker byte is written before the ObjectOutputStream opens, so the stream header
            // follows it; getAsObject skips exactly this one byte.
            bytes.write('O');
            oos = new ObjectOutputStream(bytes);
            oos.writeObject(value);
            oos.flush();
            write(key, bytes.toByteArray(), saveTime);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            close(oos);
        }
    }

    public void put(String key, JSONObject value) {
        put(key, value == null ? null : value.toString());
    }

    public void putString(String key, String value) {
        put(key, value);
    }

    public void putString(String key, String value, int saveTime) {
        put(key, value, saveTime);
    }

    public void putObject(String key, Serializable value) {
        put(key, value);
    }

    public String getAsString(String key) {
        byte[] data = read(key);
        // Gives null for objects stored with the 'O' marker, for missing or expired keys, and for
        // an empty payload.
        if (data == null || data.length == 0 || data[0] != 'S') {
            return null;
        }
        try {
            return new String(data, 1, data.length - 1, "UTF-8");
        } catch (IOException e) {
            return null;
        }
    }

    public Object getAsObject(String key) {
        byte[] data = read(key);
        if (data == null || data.length == 0) {
            return null;
        }
        // Text entries are decoded by getAsString, which reads the file a second time.
        if (data[0] == 'S') {
            return getAsString(key);
        }
        ObjectInputStream ois = null;
        try {
            ois = new ObjectInputStream(new ByteArrayInputStream(data, 1, data.length - 1));
            return ois.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            close(ois);
        }
    }

    public JSONObject getAsJSONObject(String key) {
        String json = getAsString(key);
        // Text that is not valid JSON also gives null.
        if (json == null) {
            return null;
        }
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            return null;
        }
    }

    public Object get(String key) {
        return getAsObject(key);
    }

    public String getString(String key) {
        return getAsString(key);
    }

    public Object getObject(String key) {
        return getAsObject(key);
    }

    public JSONObject getJson(String key) {
        return getAsJSONObject(key);
    }

    /**
     * Reads the full file to decide, and deletes it if it has expired, so an expired key returns
     * false.
     */
    public boolean containsKey(String key) {
        return read(key) != null;
    }

    /**
     * Returns false when no file existed for the key.
     */
    public synchronized boolean remove(String key) {
        return fileFor(key).delete();
    }

    /**
     * Deletes every file in the folder; the instance itself stays usable afterwards.
     */
    public synchronized void clear() {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
