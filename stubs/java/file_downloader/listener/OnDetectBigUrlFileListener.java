// Stand-in for the app's renamed copy of wlfcolin FileDownloader (package file_downloader, not on Maven Central): hears the result of asking the
// server about a file before downloading it.
package file_downloader.listener;

import org.wlf.filedownloader.base.FailReason;

public interface OnDetectBigUrlFileListener {
    void onDetectSuccess(String url, String defaultFileName, String saveDir, long fileSize);

    void onDetectUrlFileExist(String url);

    void onDetectFailed(String url, DetectBigUrlFileFailReason failReason);

    class DetectBigUrlFileFailReason extends FailReason {
        public DetectBigUrlFileFailReason(Throwable throwable) {
            super(throwable);
        }
    }
}
