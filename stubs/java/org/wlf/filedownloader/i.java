// Stand-in for wlfcolin FileDownloader 0.3.x (not on Maven Central): FileDownloader's statics under their obfuscated
// name; a(url) = getDownloadFile, a(listener)/b(listener) = register/unregisterDownloadStatusListener,
// a(url, detectListener) = detect, a(url, saveDir, fileName) = createAndStart, b(url) = start, c(url) = pause,
// d() = pauseAll, a(url, deleteFile, deleteListener) = delete.
package org.wlf.filedownloader;

import org.wlf.filedownloader.listener.OnDeleteDownloadFileListener;
import org.wlf.filedownloader.listener.OnDetectBigUrlFileListener;
import org.wlf.filedownloader.listener.OnFileDownloadStatusListener;

public class i {
    public static DownloadFileInfo a(String url) {
        return FileDownloader.getDownloadFile(url);
    }

    public static void a(OnFileDownloadStatusListener listener) {
        FileDownloader.registerDownloadStatusListener(listener);
    }

    public static void b(OnFileDownloadStatusListener listener) {
        FileDownloader.unregisterDownloadStatusListener(listener);
    }

    public static void a(String url, OnDetectBigUrlFileListener listener) {
        FileDownloader.detect(url, listener);
    }

    public static void a(String url, String saveDir, String fileName) {
        FileDownloader.createAndStart(url, saveDir, fileName);
    }

    public static void b(String url) {
        FileDownloader.start(url);
    }

    public static void c(String url) {
        FileDownloader.pause(url);
    }

    public static void d() {
        FileDownloader.pauseAll();
    }

    public static void a(String url, boolean deleteDownloadedFile, OnDeleteDownloadFileListener listener) {
        FileDownloader.delete(url, deleteDownloadedFile, listener);
    }
}
