// Stand-in for zenglb DownloadInstaller (JitPack only, not on Maven Central): downloads an APK over HTTP into the app's
// external files, reports progress on the main thread, then opens the system installer for it.
package com.zenglb.downloadinstaller;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadInstaller {
    private final Context context;
    private final String downloadApkUrl;
    /**
     * Stored but never read in this stub, so no install-from-unknown-sources permission is checked
     * or asked for before the installer opens, unlike the library, which uses this flag to force
     * that grant.
     */
    private final boolean isForceGrantUnKnowPermission;
    private final DownloadProgressCallBack callBack;
    private final Handler main = new Handler(Looper.getMainLooper());

    public DownloadInstaller(Context context, String downloadApkUrl, boolean isForceGrantUnKnowPermission,
                             DownloadProgressCallBack callBack) {
        this.context = context.getApplicationContext();
        this.downloadApkUrl = downloadApkUrl;
        this.isForceGrantUnKnowPermission = isForceGrantUnKnowPermission;
        this.callBack = callBack;
    }

    public void start() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    install(download());
                } catch (final Exception e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callBack != null) {
                                callBack.downloadException(e);
                            }
                        }
                    });
                }
            }
        }, "DownloadInstaller").start();
    }

    private File download() throws Exception {
        File dir = context.getExternalFilesDir("apk");
        if (dir == null) {
            dir = new File(context.getFilesDir(), "apk");
        }
        dir.mkdirs();
        File apk = new File(dir, Math.abs(downloadApkUrl.hashCode()) + ".apk");
        HttpURLConnection conn = (HttpURLConnection) new URL(downloadApkUrl).openConnection();
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(30000);
        try {
            if (conn.getResponseCode() / 100 != 2) {
                throw new java.io.IOException("HTTP " + conn.getResponseCode());
            }
            long total = conn.getContentLengthLong();
            long done = 0;
            int lastProgress = -1;
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(apk)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    done += n;
                    int progress = total > 0 ? (int) (done * 100 / total) : 0;
                    if (progress != lastProgress) {
                        lastProgress = progress;
                        progress(progress);
                    }
                }
            }
            if (lastProgress != 100) {
                progress(100);
            }
        } finally {
            conn.disconnect();
        }
        return apk;
    }

    private void progress(final int progress) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) {
                    callBack.downloadProgress(progress);
                }
            }
        });
    }

    private void install(final File apk) {
        main.post(new Runnable() {
            @Override
            public void run() {
                Uri uri;
                try {
                    uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk);
                } catch (RuntimeException noProvider) {
                    uri = Uri.fromFile(apk);
                }
                Intent intent = new Intent(Intent.ACTION_VIEW)
                        .setDataAndType(uri, "application/vnd.android.package-archive")
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                try {
                    context.startActivity(intent);
                    if (callBack != null) {
                        callBack.onInstallStart();
                    }
                } catch (RuntimeException e) {
                    if (callBack != null) {
                        callBack.downloadException(e);
                    }
                }
            }
        });
    }
}
