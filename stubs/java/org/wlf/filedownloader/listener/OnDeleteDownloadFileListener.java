// Stand-in for wlfcolin FileDownloader 0.3.x (not on Maven Central): hears the deletion of one download record.
package org.wlf.filedownloader.listener;

import org.wlf.filedownloader.DownloadFileInfo;
import org.wlf.filedownloader.base.FailReason;

public interface OnDeleteDownloadFileListener {
    void onDeleteDownloadFilePrepared(DownloadFileInfo downloadFileNeedDelete);

    void onDeleteDownloadFileSuccess(DownloadFileInfo downloadFileDeleted);

    void onDeleteDownloadFileFailed(DownloadFileInfo downloadFileInfo, DeleteDownloadFileFailReason failReason);

    class DeleteDownloadFileFailReason extends FailReason {
        public DeleteDownloadFileFailReason(String detailMessage, String type) {
            super(detailMessage, type);
        }

        public DeleteDownloadFileFailReason(Throwable throwable) {
            super(throwable);
        }
    }
}
