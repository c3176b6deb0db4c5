// Stand-in for wlfcolin FileDownloader 0.3.x (not on Maven Central): downloads big files over HTTP (resuming with a
// Range request into a .temp file, renamed when complete) on background threads, keeps one DownloadFileInfo per url
// and reports status and progress to the registered listeners on the main thread.
package org.wlf.filedownloader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.wlf.filedownloader.base.FailReason;
import org.wlf.filedownloader.listener.OnDeleteDownloadFileListener;
import org.wlf.filedownloader.listener.OnDetectBigUrlFileListener;
import org.wlf.filedownloader.listener.OnFileDownloadStatusListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class FileDownloader {
    /**
     * The stub keeps every download record and pause flag only in these in-memory maps, so they
     * are lost when the process ends; the library stores its records in a database and lists them
     * again after a restart.
     */
    private static final Map<String, DownloadFileInfo> files = new LinkedHashMap<>();
    private static final Map<String, Boolean> pauseFlags = new LinkedHashMap<>();
    private static final List<OnFileDownloadStatusListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * The stub fixes the number of download threads at two; the library takes the number of
     * parallel downloads from the configuration passed to its init.
     */
    private static final ExecutorService executor = Executors.newFixedThreadPool(2);
    private static final Handler main = new Handler(Looper.getMainLooper());
    private static String downloadDir;

    private FileDownloader() {
    }

    /**
     * The stub picks its folder on first use: the app's files dir, or the temp dir when no
     * application can be reached. The library reads the download dir from the configuration given
     * to init.
     */
    public static String getDownloadDir() {
        if (downloadDir == null) {
            try {
                Context app = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
                downloadDir = new File(app.getFilesDir(), "file_downloader").getAbsolutePath();
            } catch (Exception e) {
                downloadDir = new File(System.getProperty("java.io.tmpdir"), "file_downloader").getAbsolutePath();
            }
        }
        return downloadDir;
    }

    public static void registerDownloadStatusListener(OnFileDownloadStatusListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static void unregisterDownloadStatusListener(OnFileDownloadStatusListener listener) {
        listeners.remove(listener);
    }

    public static DownloadFileInfo getDownloadFile(String url) {
        synchronized (files) {
            return files.get(url);
        }
    }

    public static DownloadFileInfo getDownloadFileBySavePath(String savePath) {
        synchronized (files) {
            for (DownloadFileInfo info : files.values()) {
                if (info.getFilePath().equals(savePath)) {
                    return info;
                }
            }
        }
        return null;
    }

    public static List<DownloadFileInfo> getDownloadFiles() {
        synchronized (files) {
            return new ArrayList<>(files.values());
        }
    }

    public static void detect(final String url, final OnDetectBigUrlFileListener listener) {
        if (getDownloadFile(url) != null) {
            if (listener != null) {
                listener.onDetectUrlFileExist(url);
            }
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setRequestMethod("HEAD");
                    conn.setConnectTimeout(15000);
                    int code = conn.getResponseCode();
                    final long size = conn.getContentLengthLong();
                    conn.disconnect();
                    if (code / 100 != 2) {
                        throw new FailReason("HTTP " + code, FailReason.TYPE_FILE_NOT_DETECT);
                    }
                    final String name = fileNameOf(url);
                    post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onDetectNewDownloadFile(url, name, getDownloadDir(), size);
                            }
                        }
                    });
                } catch (final Exception e) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onDetectUrlFileFailed(url, new OnDetectBigUrlFileListener.DetectBigUrlFileFailReason(e));
                            }
                        }
                    });
                }
            }
        });
    }

    static String fileNameOf(String url) {
        String path = url.split("\\?")[0];
        String name = path.substring(path.lastIndexOf('/') + 1);
        return name.isEmpty() ? String.valueOf(url.hashCode()) : name;
    }

    public static void createAndStart(String url, String saveDir, String fileName) {
        DownloadFileInfo info;
        synchronized (files) {
            info = files.get(url);
            if (info == null) {
                info = new DownloadFileInfo(url, saveDir == null ? getDownloadDir() : saveDir,
                        fileName == null ? fileNameOf(url) : fileName);
                files.put(url, info);
            }
        }
        start(url);
    }

    public static void start(String url) {
        final DownloadFileInfo info = getDownloadFile(url);
        if (info == null || info.status == DownloadFileInfo.STATUS_COMPLETED || isActive(info)) {
            return;
        }
        synchronized (pauseFlags) {
            pauseFlags.put(url, false);
        }
        setStatus(info, DownloadFileInfo.STATUS_WAITING);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                download(info);
            }
        });
    }

    private static boolean isActive(DownloadFileInfo info) {
        int s = info.status;
        return s == DownloadFileInfo.STATUS_WAITING || s == DownloadFileInfo.STATUS_PREPARING
                || s == DownloadFileInfo.STATUS_PREPARED || s == DownloadFileInfo.STATUS_DOWNLOADING
                || s == DownloadFileInfo.STATUS_RETRYING;
    }

    public static void pause(String url) {
        synchronized (pauseFlags) {
            pauseFlags.put(url, true);
        }
    }

    public static void pauseAll() {
        synchronized (files) {
            for (String url : files.keySet()) {
                pause(url);
            }
        }
    }

    private static boolean paused(String url) {
        synchronized (pauseFlags) {
            return Boolean.TRUE.equals(pauseFlags.get(url));
        }
    }

    public static void delete(final String url, final boolean deleteDownloadedFile, final OnDeleteDownloadFileListener listener) {
        final DownloadFileInfo info = getDownloadFile(url);
        if (info == null) {
            if (listener != null) {
                listener.onDeleteDownloadFileFailed(null, new OnDeleteDownloadFileListener.DeleteDownloadFileFailReason(
                        "no download for " + url, FailReason.TYPE_FILE_NOT_EXIST));
            }
            return;
        }
        if (listener != null) {
            listener.onDeleteDownloadFilePrepared(info);
        }
        pause(url);
        synchronized (files) {
            files.remove(url);
        }
        if (deleteDownloadedFile) {
            new File(info.getFilePath()).delete();
            new File(info.getTempFilePath()).delete();
        }
        if (listener != null) {
            listener.onDeleteDownloadFileSuccess(info);
        }
    }

    private static void download(DownloadFileInfo info) {
        String url = info.url;
        if (paused(url)) {
            setStatus(info, DownloadFileInfo.STATUS_PAUSED);
            return;
        }
        HttpURLConnection conn = null;
        try {
            setStatus(info, DownloadFileInfo.STATUS_PREPARING);
            File temp = new File(info.getTempFilePath());
            File dir = temp.getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            long start = temp.exists() ? temp.length() : 0;
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            if (start > 0) {
                conn.setRequestProperty("Range", "bytes=" + start + "-");
            }
            int code = conn.getResponseCode();
            if (code / 100 != 2) {
                throw new FailReason("HTTP " + code, FailReason.TYPE_NETWORK_DENIED);
            }
            boolean append = code == HttpURLConnection.HTTP_PARTIAL;
            if (!append) {
                start = 0;
            }
            long length = conn.getContentLengthLong();
            info.fileSize = length < 0 ? -1 : start + length;
            info.downloadedSize = start;
            setStatus(info, DownloadFileInfo.STATUS_PREPARED);
            setStatus(info, DownloadFileInfo.STATUS_DOWNLOADING);
            long lastReport = System.currentTimeMillis();
            long lastSize = start;
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(temp, append)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    info.downloadedSize += n;
                    if (paused(url)) {
                        setStatus(info, DownloadFileInfo.STATUS_PAUSED);
                        return;
                    }
                    long now = System.currentTimeMillis();
                    if (now - lastReport >= 500) {
                        float speedKb = (info.downloadedSize - lastSize) / 1024f / ((now - lastReport) / 1000f);
                        long remaining = speedKb <= 0 || info.fileSize < 0 ? -1
                                : (long) ((info.fileSize - info.downloadedSize) / 1024f / speedKb);
                        progress(info, speedKb, remaining);
                        lastReport = now;
                        lastSize = info.downloadedSize;
                    }
                }
            }
            if (info.fileSize < 0) {
                info.fileSize = info.downloadedSize;
            }
            File target = new File(info.getFilePath());
            target.delete();
            if (!temp.renameTo(target)) {
                throw new FailReason("cannot move " + temp + " to " + target, FailReason.TYPE_UNKNOWN);
            }
            progress(info, 0, 0);
            setStatus(info, DownloadFileInfo.STATUS_COMPLETED);
        } catch (Exception e) {
            // Any failure ends the download at once with STATUS_ERROR. The stub never retries and
            // never sets STATUS_RETRYING, unlike the library, which retries a configured number of
            // times first.
            fail(info, e);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private static void post(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            main.post(r);
        }
    }

    private static void progress(final DownloadFileInfo info, final float speed, final long remaining) {
        post(new Runnable() {
            @Override
            public void run() {
                for (OnFileDownloadStatusListener l : listeners) {
                    l.onFileDownloadStatusDownloading(info, speed, remaining);
                }
            }
        });
    }

    private static void fail(final DownloadFileInfo info, final Exception e) {
        info.status = DownloadFileInfo.STATUS_ERROR;
        post(new Runnable() {
            @Override
            public void run() {
                OnFileDownloadStatusListener.FileDownloadStatusFailReason reason =
                        new OnFileDownloadStatusListener.FileDownloadStatusFailReason(e);
                for (OnFileDownloadStatusListener l : listeners) {
                    l.onFileDownloadStatusFailed(info.url, info, reason);
                }
            }
        });
    }

    private static void setStatus(final DownloadFileInfo info, final int status) {
        info.status = status;
        post(new Runnable() {
            @Override
            public void run() {
                for (OnFileDownloadStatusListener l : listeners) {
                    switch (status) {
                        case DownloadFileInfo.STATUS_WAITING:
                            l.onFileDownloadStatusWaiting(info);
                            break;
                        case DownloadFileInfo.STATUS_PREPARING:
                            l.onFileDownloadStatusPreparing(info);
                            break;
                        case DownloadFileInfo.STATUS_PREPARED:
                            l.onFileDownloadStatusPrepared(info);
                            break;
                        case DownloadFileInfo.STATUS_PAUSED:
                            l.onFileDownloadStatusPaused(info);
                            break;
                        case DownloadFileInfo.STATUS_COMPLETED:
                            l.onFileDownloadStatusCompleted(info);
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }
}
