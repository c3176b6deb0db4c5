// Stand-in for wlfcolin FileDownloader 0.3.x (not on Maven Central): hears the result of asking the server about a
// file before downloading it.
package org.wlf.filedownloader.listener;

import org.wlf.filedownloader.base.FailReason;

public interface OnDetectBigUrlFileListener {
    void onDetectNewDownloadFile(String url, String fileName, String saveDir, long fileSize);

    void onDetectUrlFileExist(String url);

    void onDetectUrlFileFailed(String url, DetectBigUrlFileFailReason failReason);

    class DetectBigUrlFileFailReason extends FailReason {
        public DetectBigUrlFileFailReason(String detailMessage, String type) {
            super(detailMessage, type);
        }

        public DetectBigUrlFileFailReason(Throwable throwable) {
            super(throwable);
        }
    }
}
