/*
 * Maps file names to files under two app-wide folders, which are read from
 * BaseApplication.instance on every call. A file exists only if it is a non-empty regular file,
 * and deletion is handed to FileUtils2. unzip is the one method with wider side effects: it
 * records the status in LessonStatusUtils, posts DownloadEvents on EventBus and writes a
 * default-preferences entry. It does all of this synchronously on the calling thread.
 */
package com.lanvonia.lanvonia.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.StatFs;
import android.preference.PreferenceManager;

import com.lanvonia.lanvonia.base.BaseApplication;
import com.lanvonia.lanvonia.events.DownloadEvent;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import de.greenrobot.event.EventBus;

/**
 * Files of downloaded lessons: videos by file name in the download folder, lesson packages
 * (audio and the rest) under lessonDir/<lesson id>.
 */
public class FileUtils {

    private static File downloadDir() {
        // String.valueOf turns a null field into the path "null" instead of throwing.
        return new File(String.valueOf(BaseApplication.instance.downloadDir));
    }

    private static File lessonDir() {
        return new File(String.valueOf(BaseApplication.instance.lessonDir));
    }

    /** A bare file name is read in the download folder, a path as it is. */
    private static File resolve(String nameOrPath) {
        if (nameOrPath == null) return null;
        // "a.mp4" becomes downloadDir/a.mp4; "/sdcard/x.mp4" is used as it is.
        return nameOrPath.startsWith("/") ? new File(nameOrPath) : new File(downloadDir(), nameOrPath);
    }

    public static String getFilePath(String fileName) {
        // Unlike resolve, a leading slash gets no special treatment here: the name is always
        // joined to the download folder.
        return new File(downloadDir(), fileName).getAbsolutePath();
    }

    public static String getLocalVideoPath(String fileName) {
        return getFilePath(fileName);
    }

    public static String getDownloadedFilePath(String fileName) {
        return getFilePath(fileName);
    }

    public static boolean exists(String fileName) {
        File file = resolve(fileName);
        // An empty file counts as missing.
        return file != null && file.isFile() && file.length() > 0;
    }

    public static boolean hasLocalVideo(String fileName) {
        return exists(fileName);
    }

    public static boolean isDownloaded(String fileName) {
        return exists(fileName);
    }

    public static boolean isDownloadedFileExists(String fileName) {
        return exists(fileName);
    }

    public static boolean hasAudioFile(String fileName) {
        return exists(fileName);
    }

    /** relativePath is "<lesson id>/<file>". */
    public static String getLessonFilePath(String relativePath) {
        // "12/audio.mp3" becomes lessonDir/12/audio.mp3.
        return new File(lessonDir(), relativePath).getAbsolutePath();
    }

    public static String getAudioFilePath(String relativePath) {
        return getLessonFilePath(relativePath);
    }

    public static boolean hasLessonFile(String relativePath) {
        File file = new File(lessonDir(), relativePath);
        return file.isFile() && file.length() > 0;
    }

    public static boolean isAudioFileExists(String relativePath) {
        return hasLessonFile(relativePath);
    }

    public static boolean deleteFile(String nameOrPath) {
        File file = resolve(nameOrPath);
        // A null name gives false without calling FileUtils2.
        return file != null && FileUtils2.deleteFile(file);
    }

    public static boolean deleteDir(File dir) {
        return FileUtils2.deleteFile(dir);
    }

    /** The last path segment of a URL, without its query. */
    public static String getFileName(String url) {
        if (url == null) return "";
        String path = url;
        int query = path.indexOf('?');
        if (query >= 0) path = path.substring(0, query);
        // "/y/a.mp4?t=1" becomes "a.mp4"; a string ending in "/" gives an empty name.
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public static long getAvailableSize(Context context) {
        File dir = downloadDir();
        // Falls back to the app's internal files folder while the download folder does not exist
        // yet, so StatFs gets a real path.
        if (!dir.exists()) dir = context.getFilesDir();
        return new StatFs(dir.getPath()).getAvailableBytes();
    }

    public static File saveBitmap(File dir, Bitmap bitmap) {
        // The name is the current time in milliseconds, so two saves in the same millisecond to
        // the same folder get the same name.
        return FileUtils2.saveBitmap(dir.getAbsolutePath(), System.currentTimeMillis() + ".jpg", bitmap);
    }

    public static File saveBitmap(String dir, Bitmap bitmap) {
        return FileUtils2.saveBitmap(dir, System.currentTimeMillis() + ".jpg", bitmap);
    }

    /**
     * Unpacks a downloaded lesson package into lessonDir/<lessonId>. Posts a DownloadEvent for
     * the package URL (1 while unzipping, 2 when done, 3 on failure) and, on success, records the
     * URL under "did" + lessonId.
     */
    public static boolean unzip(String zipPath, String url, String lessonId) {
        // A lesson id that is not numeric records its status under 0.
        int id = parseId(lessonId);
        // The status is set before each event is posted, so a listener that reads
        // LessonStatusUtils on the event sees the new state.
        LessonStatusUtils.setUnzipStatus(id, LessonStatusUtils.UNZIPPING);
        EventBus.getDefault().post(new DownloadEvent(url, 1));
        File target = new File(lessonDir(), lessonId);
        boolean ok = unzipTo(new File(zipPath), target);
        LessonStatusUtils.setUnzipStatus(id, ok ? LessonStatusUtils.DONE : LessonStatusUtils.FAILED);
        if (ok) {
            // For lesson "12" the key is "did12" and the stored value is the package URL.
            PreferenceManager.getDefaultSharedPreferences(BaseApplication.instance).edit()
                    .putString("did" + lessonId, url).apply();
        }
        EventBus.getDefault().post(new DownloadEvent(url, ok ? 2 : 3));
        return ok;
    }

    private static boolean unzipTo(File zip, File target) {
        if (!zip.isFile()) return false;
        // An existing target folder is not cleared, so entries overwrite files of the same name
        // and other files stay.
        if (!target.exists() && !target.mkdirs()) return false;
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zip))) {
            ZipEntry entry;
            byte[] buffer = new byte[8192];
            // The trailing separator stops "lessons/123" from passing the check for the root
            // "lessons/12".
            String root = target.getCanonicalPath() + File.separator;
            while ((entry = in.getNextEntry()) != null) {
                File out = new File(target, entry.getName());
                // An entry that resolves outside the target (for example, through "..") stops the
                // whole unzip with false. Files already written stay in place.
                if (!out.getCanonicalPath().startsWith(root)) {
                    return false;
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                // Creates parent folders for entries whose directory entry comes later or is
                // absent from the archive.
                if (out.getParentFile() != null) out.getParentFile().mkdirs();
                try (OutputStream os = new FileOutputStream(out)) {
                    int n;
                    // ZipInputStream.read returns -1 at the end of the current entry, so this loop
                    // copies one entry only.
                    while ((n = in.read(buffer)) != -1) {
                        os.write(buffer, 0, n);
                    }
                }
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    private static int parseId(String lessonId) {
        try {
            return Integer.parseInt(lessonId);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
