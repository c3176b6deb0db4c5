/*
 * Keeps DownloadFileInfo rows in the LitePal database and a static count of them in step, posting
 * a DownloadCountEvent on the default EventBus whenever that count changes. Saves skip any info
 * whose originId and type already exist, the mark methods write status codes to single rows, and
 * queries select rows by status, url or originId plus type. count is zero until refreshCount reads
 * the table; after that, saves and removals adjust it by hand rather than recounting.
 */
package com.lanvonia.lanvonia.wake.download;

import android.content.ContentValues;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.lanvonia.download.manager.DownloadManager;
import com.lanvonia.lanvonia.events.DownloadCountEvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 对下载文件的操作。
 * 【查询】
 * 【保存】
 * 【删除】
 * 【更新】
 */
public class DownloadFileManager {


    /**
     * Starts at 0 until refreshCount seeds it from the table; afterwards each save and removal
     * moves it by one.
     */
    public static int count;  //下载文件数量

    /**
     * 刷新数量
     */
    public static void refreshCount(){
        count = DataSupport.count(DownloadFileInfo.class);
    }


    /**
     * Returns false without touching count or the database when a row with the same originId and
     * type exists; otherwise sets status 1, bumps count, posts the new count and returns the
     * result of save().
     */
    public static boolean saveDownload(DownloadFileInfo info) {
        if (!isDownloaded(info)) {
            info.setStatus(1);
            count++;
            EventBus.getDefault().post(new DownloadCountEvent(count));
            //缓存数据
            return info.save();
        } else {
            return false;
        }
    }


    /**
     * Checks each info against the database, then posts one count event and writes the survivors
     * in a single saveAll; two entries in infos with the same pair both pass the check, because
     * nothing is stored until the end.
     */
    public static void saveDownloads(List<DownloadFileInfo> infos) {
        List<DownloadFileInfo> list = new ArrayList<>();
        for (DownloadFileInfo info : infos) {
            if (!isDownloaded(info)) {
                info.setStatus(1);
                count++;
                list.add(info);
            } else {
                continue;
            }
        }

        EventBus.getDefault().post(new DownloadCountEvent(count));
        //缓存数据
        DataSupport.saveAll(list);
    }


    /**
     * 是否已下载。
     *
     * @param info 按 originId 和 type 查询
     * @return 已存在返回true，否则返回false。
     */
    public static boolean isDownloaded(final DownloadFileInfo info) {
        return DataSupport.isExist(DownloadFileInfo.class, "originId = ? and type = ?"
                , String.valueOf(info.getOriginId()), String.valueOf(info.getType()));
    }


    /**
     * 移除下载项。
     */
    public static void removeDownload(@NonNull DownloadFileInfo info) {
        count--;
        EventBus.getDefault().post(new DownloadCountEvent(count));
        info.delete();
    }

    /**
     * 清除下载。
     */
    public static void clearAll() {
        // count is reset before the bulk delete and posted after it, so listeners receive zero.
        count = 0;
        DataSupport.deleteAll(DownloadFileInfo.class);
        EventBus.getDefault().post(new DownloadCountEvent(count));
    }

    /**
     * Deletes each row and decrements per item, then posts once for the whole batch.
     */
    public static void removeDownloads(List<DownloadFileInfo> toDLs) {
        for (DownloadFileInfo data : toDLs) {
            data.delete();
            count--;
        }

        EventBus.getDefault().post(new DownloadCountEvent(count));
    }

    /**
     * Only entries of type 0 are acted on: their url and DownloadPaths.getDownloadPath(df) go to
     * DownloadManager.clearTask before removeDownload drops the row and posts a count; other
     * entries are left as they are.
     */
    public static void deleteDownloads(List<DownloadFileInfo> list) {
        for (DownloadFileInfo df : list) {
            if (df.getType() == 0) {
                DownloadManager.getInstance().clearTask(df.getUrl(), DownloadPaths.getDownloadPath(df));
                removeDownload(df);
                df.delete();
            }
        }
        EventBus.getDefault().post(new DownloadCountEvent(count));
    }


    /**
     * 标记下载状态为 失败。
     */
    public static void markFailed(DownloadFileInfo mDownloadFileInfo) {
        // The mark methods set status on the object and write it back with update(id), so the info
        // must already carry the id of its stored row.
        mDownloadFileInfo.setStatus(6).update(mDownloadFileInfo.getId());
    }

    public static void markReady(DownloadFileInfo dfi) {
        dfi.setStatus(1).update(dfi.getId());
    }

    public static void markPaused(DownloadFileInfo dfi) {
        dfi.setStatus(11).update(dfi.getId());
    }

    public static void markCanceled(DownloadFileInfo info) {
        info.setStatus(7).update(info.getId());
    }


    /**
     * 查询状态为 1 或 4 的下载项。
     */
    public static List<DownloadFileInfo> findActive() {
       return DataSupport.where("status = ? or status = ?",
                String.valueOf(1), String.valueOf(4))
                .find(DownloadFileInfo.class);
    }

    /**
     * Loads every matching row and takes the list size rather than running a count query.
     */
    public static int countWaiting(){
        return DataSupport.where("status = ?",String.valueOf(1))
               .find(DownloadFileInfo.class).size();
    }

    public static int countPaused(){
        return DataSupport.where("status = ?",String.valueOf(4))
               .find(DownloadFileInfo.class).size();
    }


    /**
     * Sets status 6 on every row in the table in one update, not only the active ones.
     */
    public static void markAllFailed() {
        ContentValues values = new ContentValues();
        values.put("status", 6);
        DataSupport.updateAll(DownloadFileInfo.class, values);
    }

    public static List<DownloadFileInfo> findAllDownloads() {
        return DataSupport.findAll(DownloadFileInfo.class);
    }

    /**
     * 找到一个等待中的下载。
     * @return 如果不存在等待中的下载就返回Null。
     */
    @Nullable
    public static DownloadFileInfo findFirstWaiting() {
        // Returns whichever status-1 row the query yields first; no ordering is applied.
        return DataSupport.where("status = ?"
                ,String.valueOf(1))
                .findFirst(DownloadFileInfo.class);
    }

    /**
     * Same key as isDownloaded, but returns the row itself, or null when none matches.
     */
    @Nullable
    public static DownloadFileInfo findByOriginAndType(long id, int t) {
       return DataSupport.where("originId = ? and type = ?"
                        ,String.valueOf(id), String.valueOf(t))
                        .findFirst(DownloadFileInfo.class);
    }


    @Nullable
    public static DownloadFileInfo findByUrl(String url) {
        //根据url查询对应的对象。
        return DataSupport.where("url = ?",url).findFirst(DownloadFileInfo.class);
    }
}
