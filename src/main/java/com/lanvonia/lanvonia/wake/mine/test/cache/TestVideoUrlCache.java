/*
 * Keeps the list of test video URLs as one comma-joined preference string under "test_video_urls",
 * through a lazily created single instance. isUrlListChanged compares a new list with the stored
 * one, and saveUrls writes only when they differ. getUndownloadedUrls reports which URLs have no
 * local file yet.
 */
package com.lanvonia.lanvonia.wake.mine.test.cache;

import android.text.TextUtils;

import com.lanvonia.lanvonia.storage.PrefsHelper;
import com.lanvonia.lanvonia.wake.download.DownloadPaths;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class TestVideoUrlCache {
    private static TestVideoUrlCache instance;
    private PrefsHelper prefs;

    private TestVideoUrlCache() {
        prefs = PrefsHelper.getInstance();
    }

    public static TestVideoUrlCache getInstance() {
        if (instance == null) {
            instance = new TestVideoUrlCache();
        }
        return instance;
    }

    public List<String> getCachedUrls() {
        List<String> result = new ArrayList<>();
        String urls = prefs.getString("test_video_urls", "");
        if (!TextUtils.isEmpty(urls)) {
            // String.split drops trailing empty strings, so the stored "a,b," reads back as [a,
            // b].
            String[] split = urls.split(",");
            result = new ArrayList<>(Arrays.asList(split));
        }
        return result;
    }

    public boolean isUrlListChanged(List<String> newUrls) {
        // An empty new list counts as unchanged, so saveUrls never overwrites the stored list with
        // nothing.
        if (newUrls.isEmpty()) {
            return false;
        }
        List<String> cachedUrls = getCachedUrls();
        if (cachedUrls.isEmpty()) {
            return true;
        }
        // Both lists are sorted in place, which reorders the caller's list. The comparison ignores
        // order but still counts duplicates.
        Collections.sort(newUrls);
        Collections.sort(cachedUrls);
        return !newUrls.equals(cachedUrls);
    }

    /**
     * 获取未下载过的视频url
     */
    public List<String> getUndownloadedUrls(List<String> urls) {
        List<String> result = new ArrayList<>();
        for (String url : urls) {
            // The file name is the text after the last "/". With no slash, lastIndexOf returns -1
            // and the whole URL is used.
            String urlFile = url.substring(url.lastIndexOf("/") + 1);
            File file = DownloadPaths.getTestVideoFile(urlFile);
            if (file == null || !file.exists()) {
                result.add(url);
            }
        }
        return result;
    }

    public void saveUrls(List<String> list) {
        if (list.size() <= 0) {
            return;
        }
        // The stored string ends with a comma, so [a, b] is saved as "a,b,".
        if (isUrlListChanged(list) && list.size() > 0) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < list.size(); i++) {
                sb.append(list.get(i) + ",");
            }
            prefs.putValue("test_video_urls", sb.toString());
        }
    }
}
