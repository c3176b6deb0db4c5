/*
 * Deletes, copies and measures files and folders, writes bitmaps as JPEG, and reads the free and
 * total bytes of storage. Deleting and sizing both walk a folder tree depth first, handling the
 * children before the folder itself. The saveBitmap overloads differ only in where the file lands:
 * a given folder, the app cache folder, or the pictures folder through ImageSaver. Free and total
 * space come from a StatFs built fresh on each call, so every figure reflects the moment it is
 * asked.
 */
package com.lanvonia.lanvonia.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.StatFs;
import android.text.format.Formatter;

import com.lanvonia.lanvonia.base.BaseApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

/**
 * File operations: delete, copy, save pictures, sizes of files and of the storage.
 */
public class FileUtils2 {
    /**
     * Shared instance; clearDir is the only member that needs it, since every other method is
     * static.
     */
    private static final FileUtils2 INSTANCE = new FileUtils2();

    public static FileUtils2 getInstance() {
        return INSTANCE;
    }

    /** Deletes a file, or a folder with everything in it. */
    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) return false;
        if (file.isDirectory()) {
            // Children go first because File.delete fails on a folder that still has entries;
            // listFiles gives null on a read error, and then only the folder's own delete is
            // tried.
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteFile(child);
                }
            }
        }
        // The children's results are ignored, so this last call is what reports success: if any
        // child stayed, the folder is not empty and this returns false.
        return file.delete();
    }

    public static boolean deleteFile(String path) {
        return path != null && deleteFile(new File(path));
    }

    /** Deletes what is inside the folder and keeps the folder. */
    public void clearDir(File dir) {
        // A null, a plain file or a missing path leaves everything as it is.
        if (dir == null || !dir.isDirectory()) return;
        File[] children = dir.listFiles();
        if (children == null) return;
        for (File child : children) {
            deleteFile(child);
        }
    }

    public static boolean copyFile(String from, String to) {
        if (from == null || to == null) return false;
        File target = new File(to);
        // A bare file name has no parent; a failed mkdirs is not checked here and shows up as an
        // IOException when the output stream opens.
        if (target.getParentFile() != null) {
            target.getParentFile().mkdirs();
        }
        // Both streams close on every exit, and an existing target is overwritten from the start.
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            // Only the n bytes just read are written, so a short last read, e.g. 100 bytes into
            // the 8192-byte buffer, copies exactly 100.
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /** Writes the picture as JPEG to dir/name; null when that failed. */
    public static File saveBitmap(String dir, String name, Bitmap bitmap) {
        if (dir == null || name == null || bitmap == null) return null;
        File folder = new File(dir);
        // An existing folder is reused; null comes back only if it was missing and could not be
        // created.
        if (!folder.exists() && !folder.mkdirs()) return null;
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 100 is the highest JPEG setting; a false from compress means the bitmap
            // could not be encoded.
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) return null;
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Writes the picture under the app's cache folder with that name (for uploads). */
    public static File saveBitmap(String name, Bitmap bitmap) {
        return saveBitmap(BaseApplication.instance.getCacheDir().getAbsolutePath(), name, bitmap);
    }

    /** Saves the picture to the pictures folder; true on success. */
    public static boolean saveBitmap(Context context, Bitmap bitmap, String name) {
        // ImageSaver writes into the pictures folder under the app's external files folder, or its
        // internal files folder, and then tells the media scanner.
        return ImageSaver.save(context, bitmap, name) != null;
    }

    public static long getFileSize(File file) {
        if (file == null || !file.exists()) return 0;
        // A plain file counts its own length; a folder sums its children recursively, so nested
        // folders add up at every depth.
        if (!file.isDirectory()) return file.length();
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFileSize(child);
            }
        }
        return size;
    }

    /** "12.3MB"-style size. */
    public static String formatSize(long bytes) {
        // Each step divides by 1024: 500 gives "500B", 1536 gives "1.5KB", 3145728 gives "3.0MB";
        // negative values fall into this first branch. Locale.CHINA keeps the decimal separator a
        // point.
        if (bytes < 1024) return bytes + "B";
        if (bytes < 1024 * 1024) return String.format(Locale.CHINA, "%.1fKB", bytes / 1024.0);
        if (bytes < 1024L * 1024 * 1024) return String.format(Locale.CHINA, "%.1fMB", bytes / 1024.0 / 1024);
        return String.format(Locale.CHINA, "%.2fGB", bytes / 1024.0 / 1024 / 1024);
    }

    private static StatFs stat() {
        // Measures external storage when it is mounted, otherwise the data partition.
        File dir = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                ? Environment.getExternalStorageDirectory() : Environment.getDataDirectory();
        return new StatFs(dir.getPath());
    }

    public static long getAvailableSize() {
        return stat().getAvailableBytes();
    }

    public static long getAvailableSpace() {
        return getAvailableSize();
    }

    public static long availableSize() {
        return getAvailableSize();
    }

    public static long getTotalSize() {
        return stat().getTotalBytes();
    }

    public static long totalSize() {
        return getTotalSize();
    }

    /** Free bytes where the app stores its files. */
    public static double getAvailableStorage(Context context) {
        // getExternalFilesDir returns null when shared storage is unavailable, so the internal
        // files folder is measured instead.
        File dir = context.getExternalFilesDir(null);
        if (dir == null) dir = context.getFilesDir();
        return new StatFs(dir.getPath()).getAvailableBytes();
    }

    /** Size of the app's cache folders, formatted. */
    public static String getCacheSize(Context context) {
        // The external cache folder can be null, and then only the internal cache counts; the
        // platform Formatter picks the units and wording, so its text can differ from formatSize.
        long size = getFileSize(context.getCacheDir());
        if (context.getExternalCacheDir() != null) {
            size += getFileSize(context.getExternalCacheDir());
        }
        return Formatter.formatFileSize(context, size);
    }
}
