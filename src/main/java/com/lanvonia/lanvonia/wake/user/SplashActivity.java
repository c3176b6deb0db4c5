/*
 * Runs the app's startup sequence and ends by starting ADActivity. Control goes from onCreate to
 * the safety-guide check, which may detour through OverpageActivity and onActivityResult. It then
 * reaches proceed, which prepares folders, the database and deep links and rewrites cached
 * download lists. Next comes either a LessonSyncTask or checkForceUpgrade, then a device report
 * for logged-in users only, and finally ad selection. Ads come from the cached "app_advo_List"
 * while it still holds an unexpired entry, otherwise from TrackingApi.requestAds; each ad path
 * ends in openAd, which launches ADActivity and finishes this screen.
 */
package com.lanvonia.lanvonia.wake.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orhanobut.logger.LogLevel;
import com.orhanobut.logger.Logger;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseApplication;
import com.lanvonia.lanvonia.base.BaseAppCompatActivity;
import com.lanvonia.lanvonia.bean.ad.NewAdBean;
import com.lanvonia.lanvonia.bean.ad.NewAppAd;
import com.lanvonia.lanvonia.bean.user.LoginResp;
import com.lanvonia.lanvonia.http.HttpClient;
import com.lanvonia.lanvonia.api.DeviceApi2;
import com.lanvonia.lanvonia.api.TrackingApi;
import com.lanvonia.lanvonia.net.callback.ApiCallback;
import com.lanvonia.lanvonia.net.callback.ApiException;
import com.lanvonia.lanvonia.net.callback.ApiNewCallback;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.storage.CacheReader;
import com.lanvonia.lanvonia.storage.CacheStore;
import com.lanvonia.lanvonia.third.DeepLinkRouter;
import com.lanvonia.lanvonia.upgrade.LessonSyncTask;
import com.lanvonia.lanvonia.user.LoginResponseHandler;
import com.lanvonia.lanvonia.user.UserSession;
import com.lanvonia.lanvonia.utils.FileUtils2;
import com.lanvonia.lanvonia.utils.ListUtils;
import com.lanvonia.lanvonia.wake.download.DownloadPaths;
import com.lanvonia.lanvonia.wake.download.downloaded.entity.DownloadFileInfoList;
import com.lanvonia.lanvonia.wake.user.login.history.LoginHistory;
import com.zxinsight.MLink;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.litepal.tablemanager.Connector;

/**
 * 启动页面
 * <p/>
 * 快速登录：已登录则先上报设备信息，然后进入广告<p/>
 * 广告缓存：有则展示，无则获取<p/>
 */
public class SplashActivity extends BaseAppCompatActivity {


    public static final String TAG = SplashActivity.class.getSimpleName();
    public static final String AD_ACTION = "com.lanvonia.action.ad";
    /**
     * Set in initFoldersAndDatabase, so it stays null until proceed has run at least once in the
     * process.
     */
    public static String editPath;
    public static String watermarkPath;

    /**
     * Five lists are kept under this prefix, with the suffixes "100001", "0", "3", "2" and "4";
     * see rewriteDownloadedLists.
     */
    private static final String DOWNLOADED_PREFIX = "downlowned_";  //已下载课程列表缓存key前缀

    @BindView(R.id.progressbar)
    ProgressBar progressbar;
    @BindView(R.id.progress_tv)
    TextView progressTv;
    @BindView(R.id.upgrade_layout)
    LinearLayout upgradeLayout;

    /**
     * True while LessonSyncTask runs; onBackPressed ignores Back during that time, and
     * checkForceUpgrade clears it.
     */
    private boolean upgrading = false;
    /**
     * Read from the launching intent's "type" extra in proceed and forwarded unchanged to
     * ADActivity by openAd.
     */
    private String entryType = null;


    public static void launch(Context context) {
        Intent intent = new Intent(context, SplashActivity.class);
        intent.setAction(AD_ACTION);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the system only brought an existing task to the front, this instance closes at once,
        // so the startup sequence is not run a second time.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        checkSafetyGuide();
    }

    private void checkSafetyGuide() {
        // A missing key reads as 0, so on a first launch the guide screen opens and proceed waits
        // for onActivityResult.
        if (prefs.getInt("APPSAFETYGUIDE", 0) == 0) {
            OverpageActivity.launch(this);
            return;
        }
        proceed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an agree result initialises the third-party SDKs and continues; refuse ends the
        // process, and any other result code leaves the screen as it is.
        if (requestCode == OverpageActivity.REQUEST_CODE && resultCode == OverpageActivity.RESULT_AGREE) {
            BaseApplication.instance.initThirdPartySdks();
            proceed();
        } else if (requestCode == OverpageActivity.REQUEST_CODE && resultCode == OverpageActivity.RESULT_REFUSE) {
            finish();
            System.exit(0);
        }
    }

    private void proceed() {
        // Runs first so editPath, watermarkPath and the LitePal database exist before the later
        // steps and the sync task use them.
        initFoldersAndDatabase();
        HttpClient.httpDnsIp = null;
        initThirdParty();
        LoginHistory.getInstance().setIsLogin(1);
        prefs.remove("show_buy_lesson");
        entryType = getIntent().getStringExtra("type");

        //从缓存读取已下载课程列表并重新写入
        rewriteDownloadedLists();

        // When cached videos exist, the upgrade layout stays visible and the flow waits for the
        // task; continueAfterUpgrade re-enters at checkForceUpgrade, the same point the else
        // branch reaches directly.
        if (LessonSyncTask.hasCachedVideos()) {
            upgrading = true;
            upgradeLayout.setVisibility(View.VISIBLE);
            new LessonSyncTask(this).execute();
        } else {
            checkForceUpgrade();
        }
    }

    /**
     * Each list is read and saved back under the same key, and a key with no cached value is
     * skipped, so nothing new is created for it.
     */
    private void rewriteDownloadedLists() {
        DownloadFileInfoList downlownedVideoInfoList = CacheReader.read(DOWNLOADED_PREFIX + "100001", DownloadFileInfoList.class);
        if (downlownedVideoInfoList != null)
            CacheStore.save(DOWNLOADED_PREFIX + "100001", downlownedVideoInfoList);

        DownloadFileInfoList practiceVideoInfoList = CacheReader.read(DOWNLOADED_PREFIX + "0", DownloadFileInfoList.class);
        if (practiceVideoInfoList != null)
            CacheStore.save(DOWNLOADED_PREFIX + "0", practiceVideoInfoList);

        DownloadFileInfoList learnVideoInfoList = CacheReader.read(DOWNLOADED_PREFIX + "3", DownloadFileInfoList.class);
        if (learnVideoInfoList != null)
            CacheStore.save(DOWNLOADED_PREFIX + "3", learnVideoInfoList);

        DownloadFileInfoList meditationVideoInfoList = CacheReader.read(DOWNLOADED_PREFIX + "2", DownloadFileInfoList.class);
        if (meditationVideoInfoList != null)
            CacheStore.save(DOWNLOADED_PREFIX + "2", meditationVideoInfoList);

        DownloadFileInfoList selectedVideoInfoList = CacheReader.read(DOWNLOADED_PREFIX + "4", DownloadFileInfoList.class);
        if (selectedVideoInfoList != null)
            CacheStore.save(DOWNLOADED_PREFIX + "4", selectedVideoInfoList);
    }


    private void initFoldersAndDatabase() {
        File editFile = new File(getFilesDir(), "edit");
        if (!editFile.exists()) {
            // The mkdir result is not checked; the path is stored even if the folder could not be
            // made.
            editFile.mkdir();
        }
        editPath = editFile.getAbsolutePath();

        File watermarkFile = new File(getFilesDir(), "watermark");
        if (!watermarkFile.exists()) {
            watermarkFile.mkdir();
        }
        watermarkPath = watermarkFile.getAbsolutePath();

        //初始化SqliteDB
        {
            Connector.getDatabase();//初始化litepal
        }
        // From here on, Logger calls in the app, including ADTracker's success and failure lines,
        // print nothing because the level is NONE.
        disableLogging();
    }

    /**
     * 关闭日志
     */
    private void disableLogging() {
        Logger.init().logLevel(LogLevel.NONE);
    }


    public void updateProgress(int percent) {
        progressbar.setProgress(percent);
        // Shows the bar value as a percentage, for example 42 becomes "42%"; "%%" is the escaped
        // percent sign.
        progressTv.setText(String.format("%s%%", percent));
    }

    public void continueAfterUpgrade() {
        checkForceUpgrade();
    }

    private void checkForceUpgrade() {
        upgrading = false;
        // Only a pushState of "0" continues to login and ads; any other value finishes the splash
        // without opening ADActivity.
        if (BaseApplication.pushState.equals("0")) {
            upgradeLayout.setVisibility(View.GONE);
            checkLogin2();
        } else {
            finish();
        }
    }

    private void initThirdParty() {
        DeepLinkRouter.initSdk(this);
        DeepLinkRouter.registerLinks();
        // A launch URI, when present, is routed through MLink after the deep-link SDK has been set
        // up and its links registered.
        if (getIntent().getData() != null)
            MLink.getInstance(this).router(getIntent().getData());
    }


    private void checkLogin2() {
        // A user id of 0 means no logged-in user, so the device report is skipped and ads load at
        // once.
        if (UserSession.getInstance().getUserId() == 0L) {
            loadAds();
        } else {
            uploadRegistrationId();
        }
    }

    private void uploadRegistrationId() {
        //上报RegistrationID
        String registrationId = prefs.getString("RegistrationID", "");
        // Each outcome below, whether success, no network, API error or other error, ends in
        // loadAds, so a failed report never stops startup.
        DeviceApi2.reportDeviceDetail(this, registrationId, new ApiCallback() {
            @Override
            protected void onSuccess(String result) {
                LoginResp resp = GsonHolder.GSON.fromJson(result, LoginResp.class);
                LoginResponseHandler.onLogin(resp);
                //继续启动流程
                loadAds();
            }

            @Override
            protected void onNoNetError() {
                super.onNoNetError();
                loadAds();
            }

            @Override
            protected void onApiError(ApiException exception) {
                // Only these three API codes clear the cached user data, forcing a fresh login;
                // any other API error just continues to the ads.
                if (exception.code == 4009
                        || exception.code == 4010
                        || exception.code == 4000) {
                    //清理本地缓存,重新登录
                    BaseApplication.instance.clearUserCache();
                }
                loadAds();
            }

            @Override
            protected void onErrorElse(Exception e) {
                super.onErrorElse(e);
                loadAds();
            }
        });
    }

    private void loadAds() {
        // A cached, unexpired ad wins, and the network is only asked when the cache is empty or
        // fully expired.
        if (showCachedAd()) {//如果有缓存
            return;
        }
        TrackingApi.requestAds(this, new ApiNewCallback() {
            @Override
            protected void onSuccess(String result) {
                parseAdResponse(result);
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                // A failed request still opens ADActivity, with a null ad, so startup always moves
                // on.
                openAd(null);
            }
        });
    }

    /**
     * 有缓存数据返回true, 无缓存或缓存已使用完返回false
     */
    private boolean showCachedAd() {
        ArrayList<NewAppAd> ads = (ArrayList<NewAppAd>) getCachedObject("app_advo_List");
        if (ListUtils.isEmpty(ads)) {
            return false;
        }
        // Collects every ad examined so far, both expired and shown, so all of them leave the
        // cache together.
        List<NewAppAd> showList = new ArrayList<>();//要删除的广告集合
        for (NewAppAd ad : ads) {
            showList.add(ad);
            // ad_expire_at is compared with the current time in whole seconds. For example, with
            // [A expired, B valid, C], A's files are deleted, B is opened and the cache is saved
            // as [C].
            if (ad.ad_expire_at <= System.currentTimeMillis() / 1000) {
                //广告过期,删除缓存文件,然后看下一个
                deleteAdFiles(ad);
                continue;
            }
            openAd(ad);
            ads.removeAll(showList);
            cacheObject("app_advo_List", ads);
            return true;
        }
        // When every ad is expired, their files are gone but the cache is not rewritten here;
        // parseAdResponse later replaces it.
        return false;
    }

    /**
     * 删除过期广告的缓存文件
     */
    private void deleteAdFiles(NewAppAd ad) {
        // Layout 1 keeps an image, 2 a video and 3 possibly both; other layout types have no files
        // to delete.
        if (ad.ad_layout_type == 1) {
            if (TextUtils.isEmpty(ad.ad_pic_url_2)) {
                return;
            }
            // The file name is the text after the last '/', for example a URL ending in /img/b.jpg
            // gives b.jpg, and both b.jpg.temp and b.jpg are deleted; with no '/' the whole string
            // is used.
            String imgName = ad.ad_pic_url_2.substring(ad.ad_pic_url_2.lastIndexOf("/") + 1);

            FileUtils2.deleteFile(DownloadPaths.getImageFile(imgName + ".temp").getAbsolutePath());
            FileUtils2.deleteFile(DownloadPaths.getImageFile(imgName).getAbsolutePath());
        } else if (ad.ad_layout_type == 2) {
            if (TextUtils.isEmpty(ad.ad_vedio_url)) {
                return;
            }
            String videoName = ad.ad_vedio_url.substring(ad.ad_vedio_url.lastIndexOf("/") + 1);
            FileUtils2.deleteFile(DownloadPaths.getVideoFile(videoName).getAbsolutePath());
        } else if (ad.ad_layout_type == 3) {
            if (!TextUtils.isEmpty(ad.ad_pic_url_2)) {
                String imgName = ad.ad_pic_url_2.substring(ad.ad_pic_url_2.lastIndexOf("/") + 1);
                FileUtils2.deleteFile(DownloadPaths.getImageFile(imgName + ".temp").getAbsolutePath());
                FileUtils2.deleteFile(DownloadPaths.getImageFile(imgName).getAbsolutePath());
            }

            if (!TextUtils.isEmpty(ad.ad_vedio_url)) {
                String videoName = ad.ad_vedio_url.substring(ad.ad_vedio_url.lastIndexOf("/") + 1);
                FileUtils2.deleteFile(DownloadPaths.getVideoFile(videoName).getAbsolutePath());
            }

        }
    }

    private void parseAdResponse(final String result) {
        NewAdBean resp = GsonHolder.GSON.fromJson(result, NewAdBean.class);
        // With no list, the single appADVO is opened, which may itself be null.
        if (ListUtils.isEmpty(resp.appADVOList)) {
            //列表为空时使用单个广告
            openAd(resp.appADVO);
            return;
        }
        // For [A, B, C], A is opened and [B, C] is cached for the next launches, one per start.
        NewAppAd ad = resp.appADVOList.remove(0); //取第一个,删除后把列表放到缓存
        cacheObject("app_advo_List", resp.appADVOList);
        openAd(ad);
    }

    private void openAd(NewAppAd ad) {
        // The "extras" extra, entryType and the ad (which may be null) are handed on, and the
        // splash finishes so Back does not return to it.
        ADActivity.startAd(this, getIntent().getStringExtra("extras"), entryType, ad);
        finish();
    }

    @Override
    public void onBackPressed() {
        if (!upgrading) {
            super.onBackPressed();
        }
    }
}
