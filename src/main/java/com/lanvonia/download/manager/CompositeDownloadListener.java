/*
 * Fans out every FileDownloader callback to the registered adapters, in the order they were added.
 * DownloadManager sets one instance as the listener of each task it starts, so every registered
 * adapter receives events for all tasks and must tell them apart by the task argument. The list is
 * a plain ArrayList with no locking, so registration and dispatch must not run at the same time on
 * different threads.
 */
package com.lanvonia.download.manager;

import com.liulishuo.filedownloader.BaseDownloadTask;

import java.util.ArrayList;
import java.util.List;

class CompositeDownloadListener extends DownloadListenerAdapter {

    /**
     * Insertion order is dispatch order. A listener that adds or removes listeners from inside a
     * callback changes the list during the for-each loop, which then throws
     * ConcurrentModificationException.
     */
    private List<DownloadListenerAdapter> listeners = new ArrayList<>();

    /**
     * Duplicates are rejected by equals, so adding the same adapter twice still delivers each
     * event to it once.
     */
    public void addListener(DownloadListenerAdapter downloadListener){
        if (!listeners.contains(downloadListener)) {
            listeners.add(downloadListener);
        }
    }

    /**
     * Removes the first equal entry; removing an adapter that is not registered does nothing.
     */
    public void removeListener(DownloadListenerAdapter downloadListener){
        if (listeners.contains(downloadListener)) {
            listeners.remove(downloadListener);
        }
    }

    public void clearListeners(){
        if (!listeners.isEmpty()) {
            listeners.clear();
        }
    }

    @Override
    public void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        // An exception from one listener ends the loop, so listeners after it miss this event; the
        // same holds for every callback below.
        for (DownloadListenerAdapter listener : listeners) {
            listener.pending(task, soFarBytes, totalBytes);
        }
    }

    @Override
    public void started(BaseDownloadTask task) {
        for (DownloadListenerAdapter listener : listeners) {
            listener.started(task);
        }
    }

    @Override
    public void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
        for (DownloadListenerAdapter listener : listeners) {
            listener.connected(task, etag, isContinue, soFarBytes, totalBytes);
        }
    }

    @Override
    public void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        for (DownloadListenerAdapter listener : listeners) {
            listener.progress(task, soFarBytes, totalBytes);
        }
    }

    @Override
    protected void blockComplete(BaseDownloadTask task) throws Throwable {
        // The adapter's own body is empty. The method declares Throwable, so a listener that
        // throws here passes the throwable up to the caller uncaught.
        super.blockComplete(task);
        for (DownloadListenerAdapter listener : listeners) {
            listener.blockComplete(task);
        }
    }

    @Override
    public void completed(BaseDownloadTask task) {
        for (DownloadListenerAdapter listener : listeners) {
            listener.completed(task);
        }
    }

    @Override
    public void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        for (DownloadListenerAdapter listener : listeners) {
            listener.paused(task, soFarBytes, totalBytes);
        }
    }

    @Override
    public void error(BaseDownloadTask task, Throwable e) {
        for (DownloadListenerAdapter listener : listeners) {
            listener.error(task, e);
        }
    }

    @Override
    public void warn(BaseDownloadTask task) {
        for (DownloadListenerAdapter listener : listeners) {
            listener.warn(task);
        }
    }
}
