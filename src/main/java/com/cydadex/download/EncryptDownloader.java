/*
 * Copies a folder of app assets, subfolders included, onto external storage on a new worker
 * thread, then posts success or failure to a callback on the main thread. init starts the copy.
 * copyAssetDir walks the asset tree recursively and returns how many files it wrote. notifyResult
 * posts the outcome, and drops it if release() has run or no callback is set. One lazily built
 * instance holds the application context, and a callback must be set before the posted result
 * runs, or the result is not heard.
 */
package com.cydadex.download;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Prepares the encrypted-download setup of the video player: copies the asset folder given to
 * init (the secret image encryptedApp.dat) into a folder on external storage, on a worker
 * thread, and reports the outcome on the main thread.
 */
public class EncryptDownloader {
    /**
     * Created lazily on the first getInstance call; the method is synchronized, so two threads
     * cannot each build one.
     */
    private static EncryptDownloader instance;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private DownloadCallback downloadCallback;
    private volatile boolean released;

    private EncryptDownloader(Context context) {
        // Keeping the application context means the long-lived singleton never holds on to an
        // Activity.
        this.context = context.getApplicationContext();
    }

    /**
     * Only the first caller's context is used; later arguments are ignored once the instance
     * exists.
     */
    public static synchronized EncryptDownloader getInstance(Context context) {
        if (instance == null) {
            instance = new EncryptDownloader(context);
        }
        return instance;
    }

    /**
     * Copies assets/assetDirName into externalStorage/targetDirName.
     */
    public EncryptDownloader init(final String assetDirName, final String targetDirName) {
        // Clears an earlier release() so that the result of this new copy is delivered again.
        released = false;
        // Each init starts its own thread, so two calls run two copies side by side.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    File target = new File(Environment.getExternalStorageDirectory(), targetDirName);
                    int copied = copyAssetDir(context.getAssets(), assetDirName, target);
                    // A count of zero, for example from an empty or unlisted asset folder, is
                    // reported as a failure rather than a success.
                    if (copied == 0) {
                        notifyResult(false, "no asset files in " + assetDirName);
                    } else {
                        notifyResult(true, null);
                    }
                } catch (IOException e) {
                    notifyResult(false, e.getMessage());
                }
            }
        }, "EncryptDownloader").start();
        // Returns at once, before the copy finishes; the outcome arrives later through the
        // callback.
        return this;
    }

    private static int copyAssetDir(AssetManager assets, String assetDir, File targetDir) throws IOException {
        String[] names = assets.list(assetDir);
        // A null or empty listing returns 0 here, before any target folder is created.
        if (names == null || names.length == 0) {
            return 0;
        }
        if (!targetDir.exists() && !targetDir.mkdirs()) {
            throw new IOException("cannot create " + targetDir);
        }
        int copied = 0;
        for (String name : names) {
            String assetPath = assetDir + "/" + name;
            // A path whose listing has entries is copied as a subfolder into a matching directory;
            // otherwise it is opened and copied as a single file.
            String[] children = assets.list(assetPath);
            if (children != null && children.length > 0) {
                copied += copyAssetDir(assets, assetPath, new File(targetDir, name));
                continue;
            }
            InputStream in = assets.open(assetPath);
            OutputStream out;
            try {
                out = new FileOutputStream(new File(targetDir, name));
            } catch (IOException e) {
                in.close();
                throw e;
            }
            try {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            } finally {
                in.close();
                out.close();
            }
            // Only files are counted, so a folder holding 2 files and a subfolder with 3 more
            // returns 5.
            copied++;
        }
        return copied;
    }

    private void notifyResult(final boolean success, final String msg) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The callback is read once into a local, so a release() between the check and the
                // call cannot leave it null.
                DownloadCallback callback = downloadCallback;
                // Results that arrive after release() are dropped without calling anything.
                if (released || callback == null) {
                    return;
                }
                if (success) {
                    callback.onUnzipSuccess();
                } else {
                    callback.onUnzipFail(msg);
                }
            }
        });
    }

    public void setDownloadCallback(DownloadCallback downloadCallback) {
        this.downloadCallback = downloadCallback;
    }

    /**
     * Does not stop a copy already running; it only keeps that copy's result from being delivered.
     */
    public void release() {
        released = true;
        downloadCallback = null;
    }

    public interface DownloadCallback {
        void onUnzipSuccess();

        void onUnzipFail(String msg);
    }
}
