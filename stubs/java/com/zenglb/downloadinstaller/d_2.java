// Stand-in for zenglb DownloadInstaller (not on Maven Central): DownloadProgressCallBack under its obfuscated name;
// a(progress) = downloadProgress, a(exception) = downloadException, a() = onInstallStart.
package com.zenglb.downloadinstaller;

public interface d_2 extends DownloadProgressCallBack {
    void a(int progress);

    void a(Exception e);

    void a();

    @Override
    default void downloadProgress(int progress) {
        a(progress);
    }

    @Override
    default void downloadException(Exception e) {
        a(e);
    }

    @Override
    default void onInstallStart() {
        a();
    }
}
