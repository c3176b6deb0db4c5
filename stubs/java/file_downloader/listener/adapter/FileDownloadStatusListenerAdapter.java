// Stand-in for the app's renamed copy of wlfcolin FileDownloader (package file_downloader, not on Maven Central): an OnFileDownloadStatusListener
// with empty callbacks.
package file_downloader.listener.adapter;

import file_downloader.FileDownloadModel;
import file_downloader.listener.OnFileDownloadStatusListener;

public class FileDownloadStatusListenerAdapter implements OnFileDownloadStatusListener {
    @Override
    public void onFileDownloadStatusWaiting(FileDownloadModel model) {
    }

    @Override
    public void onFileDownloadStatusPreparing(FileDownloadModel model) {
    }

    @Override
    public void onFileDownloadStatusPrepared(FileDownloadModel model) {
    }

    @Override
    public void onFileDownloadStatusDownloading(FileDownloadModel model, float downloadSpeed, long remainingTime) {
    }

    @Override
    public void onFileDownloadStatusPaused(FileDownloadModel model) {
    }

    @Override
    public void onFileDownloadStatusCompleted(FileDownloadModel model) {
    }

    @Override
    public void onFileDownloadStatusFailed(String url, FileDownloadModel model, FileDownloadStatusFailReason failReason) {
    }
}
