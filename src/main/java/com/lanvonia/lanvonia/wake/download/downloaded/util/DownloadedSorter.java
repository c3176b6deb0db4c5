/*
 * Orders download groups, each a key mapped to a list of files, newest first by the download time
 * of the first file in each list. The result is a LinkedHashMap, so iterating it keeps that order.
 */
package com.lanvonia.lanvonia.wake.download.downloaded.util;

import com.lanvonia.lanvonia.wake.download.DownloadFileInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 按照文件的下载时间进行排序
 */
public class DownloadedSorter {
    /**
     * 按照每组第一个文件的下载时间倒序排序
     */
    public static Map<Long, List<DownloadFileInfo>> sortByDownloadTime(Map<Long, List<DownloadFileInfo>> map) {
        Map<Long, List<DownloadFileInfo>> sortedMap = new LinkedHashMap<>();

        // Null or empty input yields an empty map rather than null.
        if (map == null || map.isEmpty()) return sortedMap;
        List<Map.Entry<Long, List<DownloadFileInfo>>> list = new ArrayList<>(map.entrySet());

        Collections.sort(list, new Comparator<Map.Entry<Long, List<DownloadFileInfo>>>() {
            @Override
            public int compare(Map.Entry<Long, List<DownloadFileInfo>> o1, Map.Entry<Long, List<DownloadFileInfo>> o2) {
                // The operands are swapped, o2 before o1, to sort in descending order. Example:
                // first files timed 100 and 200 compare as 200 against 100, giving 1, so the 200
                // group comes first. Every list must hold at least one file, or get(0) throws.
                long time_1 = o2.getValue().get(0).getDownlownedTime();
                long time_2 = o1.getValue().get(0).getDownlownedTime();
                return (time_1 < time_2) ? -1 : (time_1 == time_2 ? 0 : 1);
            }
        });
        // Insertion into the LinkedHashMap fixes the sorted order; groups with equal times keep
        // their original relative order because Collections.sort is stable.
        for (Map.Entry<Long, List<DownloadFileInfo>> entry : list) {
            sortedMap.put(entry.getKey(), entry.getValue());
        }
        return sortedMap;
    }
}
