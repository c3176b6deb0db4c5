// Stand-in for blankj AndroidUtilCode 1.x (Central has only the AndroidX/Kotlin 1.30.7): file and directory operations.
package com.blankj.utilcode.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

public final class FileUtils {
    private FileUtils() {
    }

    public interface OnReplaceListener {
        boolean onReplace();
    }

    public static File getFileByPath(String filePath) {
        return filePath == null || filePath.trim().isEmpty() ? null : new File(filePath);
    }

    public static boolean createOrExistsDir(String dirPath) {
        return createOrExistsDir(getFileByPath(dirPath));
    }

    public static boolean createOrExistsDir(File file) {
        return file != null && (file.exists() ? file.isDirectory() : file.mkdirs());
    }

    public static boolean deleteDir(String dirPath) {
        return deleteDir(getFileByPath(dirPath));
    }

    public static boolean deleteDir(File dir) {
        if (dir == null) {
            return false;
        }
        if (!dir.exists()) {
            return true;
        }
        if (!dir.isDirectory()) {
            return false;
        }
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile() ? !file.delete() : !deleteDir(file)) {
                    return false;
                }
            }
        }
        return dir.delete();
    }

    /** Moves a file; an existing destination is replaced only when listener.onReplace() says so. */
    public static boolean moveFile(File srcFile, File destFile, OnReplaceListener listener) {
        if (srcFile == null || destFile == null || !srcFile.exists() || !srcFile.isFile()) {
            return false;
        }
        if (srcFile.equals(destFile)) {
            return false;
        }
        if (destFile.exists()) {
            if (listener != null && !listener.onReplace()) {
                return true;
            }
            if (!destFile.delete()) {
                return false;
            }
        }
        if (!createOrExistsDir(destFile.getParentFile())) {
            return false;
        }
        // Unlike the library, whose move copies the bytes into destFile and then deletes srcFile,
        // this stub first tries File.renameTo and copies only when the rename fails.
        if (srcFile.renameTo(destFile)) {
            return true;
        }
        return copy(srcFile, destFile) && srcFile.delete();
    }

    /** Moves a directory's contents into destDir (created if needed), then removes srcDir. */
    public static boolean moveDir(File srcDir, File destDir, OnReplaceListener listener) {
        if (srcDir == null || destDir == null || !srcDir.exists() || !srcDir.isDirectory()) {
            return false;
        }
        if (destDir.getAbsolutePath().startsWith(srcDir.getAbsolutePath() + File.separator)) {
            return false;
        }
        if (!createOrExistsDir(destDir)) {
            return false;
        }
        File[] files = srcDir.listFiles();
        if (files != null) {
            for (File file : files) {
                File target = new File(destDir, file.getName());
                boolean ok = file.isFile() ? moveFile(file, target, listener) : moveDir(file, target, listener);
                if (!ok) {
                    return false;
                }
            }
        }
        return deleteDir(srcDir);
    }

    private static boolean copy(File src, File dest) {
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dest)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static long getDirLength(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return -1;
        }
        long len = 0;
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                len += file.isDirectory() ? Math.max(0, getDirLength(file)) : file.length();
            }
        }
        return len;
    }

    /** The directory's total size as text, e.g. "1.500MB" ("" when it is no directory). */
    public static String getDirSize(File dir) {
        long len = getDirLength(dir);
        if (len == -1) {
            return "";
        }
        if (len < 1024) {
            return String.format(Locale.getDefault(), "%.3fB", (double) len);
        } else if (len < 1024 * 1024) {
            return String.format(Locale.getDefault(), "%.3fKB", (double) len / 1024);
        } else if (len < 1024L * 1024 * 1024) {
            return String.format(Locale.getDefault(), "%.3fMB", (double) len / (1024 * 1024));
        }
        return String.format(Locale.getDefault(), "%.3fGB", (double) len / (1024L * 1024 * 1024));
    }
}
