// Stand-in for wlfcolin FileDownloader 0.3.x (not on Maven Central): DownloadFileInfo under its obfuscated name (a
// snapshot); c/d = getDownloadedSize, i/j = getFileSize, f = getStatus, h = getUrl.
package org.wlf.filedownloader;

public class e_2 extends DownloadFileInfo {
    e_2(DownloadFileInfo info) {
        super(info);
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
}
