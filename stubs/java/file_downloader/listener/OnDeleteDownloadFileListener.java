// Stand-in for the app's renamed copy of wlfcolin FileDownloader (package file_downloader, not on Maven Central): hears the deletion of one download
// record (prepared/start before, then success or failure).
package file_downloader.listener;

import file_downloader.FileDownloadModel;

import org.wlf.filedownloader.base.FailReason;

public interface OnDeleteDownloadFileListener {
    default void onDeleteDownloadFilePrepared(FileDownloadModel model) {
    }

    default void onDeleteDownloadFileStart(FileDownloadModel model) {
    }

    void onDeleteDownloadFileSuccess(FileDownloadModel model);

    void onDeleteDownloadFileFailed(FileDownloadModel model, DeleteDownloadFileFailReason failReason);

    class DeleteDownloadFileFailReason extends FailReason {
        public DeleteDownloadFileFailReason(Throwable throwable) {
            super(throwable);
        }
    }
}
