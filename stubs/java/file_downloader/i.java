// Stand-in for the app's renamed copy of wlfcolin FileDownloader (package file_downloader, not on Maven Central): FileDownloaderManager's statics
// under their obfuscated name; a(url, detectListener) = detectBigUrlFile, a(url, deleteFile, deleteListener) =
// deleteDownloadFile, a(url, saveDir, fileName) = startDownload.
package file_downloader;

import file_downloader.listener.OnDeleteDownloadFileListener;
import file_downloader.listener.OnDetectBigUrlFileListener;

public class i {
    public static void a(String url, OnDetectBigUrlFileListener listener) {
        FileDownloaderManager.detectBigUrlFile(url, listener);
    }

    public static void a(String url, boolean deleteDownloadedFile, OnDeleteDownloadFileListener listener) {
        FileDownloaderManager.deleteDownloadFile(url, deleteDownloadedFile, listener);
    }

    public static void a(String url, String saveDir, String fileName) {
        FileDownloaderManager.startDownload(url, saveDir, fileName);
    }
}
