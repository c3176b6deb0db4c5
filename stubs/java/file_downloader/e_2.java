// Stand-in for the app's renamed copy of wlfcolin FileDownloader (package file_downloader, not on Maven Central): FileDownloadModel under its
// obfuscated name; m = getFileName.
package file_downloader;

import org.wlf.filedownloader.DownloadFileInfo;

public class e_2 extends FileDownloadModel {
    e_2(DownloadFileInfo info) {
        super(info);
    }

    public String m() {
        return getFileName();
    }
}
