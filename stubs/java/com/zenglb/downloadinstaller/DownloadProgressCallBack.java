// Stand-in for zenglb DownloadInstaller (JitPack only, not on Maven Central): hears an APK download's progress (0-100),
// its failure, and the start of the install.
package com.zenglb.downloadinstaller;

public interface DownloadProgressCallBack {
    void downloadProgress(int progress);

    void downloadException(Exception e);

    void onInstallStart();
}
