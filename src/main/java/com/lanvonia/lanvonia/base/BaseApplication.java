package com.lanvonia.lanvonia.base;

import android.app.Application;
import android.content.Context;
import android.os.Environment;
import android.widget.Toast;

import com.alibaba.mobileim.YWIMKit;
import com.squareup.picasso.Picasso;
import com.lanvonia.lanvonia.bean.LiveShowBean;
import com.lanvonia.lanvonia.bean.message.McountMapBean;
import com.lanvonia.lanvonia.storage.CacheManager;
import com.lanvonia.lanvonia.storage.PrefsHelper;
import com.lanvonia.lanvonia.third.AnalyticsInit;
import com.lanvonia.lanvonia.third.DeepLinkRouter;
import com.lanvonia.lanvonia.third.SocialShareInit;
import com.lanvonia.lanvonia.upgrade.UpgradeLauncher;
import com.lanvonia.lanvonia.user.UserSession;
import com.lanvonia.lanvonia.wake.download.DownloadManager;
import com.lanvonia.lanvonia.wake.download.DownloadPaths;

import java.io.File;
import java.text.DecimalFormat;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The app's Application: shared loaders, folders, session flags and the start of the outside SDKs.
 */
public class BaseApplication extends Application {

    public static BaseApplication instance;
    public static Context appContext;

    /** "1" while MainActivity is alive, "0" otherwise; deep links wait while it is "0". */
    public static String pushState = "0";

    /** Playing on mobile data was allowed by the user. */
    public static boolean startupDone;
    public static boolean canPlayInMobile;
    public static boolean allowMobilePlay;

    /** record_address_state of the lesson being bought. */
    public static int startCount;
    public static int pay_success;

    public static String userId = "0";

    public static Picasso imageLoader;
    public static Picasso picasso;
    public static Executor executor;
    public static Config config;

    public YWIMKit imKit;
    public String lessonDir;
    public String downloadDir;
    public String lessonRootPath;
    public String imageDir;
    public PrefsHelper preferences;
    public LiveShowBean currentLive;

    private boolean thirdPartyStarted;

    public static Context getContext() {
        return appContext;
    }

    private static boolean glideTagIdSet;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appContext = getApplicationContext();
        com.lanvonia.interaction.AppInfo.setAppContext(this);
        config = new Config();
        com.blankj.utilcode.util.Utils.init(this);

        // Views that carry their own tag (the tidbit pages) keep it beside Glide's request. Glide
        // takes the tag id once per process.
        if (!glideTagIdSet) {
            glideTagIdSet = true;
            com.bumptech.glide.request.target.ViewTarget.setTagId(com.lanvonia.lanvonia.R.id.glide_tag);
        }
        picasso = Picasso.with(this);
        imageLoader = picasso;
        executor = Executors.newCachedThreadPool();

        preferences = PrefsHelper.getInstance();
        preferences.init(this);

        initDirs();
        DownloadPaths.initDirs();
        DownloadManager.init(this);
        com.lanvonia.download.manager.DownloadManager.getInstance().init(this);
        UpgradeLauncher.start(this);
        DeepLinkRouter.enableAutoSession(this);

        // Until the user has accepted the safety guide, the SDKs start from the splash screen.
        if (preferences.getInt("APPSAFETYGUIDE", 0) != 0) {
            initThirdPartySdks();
        }
    }

    private void initDirs() {
        File base = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                && getExternalFilesDir(null) != null ? getExternalFilesDir(null) : getFilesDir();
        // "video" is the old download folder: it is not created here, since LessonSyncTask takes
        // its presence at start for old downloads to migrate.
        File video = new File(base, "video");
        File images = new File(base, "images");
        images.mkdirs();
        lessonDir = video.getAbsolutePath();
        downloadDir = video.getAbsolutePath();
        lessonRootPath = video.getAbsolutePath();
        imageDir = images.getAbsolutePath();
    }

    /**
     * Starts the share and analytics SDKs and the Meizu store pay SDK. Runs once.
     */
    public void initThirdPartySdks() {
        if (thirdPartyStarted) {
            return;
        }
        thirdPartyStarted = true;
        SocialShareInit.initShare(this, "YOUR_UMENG_APP_KEY");
        AnalyticsInit.initAnalytics(this, "YOUR_HMT_APP_KEY");
        com.meizu.mstore.sdk.MzAppCenterPlatform.init(this, "YOUR_MEIZU_APP_KEY");
    }

    /**
     * Forgets the signed-in user: account, detail, token, sign and unread counts, here and in the cache.
     */
    public void clearUserCache() {
        userId = "0";
        UserSession session = UserSession.getInstance();
        session.setToken("");
        session.setUserSign("");
        session.setUserAccount(null);
        session.clearAccount();
        CacheManager cache = CacheManager.get(this);
        cache.remove("user_account_detail");
        cache.remove("mineOther");
        preferences.saveUnreadCounts(new McountMapBean());
    }

    public void logout() {
        pushState = "0";
        clearUserCache();
    }

    private File getImageCacheDir() {
        return new File(getCacheDir(), "picasso-cache");
    }

    private File getGlideCacheDir() {
        return new File(getCacheDir(), "image_manager_disk_cache");
    }

    private File getVideoCacheDir() {
        return new File(getCacheDir(), "video-cache");
    }

    public String getImageCacheSize() {
        return formatSize(dirSize(getImageCacheDir()) + dirSize(getGlideCacheDir()));
    }

    public String getVideoCacheSize() {
        return formatSize(dirSize(getVideoCacheDir()));
    }

    public void clearImageCache() {
        deleteContents(getImageCacheDir());
        deleteContents(getGlideCacheDir());
    }

    public void clearVideoCache() {
        deleteContents(getVideoCacheDir());
    }

    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    private static long dirSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += dirSize(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                deleteContents(child);
            }
            child.delete();
        }
    }

    private static String formatSize(long size) {
        DecimalFormat format = new DecimalFormat("0.00");
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return format.format(size / 1024.0) + "KB";
        } else if (size < 1024L * 1024 * 1024) {
            return format.format(size / (1024.0 * 1024)) + "MB";
        }
        return format.format(size / (1024.0 * 1024 * 1024)) + "GB";
    }

    /**
     * IM holder: the kit once signed in, and the toast and sign-in the IM screens use.
     */
    public static class Config {
        public YWIMKit imKit;
        public String imUserId;

        public void showToast(String text) {
            instance.showToast(text);
        }

        /**
         * Keeps the IM account; the kit stays null, as the IM service cannot be reached.
         */
        public void login(String userId, String password) {
            imUserId = userId;
            instance.imKit = imKit;
        }
    }
}
