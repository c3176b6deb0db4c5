// Stand-in for the app's renamed copy of wlfcolin FileDownloader (package file_downloader, not on Maven Central): hears the status changes and
// progress of every download.
package file_downloader.listener;

import file_downloader.FileDownloadModel;

import org.wlf.filedownloader.base.FailReason;

public interface OnFileDownloadStatusListener {
    void onFileDownloadStatusWaiting(FileDownloadModel model);

    void onFileDownloadStatusPreparing(FileDownloadModel model);

    void onFileDownloadStatusPrepared(FileDownloadModel model);

    void onFileDownloadStatusDownloading(FileDownloadModel model, float downloadSpeed, long remainingTime);

    void onFileDownloadStatusPaused(FileDownloadModel model);

    void onFileDownloadStatusCompleted(FileDownloadModel model);

    void onFileDownloadStatusFailed(String url, FileDownloadModel model, FileDownloadStatusFailReason failReason);

    class FileDownloadStatusFailReason extends FailReason {
        public FileDownloadStatusFailReason(Throwable throwable) {
            super(throwable);
        }
    }
}
