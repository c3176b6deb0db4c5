/*
 * Mirrors download task callbacks into the rows of a DownloadingAdapter. Each handled callback
 * looks up the row whose info has the same URL as the task. It then writes a status code, speed
 * and byte counts into that DownloadFileInfo and refreshes the row; completion removes the row
 * instead. Data indices are shifted by the adapter's header count before notifyItemChanged,
 * because header rows sit above the data.
 */
package com.lanvonia.lanvonia.wake.download.downloading;

import com.orhanobut.logger.Logger;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.lanvonia.download.manager.DownloadListenerAdapter;
import com.lanvonia.lanvonia.wake.download.DownloadFileInfo;

import java.util.List;

public class DownloadingTaskListener extends DownloadListenerAdapter {
    private DownloadingAdapter adapter;

    public DownloadingTaskListener(DownloadingAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * 返回一个任务需要刷新的position
     */
    private int findTaskPosition(BaseDownloadTask task) {
        // The index is declared outside the loop so its final value shows whether a match was
        // found.
        int i;
        List<DownloadFileInfo> list = adapter.getData();
        // The scan is linear, and with duplicate URLs the first matching row wins.
        for (i = 0; i < list.size(); i++) {
            if (task.getUrl().equals(list.get(i).getUrl())) {
                break;
            }
        }

        // Reaching the end means no match: with 3 rows and none equal, i ends at 3 and becomes -1.
        // An empty list also gives -1.
        if (i == list.size()) {
            i = -1;  //没有找到
            Logger.d("下载中，但没找到对应任务:%s", task.getFilename());
        }
        return i;
    }

    /**
     * pending, started and connected only pass through to the parent, so rows change only on
     * progress, completion, pause and error.
     */
    @Override
    public void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        super.pending(task, soFarBytes, totalBytes);
    }

    @Override
    public void started(BaseDownloadTask task) {
        super.started(task);
    }

    @Override
    public void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
        super.connected(task, etag, isContinue, soFarBytes, totalBytes);
    }

    @Override
    public void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        super.progress(task, soFarBytes, totalBytes);
        int position = findTaskPosition(task);
        if (position == -1)
            return;
        DownloadFileInfo downloadFileInfo = adapter.getData().get(position);
        if (downloadFileInfo == null)
            return;

        downloadFileInfo.setStatus(4)
                .setSpeed(task.getSpeed())
                .setSofar(soFarBytes)
                .setTotal(totalBytes)
        ;
        // With data index 2 under one header row, this refreshes adapter position 3.
        adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount());
    }

    @Override
    public void completed(BaseDownloadTask task) {
        super.completed(task);
        int position = findTaskPosition(task);
        if (position == -1)
            return;
        DownloadFileInfo downloadFileInfo = adapter.getData().get(position);
        if (downloadFileInfo == null)
            return;
        Logger.d("listener remove : %s", downloadFileInfo.getFileName());
        // removeAt gets the plain data index, without the header offset that notifyItemChanged
        // uses.
        adapter.removeAt(position);
    }

    @Override
    public void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        super.paused(task, soFarBytes, totalBytes);
        int position = findTaskPosition(task);
        if (position == -1)
            return;
        DownloadFileInfo downloadFileInfo = adapter.getData().get(position);
        if (downloadFileInfo == null)
            return;
        downloadFileInfo.setStatus(6).setSpeed(task.getSpeed()).setSofar(soFarBytes).setTotal(totalBytes);
        adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount());
    }

    @Override
    public void error(BaseDownloadTask task, Throwable e) {
        super.error(task, e);
        int position = findTaskPosition(task);
        if (position == -1)
            return;
        DownloadFileInfo downloadFileInfo = adapter.getData().get(position);
        if (downloadFileInfo == null)
            return;
        // This callback carries no byte counts, so they are read from the task's own getters.
        downloadFileInfo.setStatus(7)
                .setSpeed(task.getSpeed())
                .setSofar(task.getSmallFileSoFarBytes())
                .setTotal(task.getSmallFileTotalBytes());
        adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount());
    }

    @Override
    public void warn(BaseDownloadTask task) {
        super.warn(task);

    }
}
