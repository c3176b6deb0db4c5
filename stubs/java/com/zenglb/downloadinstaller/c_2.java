// Stand-in for zenglb DownloadInstaller (not on Maven Central): DownloadInstaller under its obfuscated name; a() = start.
package com.zenglb.downloadinstaller;

import android.content.Context;

public class c_2 extends DownloadInstaller {
    public c_2(Context context, String downloadApkUrl, boolean isForceGrantUnKnowPermission, d_2 callBack) {
        super(context, downloadApkUrl, isForceGrantUnKnowPermission, callBack);
    }

    public void a() {
        start();
    }
}
