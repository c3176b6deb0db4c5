// Stand-in for wlfcolin FileDownloader 0.3.x (not on Maven Central): DownloadFileInfo under its obfuscated name (the
// downloader keeps its records as e_2); c/d = getDownloadedSize, i/j = getFileSize, f = getStatus, h = getUrl, o = getFilePath.
package org.wlf.filedownloader;

public class e_2 extends DownloadFileInfo {
    e_2(String url, String fileDir, String fileName) {
        super(url, fileDir, fileName);
    }

    public long c() {
        return getDownloadedSize();
    }

    public long d() {
        return getDownloadedSize();
    }

    public long i() {
        return getFileSize();
    }

    public long j() {
        return getFileSize();
    }

    public int f() {
        return getStatus();
    }

    public String h() {
        return getUrl();
    }

    public String o() {
        return getFilePath();
    }
}
