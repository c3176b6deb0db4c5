/*
 * Shows a launch ad as a picture, a full-screen video, or a picture with a smaller video, then
 * moves on to MainActivity. The NewAppAd comes in through the intent. onCreate sizes the
 * container, loadAd sizes the picture area, and initUploadManager reports exposure through an
 * ADTracker and picks a presenter from ad_layout_type. Countdown end, video completion, video
 * error, the skip buttons and back all return to MainActivity with the intent's original extras
 * and type. A picture that is not cached yet is handed to LoginResponseHandler with this activity
 * as callback, and onResult later shows it or gives up, on the UI thread. A click on the ad
 * reports click links, launches MainActivity and opens the redirect target before finishing.
 */
package com.lanvonia.lanvonia.wake.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.iwgang.countdownview.CountdownView;

import com.blankj.utilcode.util.StringUtils;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.lanvonia.lanvonia.MainActivity;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.bean.ad.NewAppAd;
import com.lanvonia.lanvonia.bean.message.JpushBean;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.third.DeepLinkRouter;
import com.lanvonia.lanvonia.user.LoginResponseHandler;
import com.lanvonia.lanvonia.utils.DisplayUtil;
import com.lanvonia.lanvonia.utils.NetworkUtils;
import com.lanvonia.lanvonia.utils.TaggedLog;
import com.lanvonia.lanvonia.utils.WindowUtils;
import com.lanvonia.lanvonia.utils.image.ImageLoader;
import com.lanvonia.lanvonia.wake.download.DownloadPaths;

import java.io.File;
import java.util.List;

/**
 * The activity is its own listener for countdown end, player completion and errors, and background
 * ad results. It is also the Runnable that onResult posts to the UI thread.
 */
public class ADActivity extends BaseActivity implements CountdownView.OnCountdownEndListener,
        PLOnCompletionListener, PLOnErrorListener, LoginResponseHandler.Callback2, Runnable {

    @BindView(R.id.ad_countdown)
    CountdownView adCountdown;
    @BindView(R.id.video_btn_skip)
    Button videoBtnSkip;
    @BindView(R.id.pic_btn_skip)
    Button picBtnSkip;
    @BindView(R.id.img_show_ad)
    ImageView showAD;
    @BindView(R.id.ad_play_video)
    PLVideoTextureView videoView;
    @BindView(R.id.video_layout)
    RelativeLayout videoLayout;
    @BindView(R.id.pic_layout)
    RelativeLayout picLayout;
    @BindView(R.id.ad_textview)
    TextView adTextView;
    @BindView(R.id.ivBackground)
    ImageView ivBackground;
    /**
     * Resized in initLayout to 80% of the screen height.
     */
    @BindView(R.id.ad_container)
    ViewGroup mAdContainer;

    /**
     * The intent's "type" extra, handed back unchanged to MainActivity by goToMain and
     * onBackPressed.
     */
    private String adType;

    private String videoUrl;
    private String picUrl = "";
    private File picFile;
    /**
     * Null when the intent has no newAdBean, in which case the activity forwards straight to
     * MainActivity.
     */
    public NewAppAd ad;
    private ADTracker tracker;
    /**
     * Copied from ad.type, not ad.ad_layout_type. Values above 1 switch to the simpler exposure
     * and click reports, and make the picture load from its URL instead of a cached file.
     */
    private int adLayoutType;


    /**
     * Cache location of the video. It stays null for picture-only ads, which cleanupCache relies
     * on in onDestroy.
     */
    private File videoFile;

    /**
     * loadAd reads newApp back with getSerializableExtra and casts it, so it must travel as a
     * Serializable.
     */
    public static void startAd(Activity activity, String extras, String type, NewAppAd newApp) {
        Intent intent = new Intent(activity, ADActivity.class);
        intent.putExtra("extras", extras);
        intent.putExtra("type", type);
        intent.putExtra("newAdBean", newApp);
        activity.startActivity(intent);
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * No ad bean is attached, so loadAd finds ad null and forwards to MainActivity at once, with a
     * null type.
     */
    public static void startAdWithExtras(Activity activity, String extras) {
        Intent intent = new Intent(activity, ADActivity.class);
        intent.putExtra("extras", extras);
        activity.startActivity(intent);
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_ad);
        // Must run before initLayout, which reads the bound view fields.
        ButterKnife.bind(this);
        initLayout();
    }

    private void initLayout() {
        adType = getIntent().getStringExtra("type");
        ViewGroup.LayoutParams params = mAdContainer.getLayoutParams();
        // For example, a 1920 px tall screen gives a 1536 px container.
        params.height = (int) (DisplayUtil.getScreenHeight(this) * 0.8f);
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        mAdContainer.setLayoutParams(params);
        loadAd();
    }

    private void loadAd() {
        ad = (NewAppAd) getIntent().getSerializableExtra("newAdBean");
        // Runs before the null check; bindClickListeners tolerates a null ad by hiding the ad
        // label.
        bindClickListeners();
        if (ad == null) {
            goToMain();
            return;
        }
        // The height is the screen width divided by the ratio: 1080 px wide with ratio 0.6 gives
        // 1800 px. Ratios of zero or below fall back to 0.7, giving 1542 px at that width.
        if (ad.aspectRatio > 0) {
            ViewGroup.LayoutParams layoutParams = picLayout.getLayoutParams();
            layoutParams.height = (int) (DisplayUtil.getScreenWidth(this) / ad.aspectRatio);
            picLayout.setLayoutParams(layoutParams);
        } else {
            ViewGroup.LayoutParams layoutParams = picLayout.getLayoutParams();
            layoutParams.height = (int) (DisplayUtil.getScreenWidth(this) / 0.7f);
            picLayout.setLayoutParams(layoutParams);
        }
        initUploadManager();
    }

    private void bindClickListeners() {
        videoLayout.setOnClickListener(this);
        videoBtnSkip.setOnClickListener(this);
        picBtnSkip.setOnClickListener(this);
        showAD.setOnClickListener(this);
        adCountdown.setOnCountdownEndListener(this);
        //是否显示‘广告’两个字
        if (ad != null) {
            int old_ad_outside = ad.ad_outside;//1=显示
            if (old_ad_outside == 1) {
                adTextView.setVisibility(View.VISIBLE);
            } else {
                adTextView.setVisibility(View.GONE);
            }
        } else {
            adTextView.setVisibility(View.GONE);
        }
    }

    private void initUploadManager() {
        if (ad == null) {
            goToMain();
            return;
        }
        adLayoutType = ad.type;
        // The tracker must exist before reportExposure, which uses it.
        tracker = new ADTracker(adLayoutType, this);
        // A failed exposure report is caught so it cannot stop the ad from showing.
        try {
            reportExposure();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // ad_layout_type selects the presenter: 1 picture, 2 full-screen video, 3 picture with an
        // inset video. Any other value skips the ad.
        if (ad.ad_layout_type == 1) {
            showPicAd();
        } else if (ad.ad_layout_type == 2) {
            showVideoAd();
        } else if (ad.ad_layout_type == 3) {
            showMixedAd();
        } else {
            goToMain();
        }
    }

    /**
     * Returns quietly when there are no links or no network. Otherwise each link is reported once;
     * for adLayoutType 1 or below, each link also sends a log entry.
     */
    private void reportExposure() {
        List<String> exposures = ad.getExposureLink();
        if (exposures == null || exposures.size() == 0) {
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(this)) {
            return;
        }
        for (String exposureLink : exposures) {
            if (adLayoutType > 1) {
                tracker.reportExposure(exposureLink);
            } else {
                tracker.reportExposureDetailed(exposureLink);
                tracker.reportLog((int) ad.id, 1, 4);
            }
        }
    }

    @Override
    public void onEnd(CountdownView countdownView) {
        goToMain();
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.img_show_ad:
            case R.id.ad_countdown:
                handleAdClick();
                break;
            case R.id.pic_btn_skip:
                // The countdown is stopped before leaving so that onEnd does not also call
                // goToMain.
                adCountdown.stop();
                goToMain();
                break;
            case R.id.video_btn_skip:
                adCountdown.stop();
                goToMain();
                break;
            case R.id.video_layout:
                //判断视频类型的广告是否点击跳转
                if (ad.isJump() && !TextUtils.isEmpty(ad.ad_redirect_url)) {
                    if (adLayoutType == 1) {
                        tracker.reportLog((int) ad.id, 2, 4);
                    }
                    adCountdown.stop();
                    DeepLinkRouter.pendingDeepLink = null;
                    MainActivity.launch(this);
                    ad.route(this);
                    finish();
                }
                break;
        }
    }


    @Override
    public void onCompletion() {
        goToMain();
    }

    @Override
    public boolean onError(int i) {
        // Playback is stopped before moving on; returning true marks the error as handled.
        videoView.stopPlayback();
        goToMain();
        return true;
    }


    /**
     * Redirect type 4 opens the redirect URL, type 5 opens a deep link or falls back, and any
     * other type uses ad.route. For type 5 without a deeplink (ad type other than 3), MainActivity
     * is not launched here. openPushNotice launches it instead, or the catch when reporting throws.
     * Exceptions from reporting or opening are swallowed, and finish() still runs.
     */
    private void handleAdClick() {
        //判断图片类型的广告是否点击跳转
        if (ad.isJump() && !TextUtils.isEmpty(ad.ad_redirect_url)) {
            // The click log is sent only for adLayoutType 1.
            if (adLayoutType == 1) {
                tracker.reportLog((int) ad.id, 2, 4);
            }
            adCountdown.stop();
            DeepLinkRouter.pendingDeepLink = null;
            if (ad.ad_redirect_type != 5) {
                MainActivity.launch(this);
            } else {
                if (!StringUtils.isEmpty(ad.deeplink) || adLayoutType == 3) {
                    MainActivity.launch(this);
                }
            }
            if (ad.ad_redirect_type == 4) {
                try {
                    reportClick();
                    WindowUtils.openRedirectUrl(this, ad.ad_redirect_url);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (ad.ad_redirect_type == 5) {
                try {
                    reportClick();
                    if (adLayoutType == 3) {
                        openExternalLink();
                    } else {
                        openDeeplinkOrRedirect();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (StringUtils.isEmpty(ad.deeplink) && adLayoutType != 3) {
                        MainActivity.launch(this);
                    }
                }
            } else {
                ad.route(this);
            }
            // Reached for every redirect type once the ad is jumpable, even if opening failed.
            finish();
        }
    }

    /**
     * Each click link goes through reportClickSimple when adLayoutType exceeds 1 and through
     * reportClick otherwise. Unlike reportExposure, there is no network check.
     */
    private void reportClick() {
        List<String> clicks = ad.getClickLink();
        if (clicks == null || clicks.size() == 0) {
            return;
        }
        for (String clickLink : clicks) {
            if (adLayoutType > 1) {
                tracker.reportClickSimple(clickLink);
            } else {
                tracker.reportClick(clickLink);
            }
        }
    }

    /**
     * When openExternal is set, the deep link is tried first and the redirect URL is opened if
     * that throws. Otherwise the redirect URL is opened directly.
     */
    private void openExternalLink() {
        if (ad.openExternal) {
            try {
                WindowUtils.openDeeplink(this, ad.deeplink);
            } catch (Exception e) {
                WindowUtils.openRedirectUrl(this, ad.ad_redirect_url);
            }
        } else {
            WindowUtils.openRedirectUrl(this, ad.ad_redirect_url);
        }
    }

    /**
     * The deep link is opened only when it is non-empty and WindowUtils finds an installed app for
     * the redirect URL. Otherwise the URL goes to MainActivity through openPushNotice.
     */
    private void openDeeplinkOrRedirect() {
        String url = ad.ad_redirect_url;

        if (StringUtils.isEmpty(ad.deeplink)) {
            openPushNotice();
        } else {
            boolean hasApp = WindowUtils.isAppInstalledFor(this, url);
            if (!hasApp) {
                openPushNotice();
            } else {
                WindowUtils.openDeeplink(this, ad.deeplink);
            }
        }
    }


    private void showPicAd() {
        picUrl = ad.ad_pic_url_2;
        if (adLayoutType > 1) {
            // Forces the ad label visible here, whatever ad_outside said in bindClickListeners.
            adTextView.setVisibility(View.VISIBLE);
            showPicView();
            return;
        }
        // Only the cached-file path checks for an empty URL or a zero show time.
        if (TextUtils.isEmpty(picUrl) || ad.ad_showtime == 0) {
            goToMain();
            return;
        }
        // The file name is the text after the last slash, so ".../a/b.jpg" gives "b.jpg". With no
        // slash, lastIndexOf returns -1 and the whole URL is used.
        String fileName = picUrl.substring(picUrl.lastIndexOf("/") + 1);
        picFile = DownloadPaths.getImageFile(fileName);
        if (!picFile.exists()) {
            // The picture is not cached, so nothing is shown yet and the countdown does not start
            // until run handles the result.
            LoginResponseHandler.processNewAdInBackground(ad, this);
        } else {
            showPicView();
        }
    }

    private void showPicView() {
        TaggedLog.debugDefault(picUrl);
        picLayout.setVisibility(View.VISIBLE);
        videoLayout.setVisibility(View.GONE);
        if (adLayoutType > 1) {
            ImageLoader.getInstance().loadUrlWithPlaceholderAndError(this, picUrl, showAD, R.drawable.ic_default_food_step);
        } else {
            ImageLoader.getInstance().loadFileIntoView(this, picFile, showAD);
        }
        // ad_showtime is in seconds; a value of 5 starts a 5000 ms countdown.
        adCountdown.start(ad.ad_showtime * 1000);
    }

    private void showVideoAd() {
        videoUrl = ad.ad_vedio_url;
        if (TextUtils.isEmpty(videoUrl) || ad.ad_showtime == 0) {
            goToMain();
            return;
        }

        String fileName = videoUrl.substring(videoUrl.lastIndexOf("/") + 1);
        videoFile = DownloadPaths.getVideoFile(fileName);

        // An uncached video streams from its URL and a cached one plays from the file. Both use
        // the full-screen layout with the skip button.
        if (!videoFile.exists()) {
            playVideoUrl(videoUrl);
        } else {
            playCachedVideo();
        }
    }

    private void playCachedVideo() {
        TaggedLog.debugDefault(videoFile.getAbsolutePath());
        videoLayout.setVisibility(View.VISIBLE);
        picLayout.setVisibility(View.GONE);
        videoView.setOnErrorListener(this);
        videoView.setOnCompletionListener(this);
        adCountdown.start(ad.ad_showtime * 1000);
        adjustVideoLayout(true);
        startVideo(videoFile.getAbsolutePath());
    }

    private void playVideoUrl(String url) {
        videoLayout.setVisibility(View.VISIBLE);
        picLayout.setVisibility(View.GONE);
        videoView.setOnErrorListener(this);
        videoView.setOnCompletionListener(this);
        adCountdown.start(ad.ad_showtime * 1000);
        adjustVideoLayout(true);
        startVideo(url);
    }


    private void showMixedAd() {

        videoUrl = ad.ad_vedio_url;
        picUrl = ad.ad_pic_url_2;

        // A mixed ad needs both URLs and a nonzero show time. Both cache files are resolved before
        // showMixedContent reads them.
        if (TextUtils.isEmpty(picUrl) || TextUtils.isEmpty(videoUrl) || ad.ad_showtime == 0) {
            goToMain();
            return;
        }

        String videoFileName = videoUrl.substring(videoUrl.lastIndexOf("/") + 1);
        videoFile = DownloadPaths.getVideoFile(videoFileName);

        String picFileName = picUrl.substring(picUrl.lastIndexOf("/") + 1);
        picFile = DownloadPaths.getImageFile(picFileName);

        showMixedContent();
    }

    /**
     * The video and countdown start at once, from cache or URL, in the inset layout without the
     * video skip button. The picture loads from cache or waits for onResult.
     */
    private void showMixedContent() {
        if (!picFile.exists()) {
            LoginResponseHandler.processNewAdInBackground(ad, this);
        } else {
            ImageLoader.getInstance().loadFileIntoView(this, picFile, showAD);
        }
        videoLayout.setVisibility(View.VISIBLE);
        picLayout.setVisibility(View.VISIBLE);
        videoView.setOnErrorListener(this);
        videoView.setOnCompletionListener(this);
        adCountdown.start(ad.ad_showtime * 1000);
        adjustVideoLayout(false);

        if (!videoFile.exists()) {
            startVideo(videoUrl);
        } else {
            startVideo(videoFile.getAbsolutePath());
        }
    }

    /**
     * Written by onResult and read in run on the UI thread.
     */
    private boolean adReady;

    @Override
    public void onResult(boolean ready) {
        // Drops the result once canLoadImage reports that this activity can no longer load images.
        if (!me.iwf.photopicker.utils.AndroidLifecycleUtils.canLoadImage(this)) return;
        this.adReady = ready;
        // The view work is posted to the UI thread because the result may arrive from a background
        // thread.
        runOnUiThread(this);
    }

    @Override
    public void run() {
        if (adReady) {//加载广告
            // For mixed ads, only the picture is filled in, since video and countdown are already
            // running. Otherwise showPicView also starts the countdown.
            if (ad.ad_layout_type == 3) {//mix
                ImageLoader.getInstance().loadFileIntoView(this, picFile, showAD);
            } else {
                showPicView();
            }
        } else {//直接进入主页
            goToMain();
        }
    }

    private void goToMain() {
        // Forwards the intent's original extras and type so MainActivity receives what the caller
        // passed in.
        MainActivity.launchWithExtras(this, getIntent().getStringExtra("extras"), adType);
        finish();
    }

    /**
     * Hands the redirect URL to MainActivity as a push message of type 5.
     */
    private void openPushNotice() {
        JpushBean jpushBean = new JpushBean();
        jpushBean.setStype(5);
        jpushBean.setMnotice(ad.ad_redirect_url);
        String stypeJson = GsonHolder.GSON.toJson(jpushBean);
        MainActivity.launchFromContext(this, stypeJson);
    }


    private void startVideo(String path) {
        videoView.setDisplayAspectRatio(2);
        // Stops any earlier playback before the new path is set.
        videoView.stopPlayback();
        videoView.setVideoPath(path);
        videoView.start();
    }

    /**
     * Video-only ads get a centred full-screen layout with the skip button. Mixed ads get a 16:9
     * strip 12 dp in from each side. At 1080 px wide and 3 px per dp, the width is 1080 − 72 =
     * 1008 px, the height is 567 px and the bottom margin is 174 dp, or 522 px.
     */
    private void adjustVideoLayout(boolean video) {
        int screenWidth = DisplayUtil.getScreenWidth(this);
        int screenHeight = DisplayUtil.getScreenHeight(this);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) videoLayout.getLayoutParams();

        if (video) {
            videoBtnSkip.setVisibility(View.VISIBLE);
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
        } else {
            int width = (int) (screenWidth - DisplayUtil.dp2pxFloat(this, 12 * 2));
            videoBtnSkip.setVisibility(View.GONE);
            params.width = width;
            params.height = width * 9 / 16;
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            params.bottomMargin = (int) DisplayUtil.dp2pxFloat(this, 87 * 2);
        }

        videoLayout.setLayoutParams(params);
    }

    /**
     * Only when a video ad's file is still missing does this start background processing again.
     * The callback is null because the activity is closing.
     */
    private void cleanupCache() {
        if (videoFile != null && !videoFile.exists()) {
            LoginResponseHandler.processNewAdInBackground(ad, null);
        }
    }

    @Override
    public void onBackPressed() {
        adCountdown.stop();
        // Launches MainActivity before super.onBackPressed finishes this activity, matching
        // goToMain.
        MainActivity.launchWithExtras(this, getIntent().getStringExtra("extras"), adType);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cleanupCache();
        if (videoView != null) {
            videoView.stopPlayback();
        }
    }


}
