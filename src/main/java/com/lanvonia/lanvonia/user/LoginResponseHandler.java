/*
 * Takes a login response and spreads its parts across local storage: the session token and
 * signature go to UserSession, server app settings go to PrefsHelper and AppInfoMapCache, ad
 * metadata goes to preferences, and ad images and videos are downloaded into DownloadPaths by
 * AsyncTasks. processLoginResp fixes the order and stops early when the response has no user or no
 * other block. Image download results reach the optional Callback2. processNewAdInBackground runs
 * handleNewAd on a new thread with its own handler. Cached file names are the text after the last
 * slash of each URL.
 */
package com.lanvonia.lanvonia.user;

import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.blankj.utilcode.util.Utils;
import com.lanvonia.lanvonia.base.BaseApplication;
import com.lanvonia.lanvonia.bean.ad.AppAd;
import com.lanvonia.lanvonia.bean.ad.NewAppAd;
import com.lanvonia.lanvonia.bean.message.McountMapBean;
import com.lanvonia.lanvonia.bean.user.AppInfoMap;
import com.lanvonia.lanvonia.bean.user.LoginBean;
import com.lanvonia.lanvonia.bean.user.LoginResp;
import com.lanvonia.lanvonia.bean.user.UserAccount;
import com.lanvonia.lanvonia.http.HttpClient;
import com.lanvonia.lanvonia.net.callback.AppConfig;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.storage.PrefsHelper;
import com.lanvonia.lanvonia.utils.FileUtils2;
import com.lanvonia.lanvonia.utils.MeiqiaUtils;
import com.lanvonia.lanvonia.utils.StringUtils2;
import com.lanvonia.lanvonia.wake.coupon.bean.BonusPackage;
import com.lanvonia.lanvonia.wake.download.DownloadPaths;
import com.lanvonia.lanvonia.wake.liveyoga.LiveApiHelper;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import okhttp3.Response;

import okio.BufferedSink;
import okio.Okio;

/**
 * 登录接口返回数据后，对其他数据的处理
 */
public class LoginResponseHandler {

    private PrefsHelper prefs = PrefsHelper.getInstance();

    /**
     * Receives image download outcomes; handlers created by onLogin never set it, so their
     * downloads report nothing.
     */
    private Callback2 callback;
    public void setCallback(Callback2 callback) {
        this.callback = callback;
    }

    /**
     * Clears the registering flag before processing; each call uses a fresh handler that has no
     * callback.
     */
    public static void onLogin(LoginResp loginResp) {
        AppConfig.registering = false;
        new LoginResponseHandler().processLoginResp(loginResp);
    }

    public void processLoginResp(LoginResp loginResp) {
        // save token, usersign
        UserSession.getInstance().saveLogin(loginResp);
        UserSession.getInstance().setToken(loginResp.token);
        UserSession.getInstance().setUserSign(loginResp.usersig);
        // The token, signature and login are saved even when user is null; in that case no alias,
        // account, app-info or ad work happens.
        if (loginResp.user == null) {
            return;
        }
        onAccountUpdated(loginResp.user);

        setJPushAlias(loginResp.user);
        handleAccount(loginResp.user);

        LoginBean loginBean = loginResp.other;
        if (loginBean == null) {
            return;
        }
        saveAppInfo(loginBean.appInfoMap);
        handleKaipingAd(loginBean.kaipingAd); // 开屏广告

        saveMessageCount(loginBean.new_message_count_map);
        saveRegistering(loginBean.is_registering);

        handleHomeAds(loginBean.homeAds);

        // The list is filtered in place, so the LoginBean saved at the end keeps only the bonus
        // packages whose isShown is true.
        List<BonusPackage> bonusPackage = loginBean.bonusPackage;
        removeUnshownBonus(bonusPackage);

        prefs.putValue("other_lesson_amount", loginBean.lessonBsAmount);

        // Saved last, after removeUnshownBonus has already changed loginBean.bonusPackage.
        LoginCache.saveLogin(loginBean);
    }

    private void removeUnshownBonus(List<BonusPackage> bonusPackage) {
        if (bonusPackage == null || bonusPackage.isEmpty()) {
            return;
        }
        // Removing through the iterator avoids ConcurrentModificationException; the list must be
        // mutable.
        Iterator<BonusPackage> iterator = bonusPackage.iterator();
        while (iterator.hasNext()) {
            BonusPackage next = iterator.next();
            if (!next.isShown()) {
                iterator.remove();
            }
        }
    }

    private void handleHomeAds(List<AppAd> homeAds) {

        // Only the first home ad is used; any others in the list are ignored.
        if (homeAds != null && !homeAds.isEmpty()) {
            handleHomeAd(homeAds.get(0));
            return;
        }
        // homeads == null or size == 0 删除首页广告缓存的图片
        String homeAdName = prefs.getString2("home_ad_name", "");
        // The stored name is cleared before the file is deleted, so the record is gone even if the
        // delete fails.
        prefs.putValue("home_ad_name", "");

        if (homeAdName.equals("")) {
            return;
        }
        File adImageFile = DownloadPaths.getImageFile(homeAdName.substring(homeAdName.lastIndexOf("/") + 1));

        if (adImageFile.exists()) {
            adImageFile.delete();
        }

    }

    private void saveRegistering(int isRegistering) {
        // Only the value 1 writes the flag; any other value leaves an earlier 1 in place.
        if (isRegistering == 1) {
            prefs.putValue("sp_user_registerting", 1);
        }
    }

    private void saveAppInfo(AppInfoMap appInfoMap) {
        if (appInfoMap == null) {
            return;
        }

        prefs.putValue("APP_VERSION_ON_SERVER", appInfoMap.android_version);
        prefs.putValue("APP_NEW_VERSION_APK_URL", appInfoMap.android_apk_url);
        prefs.putValue("APP_NEW_VERSION_FORCEUPDATE", appInfoMap.android_force_update);

        prefs.putValue("APP_SUPPORT_HTTPDNS_SWITCH", appInfoMap.support_httpdns);
        prefs.putValue("APP_QRCODE_HIDE", appInfoMap.qrcode_hide);

        // Only the exact string "1" turns HttpDns on; anything else, including null, turns it off.
        HttpClient.needHttpDns = "1".equals(appInfoMap.support_httpdns);

        // 缓存下来
        AppInfoMapCache.getInstance().setAppInfoMap(appInfoMap);
    }

    /**
     * Called with true only when an image download succeeded; false also covers no picture, an
     * existing file, or a failed download.
     */
    public interface Callback2 {
        void onResult(boolean isPicDownloaded);
    }
    private void handleHomeAd(AppAd homeAd) {
        if (homeAd == null) {
            return;
        }
        prefs.putValue("home_ad_bean", GsonHolder.GSON.toJson(homeAd));//缓存图片链接和地址
        String homeAdName = prefs.getString2("home_ad_name", "");//原先图片文件名

        String imgUrl = homeAd.ad_pic_url;
        String curFilename = "";
        if (StringUtils2.isNotEmpty(imgUrl))
            curFilename = imgUrl.substring(imgUrl.lastIndexOf("/") + 1);

        String origFilename = "";
        if (StringUtils2.isNotEmpty(homeAdName))
            origFilename = homeAdName.substring(homeAdName.lastIndexOf("/") + 1);

        // Full URLs are compared, because home_ad_name stores the URL rather than the file name. A
        // changed URL is recorded and downloaded; an empty new URL is recorded but nothing is
        // fetched.
        if (!homeAdName.equals(imgUrl)) {//图片文件名与缓存的图片文件名不一致，重新下载
            prefs.putValue("home_ad_name", imgUrl);
            if (StringUtils2.isNotEmpty(imgUrl)) {
                new DownloadAdTask().execute(imgUrl, curFilename);
            }
        } else { //图片文件名与缓存地址一致，但图片文件不存在，则重新下载
            // For an unchanged URL, the image is fetched again only when the file named by the
            // stored URL is missing.
            if (StringUtils2.isNotEmpty(imgUrl) && StringUtils2.isNotEmpty(origFilename)
                    && !DownloadPaths.getImageFile(origFilename).exists()) {
                new DownloadAdTask().execute(imgUrl, curFilename);
            }
        }

        resetHomeAdWatched(homeAd);//如果不同广告，重置弹出框次数
    }

    private void resetHomeAdWatched(AppAd homeAd) {
        // 重置显示次数
        String home_ad_watched = prefs.getString2("home_ad_watched", "");
        if (TextUtils.isEmpty(home_ad_watched)) {
            return;
        }
        String[] splits = home_ad_watched.split(",");
        boolean isSame_id = false;
        for (int i = 0; i < splits.length; i++) {
            if (splits[i].equals(String.valueOf(homeAd.id))) {
                isSame_id = true;
                break;
            }
        }

        if (!isSame_id) { // 与缓存的id不同，清空次数
            PrefsHelper.getInstance().removeValue("home_ad_watched");
        }
    }

    /**
     * Each call builds its own handler, so the callback is tied to this ad alone, and the
     * file-existence checks in handleNewAd run off the calling thread.
     */
    public static void processNewAdInBackground(final NewAppAd ad, final Callback2 callback2) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                LoginResponseHandler handler = new LoginResponseHandler();
                handler.setCallback(callback2);
                handler.handleNewAd(ad);
            }
        }).start();
    }

    public void handleNewAd(NewAppAd ad) {
        if (ad == null) {
            return;
        }
        // 判断广告地址是否有变化
        String oldAdH5Url = prefs.getString2("AD_H5_URL", "");
        // 判断 布局类型
        if (ad.ad_layout_type == 1) {
            if (StringUtils2.isNotEmpty(ad.ad_pic_url_2)) {
                downloadAdPic(ad.ad_pic_url_2); // 下载广告资源 非h5的
            }else if (callback != null){
                callback.onResult(false); // 无图片
            }
        } else if (ad.ad_layout_type == 2) {
            if (StringUtils2.isNotEmpty(ad.ad_vedio_url)) {
                downloadVideo(ad.ad_vedio_url); // 下载广告视频
            }
        } else if (ad.ad_layout_type == 3) {
            if (StringUtils2.isNotEmpty(ad.ad_pic_url_2)) {
                downloadAdPic(ad.ad_pic_url_2);
            }
            if (StringUtils2.isNotEmpty(ad.ad_vedio_url)) {
                downloadVideo(ad.ad_vedio_url);
            }
        }

        // AD_H5_URL is shared with handleKaipingAd, so whichever ad is processed last sets it.
        if (!oldAdH5Url.equals(ad.ad_redirect_url)) {
            prefs.putValue("AD_H5_URL", ad.ad_redirect_url);
        }
    }

    /**
     * Follows the same layout rules as handleNewAd for the splash ad, but never reports a missing
     * picture to the callback.
     */
    private void handleKaipingAd(AppAd kaipingAd) {
        if (kaipingAd == null) {
            return;
        }

        // 判断广告地址是否有变化
        String oldAdH5Url = prefs.getString2("AD_H5_URL", "");
        // 判断 布局类型
        if (kaipingAd.ad_layout_type == 1) {
            if (StringUtils2.isNotEmpty(kaipingAd.ad_pic_url_2)) {
                downloadAdPic(kaipingAd.ad_pic_url_2); // 下载广告资源 非h5的
            }
        } else if (kaipingAd.ad_layout_type == 2) {
            if (StringUtils2.isNotEmpty(kaipingAd.ad_vedio_url)) {
                downloadVideo(kaipingAd.ad_vedio_url); // 下载广告视频
            }
        } else if (kaipingAd.ad_layout_type == 3) {
            if (StringUtils2.isNotEmpty(kaipingAd.ad_pic_url_2)) {
                downloadAdPic(kaipingAd.ad_pic_url_2);
            }
            if (StringUtils2.isNotEmpty(kaipingAd.ad_vedio_url)) {
                downloadVideo(kaipingAd.ad_vedio_url);
            }
        }
        if (!oldAdH5Url.equals(kaipingAd.ad_redirect_url)) {
            prefs.putValue("AD_H5_URL", kaipingAd.ad_redirect_url);
        }
    }

    /**
     * 启动App下载 广告图片任务
     *
     * @param picUrl 图片Url 网络地址
     */
    private void downloadAdPic(String picUrl) {
        //判断地址对应的图片文件是否存在，不存在开启任务下载
        String filename = picUrl.substring(picUrl.lastIndexOf("/") + 1);
        // When the file already exists, no task starts and the callback gets false at once on the
        // calling thread.
        if (!DownloadPaths.getImageFile(filename).exists()) {
            new DownloadAdTask().execute(picUrl, filename);
        } else {
            if (callback != null) {
                callback.onResult(false); // 已有图片
            }
        }
    }

    /**
     * 下载广告视频任务
     *
     * @param videoUrl 视频Url 网络地址
     */
    private void downloadVideo(String videoUrl) {
        //判断地址对应的文件是否存在，不存在则开启下载任务
        String filename = videoUrl.substring(videoUrl.lastIndexOf("/") + 1);
        // Video downloads never notify the callback, whether they are skipped or started.
        if (!DownloadPaths.getVideoFile(filename).exists()) {
            new DownloadFileTask().execute(videoUrl, filename);
        }
    }

    /**
     * 下载广告视频
     */
    class DownloadFileTask extends AsyncTask<String, Integer, Boolean> {

        /**
         * Copies the URL's stream into the video file in 1024-byte chunks; returns true only when
         * the whole copy finished without an exception.
         */
        protected Boolean doInBackground(String... strs) {
            String url = strs[0];
            String filename = strs[1];

            InputStream in = null;
            OutputStream out = null;
            File videoFile = null;
            try {
                URL adUrl = new URL(url);
                adUrl.openConnection().connect();
                in = new BufferedInputStream(adUrl.openStream(), 8192);

                videoFile = DownloadPaths.getVideoFile(filename);
                // Creates the video directory on first use.
                if (!videoFile.getParentFile().exists()) {
                    videoFile.getParentFile().mkdirs();
                }
                out = new FileOutputStream(videoFile);

                byte[] buf = new byte[1024];
                while (true) {
                    int len = in.read(buf);
                    if (len == -1) {
                        break;
                    }

                    out.write(buf, 0, len);
                }

                out.flush();
                out.close();
                in.close();
            } catch (Exception e) {
                e.printStackTrace();
                // out is non-null only once the file has been opened, so only then is there a
                // partial file to delete; failures before that point leave no file behind.
                if (out != null) {
                    closeQuietly(out);
                    videoFile.delete();
                }
                return false;
            } finally {
                // Closes both streams again; closeQuietly skips nulls and swallows errors, so
                // closing an already closed stream here is harmless.
                closeQuietly(in);
                closeQuietly(out);
            }

            return true;
        }
    }

    /**
     * 下载广告图片
     */
    class DownloadAdTask extends AsyncTask<String, Void, Boolean> {

        @Override
        protected Boolean doInBackground(String... params) {
            return downloadAdFile(params);
        }

        //return true 下载成功  false 下载失败
        protected Boolean downloadAdFile(String... strs) {
            String url = strs[0];
            String filename = strs[1];

            try {
                // Removes any leftover temp file before downloading, so the new content does not
                // land on old data.
                FileUtils2.deleteFile(DownloadPaths.getImageFile(filename + ".temp").getAbsolutePath());

                Response resp = HttpClient.get2().url(url).build().execute();
                BufferedSink sink = null;
                try {
                    // Responses outside the 2xx range write nothing and return false.
                    if (resp.isSuccessful()) {
                        File imageFile = DownloadPaths.getImageFile(filename + ".temp"); // 下载过程中先存为临时文件
                        sink = Okio.buffer(Okio.sink(imageFile));
                        sink.writeAll(resp.body().source());
                        sink.close();
                        // 下载成功后改名
                        imageFile.renameTo(DownloadPaths.getImageFile(filename));
                        return true;
                    } else {
                        return false;
                    }
                } finally {
                    // Closes the sink again in case writeAll threw before its own close; the
                    // response is closed on every path.
                    closeQuietly(sink);
                    closeQuietly(resp);
                }
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean bool) {
            onDownloadFinished(bool);
        }

        protected void onDownloadFinished(Boolean bool) {
            if (callback != null){
                callback.onResult(bool); //下载图片完成
            }
        }
    }

    /**
     * set alias for jpush
     */
    private void setJPushAlias(UserAccount user) {
        // On devices whose Build.BRAND equals this literal, ignoring case, the alias is set to an
        // empty string instead of the user's uuuid. In both branches the result callback does
        // nothing.
        if (Build.BRAND.equalsIgnoreCase("xiaomi")) { // 小米
            JPushInterface.setAlias(BaseApplication.instance, "",
                    new TagAliasCallback() {
                        @Override
                        public void gotResult(int code, String alias, Set<String> tags) {
                        }
                    });
            return;
        }
        JPushInterface.setAlias(BaseApplication.instance, user.uuuid,
                new TagAliasCallback() {
                    @Override
                    public void gotResult(int code, String alias, Set<String> tags) {
                    }
                });
    }

    private void handleAccount(UserAccount account) {
        if (account == null) {
            return;
        }
        // Passes the account's uuuid and security key to LiveApiHelper, then calls
        // MeiqiaUtils.logoutMeiqia with the app context.
        LiveApiHelper.loginPelvador(account.uuuid, account.u_security_key, false);
        MeiqiaUtils.logoutMeiqia(Utils.getApp());
    }

    // 保存未读消息
    public void saveMessageCount(McountMapBean new_message_count_map) {
        if (new_message_count_map == null) {
            return;
        }
        prefs.saveUnreadCounts(new_message_count_map);
    }

    /**
     * Swallows close errors, so cleanup in the finally blocks cannot replace the result already
     * chosen.
     */
    private static void closeQuietly(Closeable c) {
        if (c == null) {
            return;
        }
        try {
            c.close();
        } catch (Exception ignored) {
        }
    }

    private void handleStringValue(String str) {}

    private void onAccountUpdated(UserAccount user) {}
}
