/*
 * Gives every FileDownloadListener callback an empty body, so subclasses override only the events
 * they need. The class is abstract even though it has no abstract methods, so it is only used
 * through subclasses such as CompositeDownloadListener.
 */
package com.lanvonia.download.manager;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;

public abstract class DownloadListenerAdapter extends FileDownloadListener {

    @Override
    public void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

    }

    @Override
    public void started(BaseDownloadTask task) {

    }

    @Override
    public void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {

    }

    @Override
    public void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {

    }

    /**
     * Keeps the protected signature that declares Throwable, so overrides may throw from this
     * callback.
     */
    @Override
    protected void blockComplete(BaseDownloadTask task) throws Throwable {

    }

    @Override
    public void completed(BaseDownloadTask task) {

    }

    @Override
    public void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

    }

    @Override
    public void error(BaseDownloadTask task, Throwable e) {

    }

    @Override
    public void warn(BaseDownloadTask task) {

    }
}
