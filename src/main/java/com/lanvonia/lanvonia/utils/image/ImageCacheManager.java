/*
 * Reports and clears Glide's picture caches for the whole app. getCacheSize adds up the files
 * under Glide's photo cache directory and formats the byte count for display. clearCache splits
 * its work by thread, because Glide clears memory only on the main thread and clears disk only off
 * it.
 */
package com.lanvonia.lanvonia.utils.image;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.format.Formatter;

import com.bumptech.glide.Glide;
import com.lanvonia.lanvonia.base.BaseApplication;
import com.lanvonia.lanvonia.utils.FileUtils2;

/**
 * Size and clearing of Glide's picture cache.
 */
public class ImageCacheManager {
    private static final ImageCacheManager INSTANCE = new ImageCacheManager();

    public static ImageCacheManager getInstance() {
        return INSTANCE;
    }

    public String getCacheSize(Context context) {
        return Formatter.formatFileSize(context, FileUtils2.getFileSize(Glide.getPhotoCacheDir(context)));
    }

    /** Clears the disk cache on the calling (background) thread and the memory cache on the main thread. */
    public void clearCache() {
        final Context context = BaseApplication.instance;
        if (context == null) return;
        // On the main thread the memory clear runs here and the disk clear goes to a new thread.
        // The other path does the reverse: it clears disk on the calling thread and posts the
        // memory clear to the main looper.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Glide.get(context).clearMemory();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Glide.get(context).clearDiskCache();
                }
            }).start();
            return;
        }
        Glide.get(context).clearDiskCache();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Glide.get(context).clearMemory();
            }
        });
    }
}
