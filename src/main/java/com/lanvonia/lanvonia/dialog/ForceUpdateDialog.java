/*
 * Shows a plain dialog that downloads an APK from a given URL on a background thread and then
 * starts the package installer on it. Taps on the update area are routed by downloadState: 0 and 3
 * start a download, 1 is ignored and 2 installs. The worker thread writes the file and posts
 * progress, done and error messages to a Handler. The Handler updates the bar and texts and sets
 * downloadState on the thread that built the dialog. The file is always Update.apk in the
 * DownloadPaths apk directory, which installApk reads back.
 */
package com.lanvonia.lanvonia.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.utils.ToastUtils;
import com.lanvonia.lanvonia.wake.download.DownloadPaths;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ForceUpdateDialog extends Dialog {

    // 文件下载进度
    private static final int MSG_PROGRESS = 0x01;
    // 文件下载完毕
    private static final int MSG_DOWNLOAD_DONE = 0x02;

    /**
     * Posted by the worker for any exception; the handler then sets state 3 so the next tap
     * retries.
     */
    private static final int MSG_ERROR = 0x03;
    private static final String APK_FILE_NAME = "Update.apk";


    // 下载中...
    @BindView(R.id.download_pb)
    ProgressBar downloadPb;
    @BindView(R.id.update_layout)
    RelativeLayout updateLayout;
    @BindView(R.id.update_tv)
    TextView updateTv;
    @BindView(R.id.dialog_hint)
    TextView dialogHint;

    private Context context;
    private String apkUrl;

    /**
     * Read by the worker loop after each written chunk; true ends the loop after the current
     * write.
     */
    private boolean stopDownload = false;//控制停止下载还是继续下载

    /**
     * Percentage written by the worker thread and read by the handler when it handles
     * MSG_PROGRESS.
     */
    private int progress;// 进度条
    /**
     * Counts progress messages; the bar is refreshed only on every 1000th one. With 1024-byte
     * chunks that is about once per 1000 KiB, so a 20480 KiB file gives roughly 20 refreshes.
     */
    private int progressTicks = 0;//下载进度loading 百分比用ticks控制

    private int downloadState = 0; //0 未下载 1 正在下载 2 下载完成 3出错

    public ForceUpdateDialog(@NonNull Context context, String apkUrl) {
        super(context);
        this.context = context;
        this.apkUrl = apkUrl;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable());
        setContentView(R.layout.dialog_force_update);
        ButterKnife.bind(this);

        initUpdateClick();
    }

    private void initUpdateClick() {
        updateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap in state 1 does nothing, so a running download cannot be started a second
                // time from here.
                if (downloadState==0){
                    startDownload();
                }else if (downloadState ==1){

                }else if (downloadState == 2){
                    installApk();
                }else if (downloadState==3){
                    startDownload();
                }
            }
        });
    }

    public void startDownload() {
        // Set before the thread starts so that a second tap during connection setup is ignored.
        downloadState = 1;

        new Thread(new Runnable() {
            int fileLength;
            @Override
            public void run() {
                HttpURLConnection connection = null;
                InputStream is = null;
                FileOutputStream fileOutputStream = null;
                try {
                    URL url = new URL(apkUrl);
                    connection = (HttpURLConnection) url.openConnection();

                    connection.connect();

                    // Total size in bytes, used only as the divisor for the percentage.
                    fileLength = connection.getContentLength();// 文件大小
                    is = connection.getInputStream();

                    File fileDir = DownloadPaths.getApkDir();
                    // mkdir creates only the last directory level, so the parent of the apk
                    // directory must already exist.
                    if(!fileDir.exists()){
                        fileDir.mkdir();
                    }

                    File file = new File(fileDir, APK_FILE_NAME);
                    // Deletes any earlier Update.apk so the download starts from an empty file.
                    if(file.exists()){
                        file.delete();
                    }

                    fileOutputStream = new FileOutputStream(file);

                    byte[] buffer = new byte[1024];
                    int len = 0;
                    int length = 0;

                    // Each pass reads up to 1024 bytes, adds them to the running total and
                    // computes the percentage; 51200 of 102400 bytes gives 0.5 * 100 = 50. A read
                    // of 0 or less ends the stream: the done message is sent and the loop exits
                    // before writing.
                    do {
                        len = is.read(buffer);
                        length += len;
                        progress = (int) (((float) length / fileLength) * 100);//百分比

                        // Posts one progress message per read, including the final read that ends
                        // the loop.
                        handler.sendEmptyMessage(MSG_PROGRESS);//向主线程发送正在下载的信息
                        if (len <= 0) {
                            handler.sendEmptyMessage(MSG_DOWNLOAD_DONE);//向主线程发送完成下载的信息
                            break;
                        }
                        fileOutputStream.write(buffer, 0, len);//将数据写入文件
                    } while (!stopDownload);

                    // 关闭流
                    fileOutputStream.close();
                    is.close();
                } catch (Exception e) {
                    // A bad URL, a network failure and a write error all end up here as MSG_ERROR.
                    handler.sendEmptyMessage(MSG_ERROR); // 发送消息出错
                    e.printStackTrace();
                } finally {
                    try {
                        if (fileOutputStream != null) {
                            fileOutputStream.close();
                        }
                    } catch (Exception ignored) {
                    }
                    try {
                        if (is != null) {
                            is.close();
                        }
                    } catch (Exception ignored) {
                    }
                    // Disconnects in every outcome, after both streams are closed.
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        }).start();
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the dialog, so
     * view updates below run there and not on the worker.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_PROGRESS://进度
                    // Each progress message sets state 1 again and resets the hint and button
                    // texts.
                    downloadState = 1;
                    dialogHint.setText("正在为您更新，请耐心等待...");
                    updateTv.setText("立即安装");
                    progressTicks ++;
                    // Only the 1000th message since the last refresh updates the bar, then the
                    // count starts again from zero.
                    if(progressTicks == 1000){
                        //正在下载
                        downloadPb.setMax(100);
                        downloadPb.setProgress(progress); //更新进度

                        progressTicks=0;
                    }
                    break;
                case MSG_DOWNLOAD_DONE://下载完成
                    // Marks the file as complete so that later taps install it again, then starts
                    // installing at once.
                    downloadState = 2;
                    downloadPb.setMax(100);
                    downloadPb.setProgress(100);
                    updateTv.setText("立即安装");
                    installApk();
                    break;
                case MSG_ERROR:
                    ToastUtils.showError("网络异常，请稍候再试~");
                    // State 3 makes the next tap start a fresh download, which first deletes the
                    // partial file.
                    downloadState = 3;
                    updateTv.setText("继续下载");
                    break;
            }
        }
    };


    /**
     * Returns without doing anything if Update.apk does not exist, for example when no download
     * has finished.
     */
    public void installApk() {
        File file = new File(DownloadPaths.getApkDir(), APK_FILE_NAME);
        if (!file.exists()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets startActivity work when the stored context is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        String type = "application/vnd.android.package-archive";
        intent.setDataAndType(Uri.parse("file://" + file.toString()), type);
        context.startActivity(intent);
    }

}
