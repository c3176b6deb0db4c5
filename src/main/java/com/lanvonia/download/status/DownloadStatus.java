/*
 * Download state codes shown in the UI, their display texts, and a failure check;
 * DownloadManager.getTaskStatus converts library states into these codes.
 */
package com.lanvonia.download.status;

import java.util.HashMap;
import java.util.Map;

public class DownloadStatus {

    /**
     * 空闲中
     */
    public static final int STATUS_IDLE = 0;

    /**
     * 等待中
     */
    public static final int STATUS_PENDING = 1;
    /**
     * 重试中
     */
    public static final int STATUS_RETRY = 9;
    /**
     * 下载中
     */
    public static final int STATUS_DOWNLOADING = 4;
    /**
     * 已完成
     */
    public static final int STATUS_COMPLETED = 5;
    /**
     * 已暂停
     */
    public static final int STATUS_PAUSED = 6;
    /**
     * 下载失败
     */
    public static final int STATUS_ERROR = 7;

    /**
     * 下载失败
     */
    public static final int STATUS_ERROR_UNKNOWN = 11;

    /**
     * Display text for each code. STATUS_IDLE and STATUS_RETRY have no entry, so getStatusText
     * returns an empty string for them, as it does for any unmapped code.
     */
    public static final Map<Integer, String> STATUS_TEXTS = new HashMap<Integer, String>();

    static {
        STATUS_TEXTS.put(STATUS_PENDING, "等待中");
        STATUS_TEXTS.put(STATUS_DOWNLOADING, "下载中");
        STATUS_TEXTS.put(STATUS_COMPLETED, "已完成");
        STATUS_TEXTS.put(STATUS_PAUSED, "已暂停");
        STATUS_TEXTS.put(STATUS_ERROR, "下载失败,点击重试");
        STATUS_TEXTS.put(STATUS_ERROR_UNKNOWN, "下载失败,点击重试");
    }

    public static String getStatusText(int status) {
        String statusText = STATUS_TEXTS.get(status);
        if (statusText == null) {
            statusText = "";
        }
        return statusText;
    }

    public static boolean  isFailed(int status) {
        // The literal 11 has the same value as STATUS_ERROR_UNKNOWN, so both error codes count as
        // failed, and both map to the same retry text.
        return status == STATUS_ERROR || status == 11;
    }
}
