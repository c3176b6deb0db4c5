/*
 * Keeps a per-type list of finished downloads in CacheStore and deletes their files when entries
 * are removed. Each type has its own entry, keyed by the prefix plus the type. An entry is read,
 * changed and written back whole under the DownloadedCache class monitor, one edit at a time.
 * DownloadManager adds entries on completion. Removal works by origin id for a batch, or by aid
 * and origin id for one lesson or asana.
 */
package com.lanvonia.lanvonia.wake.download;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.blankj.utilcode.util.FileUtils;
import com.orhanobut.logger.Logger;
import com.lanvonia.lanvonia.bean.lesson.AppLesson;
import com.lanvonia.lanvonia.bean.lesson.AsanasEntity;
import com.lanvonia.lanvonia.storage.CacheStore;
import com.lanvonia.lanvonia.utils.TaggedLog;
import com.lanvonia.lanvonia.wake.download.downloaded.entity.DownloadFileInfoList;

import java.io.File;
import java.util.Iterator;
import java.util.List;

public class DownloadedCache {

  /**
   * Example: type 3 is stored under the key downlowned_3.
   */
  private static final String CACHE_KEY_PREFIX = "downlowned_";

  private static void saveCache(int type, Object data) {
    CacheStore.save(getCacheKey(type), data);
  }

  @Nullable
  private static <T> T readCache(int type, Class<T> clz) {
    return CacheStore.read(getCacheKey(type), clz);
  }

  @NonNull
  public static DownloadFileInfoList getDownloadList(int type) {
    DownloadFileInfoList list = readCache(type, DownloadFileInfoList.class);
    // Never null: a missing entry yields an empty list object, which is not saved until a later
    // edit.
    return list == null ? new DownloadFileInfoList() : list;
  }

  private static String getCacheKey(int type) {
    return CACHE_KEY_PREFIX + type;
  }


  public static void removeDownloads(int type, List<DownloadFileInfo> list) {
    synchronized (DownloadedCache.class) {
      DownloadFileInfoList downloadList = getDownloadList(type);
      List<DownloadFileInfo> items = downloadList.list;

      // 缓存中本来不存在
      if (items == null || items.isEmpty()) {
        return;
      }

      // Cache entries are matched by origin id only, and only the first match is removed. The file
      // folder is still deleted for every given record, whether or not it was cached.
      for (DownloadFileInfo downloadFileInfo : list) {
        for (Iterator<DownloadFileInfo> iterator = items.iterator(); iterator.hasNext(); ) {
          DownloadFileInfo item = iterator.next();
          if (downloadFileInfo.getOriginId() == item.getOriginId()) {
            iterator.remove();
            break;
          }
        }
        String downloadPath = DownloadPaths.getDownloadPath(downloadFileInfo);
        Logger.d("要删除的文件:%s", downloadPath);
        if (!TextUtils.isEmpty(downloadPath)) {
          // The parent folder, <aid>/<originId>, is removed rather than just the file.
          File dir = new File(downloadPath).getParentFile();
          Logger.d("删除的目录:%s", dir.getAbsolutePath());
          FileUtils.deleteDir(dir);
        }

      }
      saveCache(type, downloadList);
    }
  }

  public static void addDownload(DownloadFileInfo downloadFileInfo) {
    synchronized (DownloadedCache.class) {


      DownloadFileInfoList downloadList = getDownloadList(downloadFileInfo.getType());
      long aid = downloadFileInfo.getAid();
      long originId = downloadFileInfo.getOriginId();
      // aid plus originId identifies an entry; adding it again leaves the stored list untouched.
      for (DownloadFileInfo item : downloadList.list) {
        if (item.getAid() == aid && item.getOriginId() == originId) {
          TaggedLog.debugDefault("缓存已存在");
          return;
        }
      }
      downloadList.list.add(downloadFileInfo);
      saveCache(downloadFileInfo.getType(), downloadList);
    }
  }


  /**
   * static synchronized locks the DownloadedCache class, the same monitor that removeDownload
   * takes again; Java monitors are reentrant, so this nesting is allowed.
   */
  public static synchronized void removeLesson(AppLesson lesson) {
    removeDownload(lesson.lesson_category, lesson.parent_id, lesson.id);
  }

  public static synchronized void removeAsana(AsanasEntity asanasEntity) {
    removeDownload(100001, 0L, asanasEntity.id);
  }

  private static void removeDownload(int type, long aid, long originId) {
    synchronized (DownloadedCache.class) {

      DownloadFileInfoList list = getDownloadList(type);
      List<DownloadFileInfo> items = list.list;

      // 缓存中本来不存在
      if (items == null || items.isEmpty()) {
        // An empty cached list returns before any file is deleted, even if the folder exists on
        // disk.
        return;
      }

      for (Iterator<DownloadFileInfo> iterator = items.iterator(); iterator.hasNext(); ) {
        DownloadFileInfo item = iterator.next();
        if (aid == item.getAid() && originId == item.getOriginId()) {
          iterator.remove();
          break;
        }
      }
      // 删除视频文件所在的整个目录
      File downloadDir = DownloadPaths.getDownloadDir(type, aid, originId);
      if (downloadDir != null && downloadDir.exists()) {
        Logger.d("要删除的目录:%s", downloadDir.getAbsolutePath());
        FileUtils.deleteDir(downloadDir);
      }

      saveCache(type, list);
    }
  }


}
