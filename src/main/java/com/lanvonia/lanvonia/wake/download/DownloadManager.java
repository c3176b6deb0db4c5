/*
 * Schedules file downloads: records are stored through DownloadFileManager, and scheduleNext moves
 * waiting records into activeTasks, up to maxConcurrent, handing each URL and target path to the
 * download engine. Most public entry points queue their work on a single-thread executor, so
 * changes to activeTasks and the rescheduling that follows run one after another. Engine
 * completion and error callbacks come back through that same executor. Scheduling, trimming,
 * completion and error post a DownloadingEvent on EventBus for the UI. init loads the saved limit
 * and registers the engine listener.
 */
package com.lanvonia.lanvonia.wake.download;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.orhanobut.logger.Logger;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.lanvonia.lanvonia.api.DownloadUrls;
import com.lanvonia.lanvonia.wake.download.event.DownloadingEvent;

import de.greenrobot.event.EventBus;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class DownloadManager {

  /**
   * Upper bound on the size of activeTasks. It holds 3 until init replaces it with the saved
   * preference, which defaults to 1.
   */
  public static int maxConcurrent = 3;
  /**
   * Records currently handed to the engine. Entries are added only in scheduleNext, always with a
   * non-empty URL, and removed by URL match in removeFromActive.
   */
  public static List<DownloadFileInfo> activeTasks = new ArrayList<>();
  /**
   * There is one worker thread, so runnables queued here run one at a time in submission order.
   */
  private static Executor executor = Executors.newSingleThreadExecutor();

  public static boolean hasFreeSlot() {
    // Example: with maxConcurrent 3 and two active records this is true; with three active records
    // it is false.
    return activeTasks.size() < maxConcurrent;
  }

  public static int getActiveCount() {
    return activeTasks.size();
  }

  /**
   * Stores the record off the caller's thread, then tries to start waiting records.
   */
  public static void addDownload(DownloadFileInfo downloadFileInfo) {
    executor.execute(new Runnable() {
      @Override
      public void run() {
        if (!DownloadFileManager.saveDownload(downloadFileInfo)) {
          Logger.d("添加下载任务失败");
        }
        // 不管有没有添加成功, 都执行下一步
        scheduleNext();
      }
    });
  }

  public static void addDownloads(List<DownloadFileInfo> downloadFileInfos) {
    executor.execute(new Runnable() {
      @Override
      public void run() {
        // Batch form of addDownload; the save result is not checked before scheduling.
        DownloadFileManager.saveDownloads(downloadFileInfos);
        scheduleNext();
      }
    });
  }

  /**
   * 执行完这个之后会执行{@link #scheduleNext}
   */
  public static void setMaxConcurrent(int max) {
    // The field and the preference change on the caller's thread; only the trimming is queued.
    maxConcurrent = max;
    saveMaxCount(max);
    executor.execute(new Runnable() {
      @Override
      public void run() {
        dispatchExcess();
      }
    });
  }


  /**
   * Trims activeTasks from its tail. Each pass takes the last entry, pauses it in the engine,
   * removes it from the list and marks it ready, then recurses until the size fits. Example: with
   * three active and maxConcurrent lowered to 1, indices 2 and then 1 are paused, leaving index 0;
   * the final scheduleNext then finds no free slot.
   */
  private static void dispatchExcess() {
    // 超过最大任务数的任务
    if (activeTasks.size() > 0 && activeTasks.size() > maxConcurrent) {
      int index = activeTasks.size() - 1;
      DownloadFileInfo downloadFileInfo = activeTasks.get(index);
      // 暂停掉
      startTask(downloadFileInfo);
      // 并通知界面, 更新
      EventBus.getDefault().post(new DownloadingEvent(downloadFileInfo));
      // 继续裁剪
      dispatchExcess();
    } else {
      scheduleNext();
    }
  }

  /**
   * 执行完这个方法之后不会调用{@link #dispatchExcess()}
   */
  public static void scheduleNext() {

    // Recursive: each pass starts at most one waiting record and then calls itself again. It stops
    // only when the slots are full or findFirstWaiting returns null. A record that lacks a URL or
    // a path is marked paused instead of started.
    Logger.i("开始查找等待中任务，准备下载");
    if (!hasFreeSlot()) {
      Logger.i("已达最大任务数，等待下一轮");
      return;
    }
    DownloadFileInfo next = DownloadFileManager.findFirstWaiting();
    if (next == null) {
      Logger.i("没有等待任务");
      return;
    }

    Logger.i("找到等待中任务");

    String downloadUrl = next.getUrl();
    // The URL comes from DownloadUrls and the path from DownloadPaths; if either is empty, the
    // record cannot start.
    downloadUrl = DownloadUrls.getDownloadUrl(next);

    String downloadPath = DownloadPaths.getDownloadPath(next);

    if (TextUtils.isEmpty(downloadUrl) || TextUtils.isEmpty(downloadPath)) {
      // 更新为暂停
      Logger.e("获取等待下载任务url||path失败");
      DownloadFileManager.markPaused(next);
      EventBus.getDefault().post(new DownloadingEvent(next));
    } else {
      Logger.i("获取等待下载任务url成功");
      // The resolved URL and status 4 are saved before the record joins activeTasks. A failed save
      // is only logged, and the download still starts.
      boolean saved = next.setUrl(downloadUrl).setStatus(4).save();
      Logger.i("保存等待下载任务url%s", saved ? "成功" : "失败");
      // Counting the record here makes hasFreeSlot in the repeat call see the slot as taken.
      activeTasks.add(next);
      com.lanvonia.download.manager.DownloadManager.getInstance().startDownload(downloadUrl, downloadPath);
      // 更新状态
      EventBus.getDefault().post(new DownloadingEvent(next));
    }
    // repeat
    scheduleNext();
  }

  /**
   * Queued stop that does not start another download; stopTask marks the record failed.
   */
  public static void pauseDownload(@NonNull DownloadFileInfo downloadFileInfo) {
    executor.execute(new Runnable() {
      @Override
      public void run() {
        stopTask(downloadFileInfo);
      }
    });
  }

  /**
   * 暂停, 并安排下一步
   */
  public static void pauseAndSchedule(@NonNull DownloadFileInfo task) {
    executor.execute(new Runnable() {
      @Override
      public void run() {
        stopTask(task);
        scheduleNext();
      }
    });
  }

  /**
   * Pauses the engine download when a URL is set, removes the record from activeTasks and marks it
   * ready. Used when trimming excess tasks.
   */
  private static void startTask(@NonNull DownloadFileInfo next) {
    if (!TextUtils.isEmpty(next.getUrl())) {
      com.lanvonia.download.manager.DownloadManager.getInstance().pauseDownload(next);
    }
    removeFromActive(next);
    DownloadFileManager.markReady(next);
  }

  /**
   * Same engine pause and list removal as startTask, but the record is marked failed instead of
   * ready.
   */
  private static void stopTask(@NonNull DownloadFileInfo downloadFileInfo) {
    if (!TextUtils.isEmpty(downloadFileInfo.getUrl())) {
      com.lanvonia.download.manager.DownloadManager.getInstance().pauseDownload(downloadFileInfo);
    }
    DownloadFileManager.markFailed(downloadFileInfo);
    removeFromActive(downloadFileInfo);
  }

  public static void deleteDownload(@NonNull DownloadFileInfo downloadFileInfo) {
    executor.execute(new Runnable() {
      @Override
      public void run() {
        removeTask(downloadFileInfo);
      }
    });
  }

  /**
   * The engine is not touched; only the active list and the record's ready mark change.
   */
  private static void removeTask(@NonNull DownloadFileInfo downloadFileInfo) {
    removeFromActive(downloadFileInfo);
    DownloadFileManager.markReady(downloadFileInfo);

  }

  public static void deleteAndSchedule(@NonNull DownloadFileInfo task) {
    executor.execute(new Runnable() {
      @Override
      public void run() {
        removeTask(task);
        scheduleNext();
      }
    });
  }

  /**
   * Clears the in-memory list at once on the caller's thread, then queues a stop for each record
   * that findActive returns. Records left active in storage therefore end up marked failed rather
   * than resumed.
   */
  public static void reloadActiveTasks() {
    activeTasks.clear();
    List<DownloadFileInfo> tasks = DownloadFileManager.findActive();
    for (DownloadFileInfo task : tasks) {
      pauseDownload(task);
    }
  }

  public static boolean hasDownloadRecord(DownloadFileInfo downloadFileInfo) {
    // The lookup key is origin id plus type; all other fields of the argument are ignored.
    return DownloadFileManager.findByOriginAndType(downloadFileInfo.getOriginId(), downloadFileInfo.getType()) != null;
  }

  public static DownloadFileInfo findDownloadRecord(DownloadFileInfo downloadFileInfo) {
    return DownloadFileManager.findByOriginAndType(downloadFileInfo.getOriginId(), downloadFileInfo.getType());
  }

  public static void cancelDownloadAsync(final DownloadFileInfo downloadFileInfo) {
    executor.execute(() -> runCancelTask(downloadFileInfo));
  }

  private static void runCancelTask(DownloadFileInfo downloadFileInfo) {
    cancelTask(downloadFileInfo);
  }

  /**
   * Runs on the caller's thread and schedules nothing afterwards; cancelDownloadAsync queues it
   * instead.
   */
  public static void cancelTask(DownloadFileInfo downloadFileInfo) {
    // 删除下载记录
    DownloadFileManager.removeDownload(downloadFileInfo);
    // 清除下载任务及其文件
    com.lanvonia.download.manager.DownloadManager.getInstance().clearTask(
        downloadFileInfo.getUrl(),
        DownloadPaths.getDownloadPath(downloadFileInfo)
    );

    removeFromActive(downloadFileInfo);
  }

  public static void cancelDownloads(List<DownloadFileInfo> downloadFileInfos) {
    executor.execute(() -> runCancelDownloads(downloadFileInfos));
  }

  private static void runCancelDownloads(List downloadFileInfos) {
    cancelDownloadList(downloadFileInfos);
  }

  private static void cancelDownloadList(List<DownloadFileInfo> downloadFileInfos) {
    // Records without a URL skip engine cleanup and list removal, but they are still deleted along
    // with the rest below.
    for (DownloadFileInfo downloadFileInfo : downloadFileInfos) {

      // 清除下载任务及其文件
      if (!TextUtils.isEmpty(downloadFileInfo.getUrl())) {
        com.lanvonia.download.manager.DownloadManager.getInstance().clearTask(
            downloadFileInfo.getUrl(),
            DownloadPaths.getDownloadPath(downloadFileInfo)
        );
        // 将其从正在下载列表移除
        removeFromActive(downloadFileInfo);
      }
    }

    // 删除记录
    DownloadFileManager.removeDownloads(downloadFileInfos);
    // 安排下一个下载任务
    scheduleNext();
  }

  /**
   * Removes the task from activeTasks and does not schedule the next task.
   */
  public static void deleteDownloadById(final long moduleId, final int subModuleType) {
    executor.execute(new Runnable() {
      @Override
      public void run() {
        // Does nothing when no record matches. Otherwise it deletes the record itself, then clears
        // the engine task and its file only when the URL is non-null.
        DownloadFileInfo downloadFileInfo = DownloadFileManager.findByOriginAndType(moduleId, subModuleType);
        if (downloadFileInfo == null) {
          return;
        }
        downloadFileInfo.delete();
        if (downloadFileInfo.getUrl() != null) {
          com.lanvonia.download.manager.DownloadManager.getInstance().clearTask(
              downloadFileInfo.getUrl(),
              DownloadPaths.getDownloadPath(downloadFileInfo)
          );
          removeFromActive(downloadFileInfo);
        }
      }
    });
  }

  public static void onDownloadCompleted(final BaseDownloadTask task) {
    // The record is looked up by URL. A task whose URL matches no stored record leads only to
    // scheduling.
    Logger.d("下载完成 %s", task.getUrl());
    executor.execute(new Runnable() {
      @Override
      public void run() {

        // 从数据库加载
        DownloadFileInfo downloadFileInfo = DownloadFileManager.findByUrl(task.getUrl());
        if (downloadFileInfo != null) {
          // 缓存记录
          markDownloaded(downloadFileInfo);
          // 删除下载记录
          DownloadFileManager.removeDownload(downloadFileInfo);
          // 从正在下载中的移除
          removeFromActive(downloadFileInfo);
          // 更新界面
          downloadFileInfo.setStatus(5);
          EventBus.getDefault().post(new DownloadingEvent(downloadFileInfo));
        }
        // 执行下一步
        scheduleNext();

      }
    });
  }

  private static void markDownloaded(DownloadFileInfo downloadFileInfo) {
    // Completion time in epoch milliseconds, kept with the cached entry.
    downloadFileInfo.setDownlownedTime(System.currentTimeMillis());

    // 添加到下载缓存
    DownloadedCache.addDownload(downloadFileInfo);
  }

  /**
   * Matches on URL and removes only the first hit. A record with no match leaves the list
   * unchanged.
   */
  private static void removeFromActive(DownloadFileInfo next) {
    for (Iterator<DownloadFileInfo> iterator = activeTasks.iterator(); iterator.hasNext(); ) {
      DownloadFileInfo downloadFileInfo = iterator.next();
      if (downloadFileInfo.getUrl().equals(next.getUrl())) {
        Logger.d("从下载中队列删除已完成%s", next.getTitle());
        iterator.remove();
        break;
      }
    }
  }


  public static void onDownloadError(final BaseDownloadTask task, final Throwable throwable) {
    executor.execute(new Runnable() {
      @Override
      public void run() {
        // 更新状态, 从数据库加载
        DownloadFileInfo downloadFileInfo = DownloadFileManager.findByUrl(task.getUrl());
        if (downloadFileInfo != null) {
          // InvalidParameterException marks the record paused, and any other error marks it
          // canceled. In both cases the record leaves activeTasks, which frees a slot for
          // scheduleNext.
          if (throwable instanceof InvalidParameterException) {
            DownloadFileManager.markPaused(downloadFileInfo);
          } else {
            // 将错误的也当成执行取消
            DownloadFileManager.markCanceled(downloadFileInfo);
          }
          // 从正在下载中的移除
          removeFromActive(downloadFileInfo);
          // 更新界面
          EventBus.getDefault().post(new DownloadingEvent(downloadFileInfo));
        }
        // 执行下一步
        scheduleNext();
      }
    });
  }

  public static void init(Context context) {
    // Replaces the field's initial 3 with the saved limit.
    maxConcurrent = getMaxCount();
    DownloadFileManager.refreshCount();
    // Finished and failed tasks come back through DownloadCallback.
    com.lanvonia.download.manager.DownloadManager.getInstance().addListener(new DownloadCallback());
  }

  private static int getMaxCount() {
    // Reads the same key that saveMaxCount writes; the result is 1 when nothing was ever saved.
    return PreferenceManager.getDefaultSharedPreferences(Utils.getApp()).getInt("download_max_count", 1);
  }

  public static void saveMaxCount(int count) {
    SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(Utils.getApp());
    SharedPreferences.Editor editor = sp.edit();
    editor.putInt("download_max_count", count);
    // apply writes the preference to disk asynchronously.
    editor.apply();
  }
}
