/*
 * Receives download-engine callbacks and passes only completion and failure on to DownloadManager,
 * which queues the follow-up work on its executor. Pending, progress, paused and warn are ignored.
 * DownloadManager.init registers an instance with the engine.
 */
package com.lanvonia.lanvonia.wake.download;

import com.orhanobut.logger.Logger;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.lanvonia.download.manager.DownloadListenerAdapter;

public class DownloadCallback extends DownloadListenerAdapter {

  @Override
  public void blockComplete(BaseDownloadTask task) throws Throwable {
    super.blockComplete(task);
  }

  @Override
  public void completed(BaseDownloadTask task) {
    DownloadManager.onDownloadCompleted(task);
  }


  @Override
  public void error(BaseDownloadTask task, Throwable e) {
    // Only the message is logged here; the throwable itself is passed on so DownloadManager can
    // choose between paused and canceled.
    Logger.e(e.getMessage());
    DownloadManager.onDownloadError(task, e);
  }

  @Override
  public void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
  }

  @Override
  public void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
  }

  @Override
  public void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
  }

  @Override
  public void warn(BaseDownloadTask task) {
  }
}
