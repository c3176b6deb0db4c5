/*
 * Singleton that configures the FileDownloader library for the app and wraps its task operations
 * behind url-and-path calls. init must run first: it stores the application, builds an OkHttp
 * connection with a 30-second connect timeout, installs an id generator that ignores query
 * strings, caps network threads at 3 and, on Android O and later, supplies a foreground-service
 * notification. Every started task reports to one shared CompositeDownloadListener. Pause, clear,
 * status and byte queries recompute the task id from url and path, so they only reach a task when
 * given the same pair that started it.
 */
package com.lanvonia.download.manager;

import android.annotation.TargetApi;
import android.app.Notification;
import android.content.Context;
import android.os.Build;
import android.os.PowerManager;

import cn.dreamtobe.filedownloader.OkHttp3Connection;
import com.aliyun.demo.R;
import com.orhanobut.logger.Logger;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.connection.DefaultConnectionCountAdapter;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.liulishuo.filedownloader.services.DefaultIdGenerator;
import com.liulishuo.filedownloader.services.DownloadMgrInitialParams;
import com.liulishuo.filedownloader.services.ForegroundServiceConfig;
import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.lanvonia.download.status.DownloadStatus;
import com.lanvonia.lanvonia.base.BaseApplication;
import com.lanvonia.lanvonia.utils.OkHttpLogger;
import com.lanvonia.lanvonia.wake.download.DownloadFileInfo;
import com.lanvonia.lanvonia.wake.download.DownloadPaths;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Acts as the library's connection count adapter: init registers this instance, and
 * determineConnectionCount replaces the default count.
 */
public class DownloadManager extends DefaultConnectionCountAdapter {

    /**
     * Private, so the holder's INSTANCE is the only object.
     */
    private DownloadManager() {
    }

    /**
     * Null until init runs; bindDownloadService dereferences it, so calling that first throws
     * NullPointerException.
     */
    private BaseApplication application;

    /**
     * The one listener set on every task from startDownload; addListener and removeListener edit
     * its list, and unbindDownloadService empties it.
     */
    private CompositeDownloadListener listenerDispatcher = new CompositeDownloadListener();

    /**
     * The holder class is initialized on the first call, and JVM class initialization creates
     * INSTANCE once, even with concurrent callers.
     */
    public static DownloadManager getInstance(){
        return DownloadManagerHolder.INSTANCE;
    }

    public void init(BaseApplication application){
        this.application = application;

        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();
        okHttpClientBuilder.connectTimeout(30 * 1000, TimeUnit.MILLISECONDS);

        // 忽略 URL 中的查询参数生成任务 id
        DefaultIdGenerator idGenerator = new DefaultIdGenerator() {
            @Override
            public int generateId(String url, String path, boolean isDirectory) {
                if (url == null) {
                    url = "";
                } else if (url.contains("?")) {
                    url = url.split("\\?")[0];
                }
                return super.generateId(url, path, isDirectory);
            }
        };
        DownloadMgrInitialParams.InitCustomMaker initCustomMaker = FileDownloader
                .setupOnApplicationOnCreate(application);

        // Passing this as the connection count adapter makes determineConnectionCount decide the
        // connections per task; maxNetworkThreadCount limits network threads to 3.
        initCustomMaker = initCustomMaker.idGenerator(idGenerator)
                .connectionCreator(new OkHttp3Connection.Creator(okHttpClientBuilder))
                .connectionCountAdapter(this)
                .maxNetworkThreadCount(3);

        // Only from API 26 does this block build a foreground service config with the app
        // notification and needRecreateChannelId set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ForegroundServiceConfig.Builder builder = new ForegroundServiceConfig.Builder();
            builder.notification(buildForegroundNotification(application));
            builder.needRecreateChannelId(true);
            initCustomMaker.foregroundServiceConfig(builder.build());
        }

        // commit completes the custom setup; FileDownloader.init then receives the same maker.
        initCustomMaker.commit();

        FileDownloader.init(application, initCustomMaker);
    }

    @TargetApi(Build.VERSION_CODES.O)
    private Notification buildForegroundNotification(Context context) {
        final String title = context.getString(R.string.default_filedownloader_notification_title);
        final String content = context.getString(R.string.default_filedownloader_notification_content);
        Notification.Builder builder = new Notification.Builder(context, "filedownloader_channel");
        builder.setContentTitle(title)
                .setContentText(content)
                .setSmallIcon(com.lanvonia.lanvonia.R.mipmap.logo_24g);
        return builder.build();
    }

    public void bindDownloadService() {
        PowerManager pm = (PowerManager) application.getSystemService(Context.POWER_SERVICE);
        // Binds only while the screen is on. If the screen is off, or PowerManager is null, it
        // logs an error and does not bind, so a caller in the background has to bind again later.
        if (pm != null && pm.isScreenOn()) {
            FileDownloader.getImpl().bindService();
        }else{
            OkHttpLogger.error("app running backGround");
        }
    }

    public void unbindDownloadService(){

        // Every listener is dropped before unbinding, so callers must re-add listeners after the
        // next bind to get callbacks again.
        listenerDispatcher.clearListeners();
        FileDownloader.getImpl().unBindService();
    }

    public void startDownload(String url, String targetFilePath){
        Logger.d("start download %s @ %s", url, targetFilePath);
        // The task id comes from the query-stripped url and the path. All callbacks go to the
        // shared dispatcher, so each listener must check which task an event is about.
        FileDownloader.getImpl()
                .create(url)
                .setPath(targetFilePath)
                .setListener(listenerDispatcher)
                .start();
    }

    public void pauseDownload(DownloadFileInfo fileInfo){
        // The path is derived from the file info; the pause reaches the task only if that path
        // equals the one passed to startDownload.
        String path = DownloadPaths.getDownloadPath(fileInfo);
        int downloadId = generateTaskId(fileInfo.getUrl(), path);
        FileDownloader.getImpl().pause(downloadId);
    }

    public void pauseAllDownloads(){
        FileDownloader.getImpl().pauseAll();
    }

    public void clearTask(String url, String targetFilePath){
        int downloadId = generateTaskId(url, targetFilePath);
        // The path is given both for the id and to the library's clear call.
        FileDownloader.getImpl().clear(downloadId, targetFilePath);
    }

    public void clearAllTasks(){
        FileDownloader.getImpl().clearAllTaskData();
    }

    /**
     * @param url 下载地址
     * @param targetFilePath 文件保存路径
     * @return 返回状态参见{@link com.liulishuo.filedownloader.model.FileDownloadStatus}
     * 也有例如 {@link DownloadStatus#STATUS_ERROR}等自定义状态码，用于表示界面展示状态。
     */
    public int getTaskStatus(String url, String targetFilePath){
        // Maps library status bytes to DownloadStatus codes. Every state before transfer, plus the
        // literal 11, becomes STATUS_PENDING. Completed and blockComplete both become
        // STATUS_COMPLETED, and INVALID_STATUS becomes STATUS_IDLE.
        int downloadId = generateTaskId(url, targetFilePath);
        byte fileDownloadStatus = FileDownloader.getImpl().getStatus(downloadId, targetFilePath);

        int status;
        switch (fileDownloadStatus) {
            case FileDownloadStatus.progress:
                status = DownloadStatus.STATUS_DOWNLOADING;
                break;

            case FileDownloadStatus.error:
                status = DownloadStatus.STATUS_ERROR;
                break;


            case FileDownloadStatus.pending:
            case FileDownloadStatus.connected:
            case FileDownloadStatus.started:
            case FileDownloadStatus.toLaunchPool:
            case 11:
                status = DownloadStatus.STATUS_PENDING;
                break;
            case FileDownloadStatus.retry:
                status = DownloadStatus.STATUS_RETRY;
                break;

            case FileDownloadStatus.completed:
            case FileDownloadStatus.blockComplete:
                status = DownloadStatus.STATUS_COMPLETED;
                break;

            case FileDownloadStatus.paused:
                status = DownloadStatus.STATUS_PAUSED;
                break;

            case FileDownloadStatus.INVALID_STATUS:
                status = DownloadStatus.STATUS_IDLE;
                break;
            // Any byte not listed passes through as its own int value, so callers can receive
            // numbers outside DownloadStatus's constants; a negative byte stays negative.
            default:
                status = fileDownloadStatus;
                break;
        }
        return status;
    }

    public long getTotalBytes(String url, String targetFilePath){
        int downloadId = generateTaskId(url, targetFilePath);
        // Looked up by id alone; the path only feeds the id computation.
        return FileDownloader.getImpl().getTotal(downloadId);
    }

    public long getSoFarBytes(String url, String targetFilePath) {
        int downloadId = generateTaskId(url, targetFilePath);
        return FileDownloader.getImpl().getSoFar(downloadId);
    }

    public void addListener(DownloadListenerAdapter downloadListener){
        listenerDispatcher.addListener(downloadListener);
    }

    public void removeListener(DownloadListenerAdapter downloadListener){
        listenerDispatcher.removeListener(downloadListener);
    }

    /**
     * Every id-based call in this class goes through here, always with isDirectory false, so url
     * and path must match those used to start the task.
     */
    public int generateTaskId(String url, String targetFilePath){
        return FileDownloadUtils.generateId(url, targetFilePath, false);
    }

    @Override
    public int determineConnectionCount(int taskId, String url, String path, long contentLength) {
        // Returns 1 for every task, so each download uses one connection instead of the adapter's
        // default count.
        return 1;
    }

    /**
     * Lazy-holder singleton: INSTANCE is built when this class is first used, which happens in
     * getInstance.
     */
    private final static class DownloadManagerHolder{
        private final static DownloadManager INSTANCE = new DownloadManager();
    }
}
