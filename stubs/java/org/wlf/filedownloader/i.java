// Stand-in for wlfcolin FileDownloader 0.3.x (not on Maven Central): FileDownloader's statics under their obfuscated
// name; a(url) = getDownloadFile.
package org.wlf.filedownloader;

public class i {
    public static e_2 a(String url) {
        DownloadFileInfo info = FileDownloader.getDownloadFile(url);
        return info == null ? null : new e_2(info);
    }
}
