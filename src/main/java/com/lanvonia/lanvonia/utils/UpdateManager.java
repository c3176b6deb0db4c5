/*
 * Downloads an update APK in the background and reports progress in a notification. When the
 * download is done it checks the signature and hands the file to the system installer.
 * checkForUpdate or the dialog's confirm button call startDownload, which runs run() on a new
 * thread. That thread streams the URL into Wake.apk and posts progress, complete or failed
 * messages to a Handler. The Handler updates the notification on the thread that built this
 * object, and on completion it runs installApk. The install goes ahead only when the APK's
 * signature set matches this app's own.
 */
package com.lanvonia.lanvonia.utils;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseApplication;
import com.lanvonia.lanvonia.dialog.CommonTipsDialog;
import com.lanvonia.lanvonia.wake.download.DownloadPaths;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;

public class UpdateManager implements Runnable {
    private String url = "";
    private Context context;
    private static final int MSG_PROGRESS = 1;
    private static final int MSG_COMPLETE = 2;
    private static final int MSG_FAILED = 3;
    private static final String APK_NAME = "Wake.apk";

    private NotificationCompat.Builder notificationBuilder;
    /**
     * Written by the download thread and read on the handler's thread when progress messages
     * arrive.
     */
    private int progress;
    private NotificationManager notificationManager;
    private boolean cancelled = false;
    private boolean forceUpdate = false;// 强制升级
    /**
     * Counts progress messages so the notification is redrawn only once every 1000 of them.
     */
    private int updateThrottle = 0;

    /**
     * The Handler field is created with this object, so it binds to the constructing thread's
     * Looper. Construct it on a Looper thread such as the main thread.
     */
    public UpdateManager(Context context, String url, boolean forceUpdate) {
        this.context = context;
        this.forceUpdate = forceUpdate;
        this.url = url;

        BaseApplication.getContext();
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent intent = new Intent();
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        Bitmap icon = ((BitmapDrawable) context.getResources().getDrawable(R.mipmap.android_icon)).getBitmap();
        int mipmap_icon = R.mipmap.android_icon;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mipmap_icon = R.mipmap.logo_24;
        }
        // On Android O and later the builder is tied to the "update" channel ID with the
        // application context. Earlier versions use the plain builder with the version-dependent
        // small icon chosen above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationBuilder = new NotificationCompat.Builder(
                    BaseApplication.getContext(),
                    "update")
                    .setContentIntent(pendingIntent)
                    .setLargeIcon(icon)
                    .setContentTitle("Wake")
                    .setTicker("Wake")
                    .setWhen(System.currentTimeMillis())
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setSmallIcon(R.mipmap.android_icon)
                    .setProgress(100, 0, false);
        } else {
            notificationBuilder = new NotificationCompat.Builder(context);
            //设置小图标
            notificationBuilder.setSmallIcon(mipmap_icon);
            //设置标题
            notificationBuilder.setLargeIcon(icon)
                    .setContentTitle("Wake")
                    .setTicker("Wake")
                    .setContentIntent(pendingIntent);
            //设置下载进度
            notificationBuilder.setProgress(100, 0, false);
        }
    }


    /**
     * 是否需要升级
     */
    public void checkForUpdate() {
        TaggedLog.debug("UpdateManagrs","是否强制更新: " + forceUpdate);
        TaggedLog.debug("UpdateManagrs","是否链接WIFI: " + NetworkUtils2.isWifiConnected(context));
        // 强制更新且未连接wifi时不下载
        if (!NetworkUtils2.isWifiConnected(context) && forceUpdate) {
            return;
        }
        startDownload(false);
    }

    public void showUpdateDialog() {
        // Skips the dialog when there is no context or when AndroidLifecycleUtils.canLoadImage
        // reports it cannot be used.
        if (context == null || !me.iwf.photopicker.utils.AndroidLifecycleUtils.canLoadImage(context)) {
            return;
        }

        final CommonTipsDialog commonTipsDialog = CommonTipsDialog.show(context);
        commonTipsDialog.setTip("有新版本啦~快快更新吧！");
        commonTipsDialog.setButtonTexts("稍后更新", "现在更新");
        commonTipsDialog.setConfirmListener(new CommonTipsDialog.ConfirmListener() {
            @Override
            public void onConfirm(int whichButton) {
                startDownload(false);
            }
        });
    }

    /**
     * 后台下载
     */
    public void startDownload(boolean canceable) {
        new Thread(this).start();
    }

    @Override
    public void run() {
        HttpURLConnection httpuc = null;
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            URL uri = new URL(url);
            httpuc = (HttpURLConnection) uri.openConnection();
            httpuc.connect();

            // This is the server's Content-Length. It is the divisor for progress below.
            int maxlength = httpuc.getContentLength();

            is = httpuc.getInputStream();

            File dir = DownloadPaths.getApkDir();
            if (!dir.exists()) {
                dir.mkdir();
            }

            File file = new File(dir, APK_NAME);
            // Deletes any earlier download so the new stream starts from an empty file.
            if (file.exists()) {
                file.delete();
            }
            int len = -1;

            fos = new FileOutputStream(file);
            byte[] buffer = new byte[1024];
            int offset = 0;
            // Reads 1024-byte chunks until read returns a count of zero or less. That end of
            // stream posts MSG_COMPLETE. For example, with a length of 2048, the first full chunk
            // gives progress (1024 / 2048) * 100 = 50.
            while (true) {
                len = is.read(buffer);
                offset += len;

                //每更新一次progress,就发送一次消息给Handler
                progress = (int) (((float) offset / maxlength) * 100);
                handler.sendEmptyMessage(MSG_PROGRESS);

                if (len <= 0) {
                    handler.sendEmptyMessage(MSG_COMPLETE);
                    break;
                }

                fos.write(buffer, 0, len);
                // A cancel ends the loop without sending MSG_COMPLETE, so no install is attempted.
                if (cancelled) {
                    break;
                }
            }
            fos.close();
            // 关闭流
            is.close();
        } catch (Exception e) {
            // Any failure while connecting, reading or writing is reported once to the handler as
            // MSG_FAILED.
            handler.sendEmptyMessage(MSG_FAILED);
            e.printStackTrace();
        } finally {
            // Runs on every path, including after an exception that skipped the explicit closes
            // above.
            closeQuietly(fos);
            closeQuietly(is);
            if (httpuc != null) {
                httpuc.disconnect();
            }
        }
    }

    private static void closeQuietly(Closeable c) {
        if (c == null) {
            return;
        }
        try {
            c.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_PROGRESS:
                    refreshProgress();
                    break;
                case MSG_COMPLETE:
                    finishDownload();
                    break;
                case MSG_FAILED:
                    ToastUtils.show("网络断开，请稍候再试");
                    break;
            }
        }
    };

    /**
     * 刷新下载进度
     */
    private void refreshProgress() {
        updateThrottle++;

        //降低UI刷新频率
        if (updateThrottle == 1000) {
            updateThrottle = 0;
            notificationBuilder.setContentText("下载进度：" + progress + "%");
            notificationBuilder.setProgress(100, progress, false);
            try {
                // Notification ID 1 is reused, so each update replaces the earlier progress
                // notification.
                notificationManager.notify(1, notificationBuilder.build());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 完成下载
     */
    private void finishDownload() {
        notificationBuilder.setContentText("下载进度：100%");
        notificationBuilder.setProgress(100, 100, false);
        try {
            notificationManager.notify(1, notificationBuilder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
        installApk();
    }

    /**
     * 安装APK文件
     */
    public void installApk() {
        File file = new File(DownloadPaths.getApkDir(), APK_NAME);
        if (!file.exists()) {
            return;
        }
        // Gives up when there is no application context. A missing instance context falls back to
        // the application context.
        if (BaseApplication.getContext() == null) {
            return;
        }
        if (context == null) {
            context = BaseApplication.getContext();
        }
        // A file whose signatures don't match is deleted, so it cannot be installed later.
        if (!isSignedLikeThisApp(file)) {
            file.delete();
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//7.0以上适配
            Uri apkUri = FileProvider.getUriForFile(context, "com.lanvonia.lanvonia.provider", file);
            Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(
                    apkUri, "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//添加这一句表示对目标应用临时授权该Uri所代表的文件
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.parse("file://" + file.toString()), "application/vnd.android.package-archive");
            context.startActivity(intent);
        }
    }

    /**
     * 校验安装包签名与当前应用签名一致
     */
    @SuppressWarnings("deprecation")
    private boolean isSignedLikeThisApp(File file) {
        // Compares the APK's signer set with the installed app's signer set. Both arrays are
        // cloned and sorted by their char-string form so order does not matter, then compared
        // element by element. A different count, a missing signature or any exception means no
        // match.
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo archiveInfo = pm.getPackageArchiveInfo(file.getPath(), PackageManager.GET_SIGNATURES);
            if (archiveInfo == null || archiveInfo.signatures == null || archiveInfo.signatures.length == 0) {
                return false;
            }
            PackageInfo appInfo = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (appInfo.signatures == null) {
                return false;
            }
            Signature[] archiveSignatures = archiveInfo.signatures.clone();
            Signature[] appSignatures = appInfo.signatures.clone();
            Arrays.sort(archiveSignatures, (a, b) -> a.toCharsString().compareTo(b.toCharsString()));
            Arrays.sort(appSignatures, (a, b) -> a.toCharsString().compareTo(b.toCharsString()));
            return Arrays.equals(archiveSignatures, appSignatures);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
