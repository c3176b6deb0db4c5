/*
 * Detects screenshots by watching the internal and external image tables of the media store. On
 * each change, the matching MediaObserver queries the newest row on the main thread and passes its
 * path, time and size to handleNewImage, which filters it and reports it. startListen must run
 * before anything is reported, and stopListen unregisters both observers. The listener and the
 * last reported path are shared by both observers. So the same image seen through both tables, or
 * a change fired twice, is reported once, as long as no other screenshot came in between.
 */
package com.lanvonia.lanvonia.wake.screenshot;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import java.util.Locale;

/**
 * Watches the media store for new images and reports the ones that look like screenshots (a path
 * with a screenshot keyword, added in the last few seconds) to its listener, once each.
 */
public class ScreenshotListenManager {

    /**
     * Each keyword is matched as a substring of the lower-cased path, so any folder or file name
     * that contains one counts.
     */
    private static final String[] KEYWORDS = {"screenshot", "screen_shot", "screen-shot", "screen shot", "screencapture",
            "screen_capture", "screen-capture", "screen capture", "screencap", "screen_cap", "screen-cap", "screen cap", "截屏"};
    /**
     * The order matters: onChange reads these columns by index 0 to 3 as path, seconds added,
     * width and height.
     */
    private static final String[] COLUMNS = {MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns.DATE_ADDED,
            MediaStore.Images.ImageColumns.WIDTH, MediaStore.Images.ImageColumns.HEIGHT};
    /**
     * This is compared with DATE_ADDED, which is in seconds. An image added 10 seconds before the
     * check still passes (10 > 10 is false), while one added 11 seconds before is ignored.
     */
    private static final long MAX_AGE_SECONDS = 10;

    public interface OnScreenshotListener {
        void onScreenshot(String filepath, int width, int height);
    }

    private final Context context;
    private OnScreenshotListener listener;
    private ContentObserver internalObserver;
    private ContentObserver externalObserver;
    private String lastPath;

    private ScreenshotListenManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static ScreenshotListenManager create(Context context) {
        return new ScreenshotListenManager(context);
    }

    public void setListener(OnScreenshotListener listener) {
        this.listener = listener;
    }

    public void startListen() {
        // The observers post onChange on the main looper, so handleNewImage and lastPath are only
        // touched from that one thread.
        Handler handler = new Handler(Looper.getMainLooper());
        internalObserver = new MediaObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI, handler);
        externalObserver = new MediaObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, handler);
        context.getContentResolver().registerContentObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI, false, internalObserver);
        context.getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, false, externalObserver);
    }

    public void stopListen() {
        if (internalObserver != null) {
            context.getContentResolver().unregisterContentObserver(internalObserver);
            internalObserver = null;
        }
        if (externalObserver != null) {
            context.getContentResolver().unregisterContentObserver(externalObserver);
            externalObserver = null;
        }
    }

    void handleNewImage(String path, long dateAddedSeconds, int width, int height) {
        // lastPath is set only when an image is reported, so a rejected image never blocks a later
        // match on the same path.
        if (path == null || listener == null || path.equals(lastPath)) {
            return;
        }
        if (System.currentTimeMillis() / 1000 - dateAddedSeconds > MAX_AGE_SECONDS) {
            return;
        }
        String lower = path.toLowerCase(Locale.ROOT);
        for (String keyword : KEYWORDS) {
            if (lower.contains(keyword)) {
                lastPath = path;
                listener.onScreenshot(path, width, height);
                return;
            }
        }
    }

    private class MediaObserver extends ContentObserver {
        private final Uri uri;

        MediaObserver(Uri uri, Handler handler) {
            super(handler);
            this.uri = uri;
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            try (Cursor cursor = context.getContentResolver().query(uri, COLUMNS, null, null,
                    MediaStore.Images.ImageColumns.DATE_ADDED + " desc")) {
                if (cursor != null && cursor.moveToFirst()) {
                    handleNewImage(cursor.getString(0), cursor.getLong(1), cursor.getInt(2), cursor.getInt(3));
                }
            } catch (RuntimeException ignored) {
                // no permission to read the media store: nothing to report
            }
        }
    }
}
