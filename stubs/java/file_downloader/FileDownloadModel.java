// Stand-in for the app's renamed copy of wlfcolin FileDownloader (package file_downloader, not on Maven Central): one download as seen through
// FileDownloaderManager; a live view of the org.wlf.filedownloader record.
package file_downloader;

import org.wlf.filedownloader.DownloadFileInfo;

public class FileDownloadModel {
    final DownloadFileInfo info;

    FileDownloadModel(DownloadFileInfo info) {
        this.info = info;
    }

    public String getUrl() {
        return info.getUrl();
    }

    public String getFileName() {
        return info.getFileName();
    }

    public String getFileDir() {
        return info.getFileDir();
    }

    public String getPath() {
        return info.getFilePath();
    }

    public long getFileSize() {
        return info.getFileSize();
    }

    public long getDownloadedSize() {
        return info.getDownloadedSize();
    }

    public int getStatus() {
        return info.getStatus();
    }
}
