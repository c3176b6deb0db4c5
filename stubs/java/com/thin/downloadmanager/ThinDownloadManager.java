// Stand-in for ThinDownloadManager (not on Maven Central): a download queue; only cancelAll() is used, which stops
// every download this instance runs (a new instance runs none).
package com.thin.downloadmanager;

import java.util.ArrayList;
import java.util.List;

public class ThinDownloadManager {
    private final List<Thread> running = new ArrayList<>();

    public synchronized void cancelAll() {
        for (Thread thread : running) {
            thread.interrupt();
        }
        running.clear();
    }
}
