// Stand-in for wlfcolin FileDownloader 0.3.x (not on Maven Central): one download: its url, target file, sizes and status.
package org.wlf.filedownloader;

import java.io.File;

public class DownloadFileInfo {
    public static final int STATUS_UNKNOWN = 0;
    public static final int STATUS_WAITING = 1;
    public static final int STATUS_PREPARING = 2;
    public static final int STATUS_PREPARED = 3;
    public static final int STATUS_DOWNLOADING = 4;
    public static final int STATUS_COMPLETED = 5;
    public static final int STATUS_PAUSED = 6;
    public static final int STATUS_ERROR = 7;
    public static final int STATUS_FILE_NOT_EXIST = 8;
    public static final int STATUS_RETRYING = 9;

    String url;
    String fileDir;
    String fileName;
    volatile long fileSize;
    volatile long downloadedSize;
    volatile int status = STATUS_UNKNOWN;
    final long createTime;

    DownloadFileInfo(String url, String fileDir, String fileName) {
        this.url = url;
        this.fileDir = fileDir;
        this.fileName = fileName;
        this.createTime = System.currentTimeMillis();
    }

    public String getUrl() {
        return url;
    }

    public String getFileDir() {
        return fileDir;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFilePath() {
        return new File(fileDir, fileName).getAbsolutePath();
    }

    public String getTempFilePath() {
        return getFilePath() + ".temp";
    }

    public long getFileSize() {
        return fileSize;
    }

    public long getDownloadedSize() {
        return downloadedSize;
    }

    public int getStatus() {
        return status;
    }

    public long getCreateDatetime() {
        return createTime;
    }
}
