/*
 * Tracks single-file downloads by file name in the private "audio_downloads" preferences, with the
 * URL under url_<name> and the state under state_<name>. FileDownloaderManager moves the bytes
 * into the app's download folder. startDownload must run first, because pause and resume look up
 * the URL it saved and do nothing without it. finishDownload marks a file as done, and the state
 * queries combine that record with the file on disk; refreshDownloadState writes the result into a
 * lesson.
 */
package com.lanvonia.lanvonia.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.lanvonia.lanvonia.base.BaseApplication;
import com.lanvonia.lanvonia.bean.lesson.AppLesson;

import java.io.File;

import file_downloader.FileDownloaderManager;

/**
 * Downloads of single lesson files (meditation audio, teacher videos) by file name into the
 * download folder. The URL and state of each file are kept in preferences; the transfer itself
 * runs in FileDownloaderManager. States: 0 none, 1 downloaded, 2 started, 3 downloading,
 * 4 paused.
 */
public class AudioFileUtils {
    private static final String URL_PREFIX = "url_";
    private static final String STATE_PREFIX = "state_";

    private static SharedPreferences prefs() {
        return BaseApplication.instance.getSharedPreferences("audio_downloads", Context.MODE_PRIVATE);
    }

    public static String getDownloadUrl(String fileName) {
        return prefs().getString(URL_PREFIX + fileName, "");
    }

    public static void removeDownloadUrl(String fileName) {
        // Forgets both the URL and the state. The file then reads as state 0, unless it is still
        // on disk, in which case it counts as downloaded.
        prefs().edit().remove(URL_PREFIX + fileName).remove(STATE_PREFIX + fileName).apply();
    }

    public static void clearDownloadRecord(String fileName) {
        removeDownloadUrl(fileName);
    }

    public static String getDownloadPath(String fileName) {
        return new File(String.valueOf(BaseApplication.instance.downloadDir), fileName).getAbsolutePath();
    }

    /** Records the URL for the file and starts downloading it. */
    public static void startDownload(String url, String fileName) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(fileName)) return;
        // State 3 is recorded before the transfer starts, so a query right after this call already
        // reports it as downloading.
        prefs().edit().putString(URL_PREFIX + fileName, url).putInt(STATE_PREFIX + fileName, 3).apply();
        FileDownloaderManager.startDownload(url, BaseApplication.instance.downloadDir, fileName);
    }

    public static void saveDownloadPath(String url, String fileName) {
        startDownload(url, fileName);
    }

    public static void pauseDownload(String fileName) {
        String url = getDownloadUrl(fileName);
        // No recorded URL means the file was never started here, so nothing is paused.
        if (TextUtils.isEmpty(url)) return;
        prefs().edit().putInt(STATE_PREFIX + fileName, 4).apply();
        FileDownloaderManager.pauseDownload(url);
    }

    public static void resumeDownload(String fileName) {
        String url = getDownloadUrl(fileName);
        if (TextUtils.isEmpty(url)) return;
        prefs().edit().putInt(STATE_PREFIX + fileName, 3).apply();
        FileDownloaderManager.resumeDownload(url);
    }

    public static void finishDownload(String fileName) {
        prefs().edit().putInt(STATE_PREFIX + fileName, 1).apply();
    }

    /** True when either file is complete on disk. */
    public static boolean isDownloaded(String fileName, String highFileName) {
        return isComplete(fileName) || isComplete(highFileName);
    }

    private static boolean isComplete(String fileName) {
        if (TextUtils.isEmpty(fileName)) return false;
        File file = new File(getDownloadPath(fileName));
        // A non-empty file counts as complete when its state is 1, or when no state was ever
        // recorded, since the default is 1. A file left at state 4 after a pause, for example, is
        // not complete.
        return file.isFile() && file.length() > 0 && prefs().getInt(STATE_PREFIX + fileName, 1) == 1;
    }

    public static int getDownloadState(String path, String fileName) {
        if (isComplete(fileName)) return 1;
        // A file that is not complete falls back to its recorded state, which is 0 when nothing
        // was recorded.
        return prefs().getInt(STATE_PREFIX + fileName, 0);
    }

    /** Sets the lesson's state from its normal or high-quality video file. */
    public static AppLesson refreshDownloadState(AppLesson lesson) {
        if (lesson == null) return null;
        String high = lesson.lesson_vedio_high_filename;
        String normal = lesson.lesson_vedio_filename;
        // Prefers the high-quality file only when a download of it was started here; otherwise the
        // normal file is checked, and a lesson with neither name gets state 0.
        String fileName = !TextUtils.isEmpty(high) && !TextUtils.isEmpty(getDownloadUrl(high)) ? high : normal;
        lesson.state = TextUtils.isEmpty(fileName) ? 0 : getDownloadState(getDownloadPath(fileName), fileName);
        return lesson;
    }
}
