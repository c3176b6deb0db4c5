// Stand-in for ThreadUtils (Aliyun short-video recorder demo; not served by any registry): runs work on a background thread.
package com.aliyun.video.common.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadUtils {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public static void runOnSubThread(Runnable runnable) {
        EXECUTOR.execute(runnable);
    }
}
