/*
 * Hosts the app's bottom-tab home screen. onCreate binds the views, registers with EventBus and
 * builds a MainFragmentSwitcher that shows one fragment per tab. It then routes any push payload
 * carried in the "extras" string extra, starts screenshot listening, registers a connectivity
 * receiver and runs one-off download cleanup and third-party setup. Tab clicks go through
 * onCheckedChanged, which calls checkAccess before showing guarded tabs and falls back to the tab
 * in currentTabIndex when refused. The onEventMainThread handlers react to logout, tab reset,
 * bottom-bar visibility, badge and network events, and onDestroy unregisters what onCreate and
 * onStart registered.
 */
package com.lanvonia.lanvonia;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.baidu.mobstat.StatService;
import com.huawei.android.hms.agent.HMSAgent;
import com.huawei.android.hms.agent.common.handler.CheckUpdateHandler;
import com.widget.badge.HeadLayoutHolder;
import com.umeng.socialize.UMShareAPI;
import com.lanvonia.lanvonia.api.DeviceApi2;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.base.BaseApplication;
import com.lanvonia.lanvonia.bean.message.JpushBean;
import com.lanvonia.lanvonia.bean.message.MnoticeBean;
import com.lanvonia.lanvonia.bean.resp.ApiResp;
import com.lanvonia.lanvonia.bean.user.UserAccount;
import com.lanvonia.lanvonia.config.MarketChannel;
import com.lanvonia.lanvonia.config.UrlConstants;
import com.lanvonia.lanvonia.dialog.NewUserFirstSignDialog;
import com.lanvonia.lanvonia.events.EnabledEvent;
import com.lanvonia.lanvonia.events.MarkerEventFive;
import com.lanvonia.lanvonia.events.MarkerEventSeven;
import com.lanvonia.lanvonia.events.MarkerEventTen;
import com.lanvonia.lanvonia.events.MarkerEventTwelve;
import com.lanvonia.lanvonia.events.MarkerEventThirteen;
import com.lanvonia.lanvonia.events.PlaceholderEventB;
import com.lanvonia.lanvonia.events.PlaceholderEventC;
import com.lanvonia.lanvonia.events.StateEvent;
import com.lanvonia.lanvonia.net.callback.ApiCallback;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.receiver.NetBroadcastReceiver;
import com.lanvonia.lanvonia.storage.CacheStore;
import com.lanvonia.lanvonia.storage.PrefsHelper;
import com.lanvonia.lanvonia.third.DeepLinkRouter;
import com.lanvonia.lanvonia.user.UrlRouter;
import com.lanvonia.lanvonia.user.UserSession;
import com.lanvonia.lanvonia.utils.AdReportReceiver;
import com.lanvonia.lanvonia.utils.DisplayUtil;
import com.lanvonia.lanvonia.utils.DeviceUtils;
import com.lanvonia.lanvonia.utils.FileUtils2;
import com.lanvonia.lanvonia.utils.MainFragmentSwitcher;
import com.lanvonia.lanvonia.utils.MeiqiaUtils;
import com.lanvonia.lanvonia.utils.NetworkUtils2;
import com.lanvonia.lanvonia.utils.OkHttpLogger;
import com.lanvonia.lanvonia.utils.StringUtils3;
import com.lanvonia.lanvonia.utils.TaggedLog;
import com.lanvonia.lanvonia.utils.WindowUtils;
import com.lanvonia.lanvonia.wake.chair.article.ArticleDetailActivity;
import com.lanvonia.lanvonia.wake.chair.video.VideoDetailActivity;
import com.lanvonia.lanvonia.wake.download.DownloadFileManager;
import com.lanvonia.lanvonia.wake.download.DownloadManager;
import com.lanvonia.lanvonia.wake.download.DownloadPaths;
import com.lanvonia.lanvonia.wake.h5.ActivitiesActivity;
import com.lanvonia.lanvonia.wake.h5.OutLinkActivity;
import com.lanvonia.lanvonia.wake.liveyoga.LiveApiHelper;
import com.lanvonia.lanvonia.wake.mine.FansListActivity;
import com.lanvonia.lanvonia.wake.mine.message.MessageActivity;
import com.lanvonia.lanvonia.wake.practice.lesson.basic.b.BasicBDetailActivity;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.a.ComprehensiveALessonDetailAct;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.b.ComprehensiveBLessonDetailActivity;
import com.lanvonia.lanvonia.wake.practice.lesson.meditation.detail.MeditationDetailActivity;
import com.lanvonia.lanvonia.wake.practice.plan.PlanDetailRouterActivity;
import com.lanvonia.lanvonia.wake.screenshot.AppForegroundTracker;
import com.lanvonia.lanvonia.wake.screenshot.ScreenshotListenManager;
import com.lanvonia.lanvonia.wake.screenshot.ScreenshotResultActivity;
import com.lanvonia.lanvonia.wake.taskcenter.calendar.CalendarReminder;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import okhttp3.HttpUrl;

/**
 * The activity implements the click, tab-change, update-check and screenshot callbacks itself, so
 * each of those listeners is registered as this.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, CheckUpdateHandler, ScreenshotListenManager.OnScreenshotListener {

    /**
     * Intent extra key holding the push JSON that handlePushIntent reads; launchWithExtras and
     * launchFromContext write the same literal "extras".
     */
    public static final String EXTRAS_KEY = "extras";

    /**
     * Bundle key under which onSaveInstanceState stores the switcher's current index; that saved
     * Bundle is handed to MainFragmentSwitcher in onCreate.
     */
    public static final String TAB_INDEX_KEY = "tab_index";

    private static final String TAG = "MainActivity";

    /**
     * Prefix for a CacheStore key; cleanupDownloads clears the entry with suffix 0 after it
     * deletes the common lesson directory.
     */
    private static final String DOWNLOADED_KEY_PREFIX = "downlowned_";

    /**
     * Selects fragments by tab index 0 to 4 and reports the current index. It is created in
     * onCreate, so it is null before then, which the StateEvent handler checks.
     */
    private MainFragmentSwitcher tabManager;

    @BindView(R.id.home_practice)
    public RadioButton homePractice;
    @BindView(R.id.home_w_classroom)
    public RadioButton homeWclassroom;
    @BindView(R.id.home_discover)
    public RadioButton homeDiscover;
    @BindView(R.id.home_mine)
    public RadioButton homeMine;
    @BindView(R.id.home_weimob)
    public RadioButton homeWeimob;
    /**
     * Anchor view for the unread badge built in initBadge.
     */
    @BindView(R.id.unread)
    TextView unread;

    /**
     * Dot badge drawn over unread; updateBadge shows or hides it from the stored unread count.
     */
    private HeadLayoutHolder badgeView;

    /** 主页内容 */
    @BindView(R.id.main_container)
    FrameLayout mainContainer;

    @BindView(R.id.home_radio_group)
    RadioGroup homeRadioGroup;

    @BindView(R.id.home_radio_group_layout)
    LinearLayout homeRadioGroupLayout;

    @BindView(R.id.no_net_mainpage_layout)
    RelativeLayout noNetMainPageLayout;

    /** 第一次按下退出时的时间 */
    private long lastBackPressTime;

    /**
     * Last network state recorded by the StateEvent handler. refreshNoNetLayout applies it when
     * the practice tab is chosen, because on other tabs that handler hides the banner whatever the
     * state.
     */
    private boolean noNetVisible = false;

    private NetBroadcastReceiver netReceiver;

    /**
     * Main-thread handler used only to delay opening the screenshot screen.
     */
    private Handler handler = new Handler();

    private ScreenshotListenManager screenshotManager;

    /**
     * Index of the radio group child to re-check when checkAccess refuses a tab, so it must match
     * the child order in the layout. It is set to 0 or 3 when the featured or discover tab is
     * chosen, and to 0 by the reset and logout events.
     */
    private int currentTabIndex = 0;//当前选中的 tab 下标


    /**
     * Asked for by requestPermissions on API 23 and later.
     */
    private String[] requiredPermissions = new String[]{
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };


    /**
     * Created in onCreate; onResume and the PlaceholderEventB handler call onReady on it.
     */
    private CookieHelper homeRefresher;

    /**
     * Package-install receiver, registered lazily in onStart and unregistered in onDestroy; null
     * means it has not been registered yet.
     */
    private AdReportReceiver adReportReceiver;

    //--------------------------------------------------------static method

    public static void launch(Activity act) {
        // With no extras, handlePushIntent returns at once for this launch; the fade animations
        // cross-fade the switch.
        Intent intent = new Intent(act, MainActivity.class);
        act.startActivity(intent);
        act.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Adds a "type" extra that this class does not read itself. FLAG_ACTIVITY_NEW_TASK lets the
     * home screen start in a task of its own when needed.
     */
    public static void launchWithExtras(Activity act, String extras,String type) {
        Intent intent = new Intent();
        intent.setClass(act, MainActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("extras", extras);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        act.startActivity(intent);
        act.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * For callers that have no Activity. The platform requires NEW_TASK when starting an activity
     * from a non-activity context, and no transition is set because overridePendingTransition is
     * an Activity method.
     */
    public static void launchFromContext(Context context, String extras){
        Intent intent = new Intent();
        intent.setClass(context, MainActivity.class);
        intent.putExtra("extras", extras);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // LAYOUT_STABLE keeps the content layout fixed as system bars show or hide.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        setContentView(R.layout.activity_main);

        initStatusBar();
        // Binding must come before initBadge and bindListeners, which both use the bound views.
        ButterKnife.bind(this);
        // Registration enables every onEventMainThread handler below; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        // Set to "1" here; initUploadManager, the logout handler and onDestroy set it back to "0".
        BaseApplication.pushState = "1";

        initBadge();

        // Receives the saved state so it can restore its fragments after the activity is
        // recreated.
        tabManager = new MainFragmentSwitcher(savedInstanceState, getSupportFragmentManager());

        bindListeners();


        // Checking the featured tab fires onCheckedChanged, which shows fragment 0. This works
        // only because bindListeners has already attached the listener.
        homeWclassroom.setChecked(true);
        // Handles a push payload in the launching intent; later intents reach handlePushIntent
        // through onNewIntent.
        handlePushIntent(getIntent());

        initScreenshot();

        // Sets the banner from a direct connectivity check, before any StateEvent has arrived.
        updateNoNetVisibility();
        DownloadManager.reloadActiveTasks();
        registerNetReceiver();
        cleanupDownloads();
        // Push setup, the first-open report and HMS start only once the safety-guide flag is set;
        // see initThirdParty.
        initThirdParty();

        homeRefresher = new CookieHelper();

        StatService.start(BaseApplication.instance);
    }

    private void initBadge() {
        // Builds a 7 dp dot at badge position 2 with 8 dp and 5 dp margins. The empty text means
        // only the dot shows.
        badgeView = new HeadLayoutHolder(this, unread);
        badgeView.setHeight(DisplayUtil.dp2px(this, 7));
        badgeView.setWidth(DisplayUtil.dp2px(this, 7));
        badgeView.setBadgePosition(2);
        badgeView.setBadgeMargin(DisplayUtil.dp2px(this, 8), DisplayUtil.dp2px(this, 5));
        badgeView.setText("");
    }

    private void requestPermissions() {
        // Below API 23 permissions are granted at install, so the reminder setting syncs at once.
        // On newer versions the check runs with an empty callback.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            CalendarReminder.syncReminderSetting();
        } else {
            checkPermissions(requiredPermissions, new Runnable() {
                @Override
                public void run() {
                }
            });
        }
    }

    /**初始化推送*/
    private void initUploadManager() {
        // Returns before any push setup on devices reporting this brand, which leaves pushState as
        // it was.
        if (Build.BRAND.equalsIgnoreCase("xiaomi")) {
            return;
        }
        //初始化推送管理类
        JPushInterface.clearAllNotifications(this);
        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);
        // Keeps at most five of the latest push notifications in the tray.
        JPushInterface.setLatestNotificationNumber(this, 5);
        String RegistrationID = JPushInterface.getRegistrationID(this);

        OkHttpLogger.error("RegistrationID=======" + RegistrationID);
        // Only a non-empty registration ID is stored, so an ID saved earlier survives an empty
        // result.
        if (!TextUtils.isEmpty(RegistrationID)) {
            PrefsHelper.getInstance().putValue("RegistrationID", RegistrationID);
        }
        BaseApplication.pushState = "0";
    }

    /**
     * 初始化推送、首次启动上报和华为 HMS
     */
    private void initThirdParty() {
        // A stored APPSAFETYGUIDE of 0, which is also the default when unset, skips all
        // third-party setup.
        if (PrefsHelper.getInstance().getInt("APPSAFETYGUIDE", 0) == 0) {
            return;
        }

        initUploadManager();

        reportFirstOpen();


        // When WindowUtils.skipUpdateCheck returns true the update check is skipped, but the
        // connection attempt still runs. Results arrive in onResult and onHuaweiConnected.
        if (MarketChannel.needsHuaweiHmsInstall(this)) {
            if (!WindowUtils.skipUpdateCheck(this)) {
                HMSAgent.checkUpdate(this, this);
            }
            HMSAgent.connect(MainActivity.this, MainActivity::onHuaweiConnected);
        }

    }

    private void reportFirstOpen() {
        // The flag is written before the request is sent, so the device report is attempted only
        // once, whether or not it succeeds.
        if (Preferences.get("FIRST_OPEN", 0) == 0) {
            Preferences.put("FIRST_OPEN", 1);
            DeviceApi2.reportDeviceInfo(this, Preferences.get("RegistrationID", ""), new ApiCallback() {
                @Override
                protected void onSuccess(String data) {
                    Map<String, String> map = new HashMap<>();
                    map.put("下载渠道", MarketChannel.getChannel(MainActivity.this));
                    map.put("手机机型", Build.BRAND + " " + Build.MODEL);
                }
            });
        }
    }


    private static void onHuaweiConnected(int resolution) {
    }

    /**
     * Update-check result from HMS; it is only logged.
     */
    @Override
    public void onResult(int rst) {
        OkHttpLogger.error("华为自升级结果回调===" + rst);
    }

    @Override
    public void onClick(View v) {
        // Only the no-network banner is handled here; tapping it opens the system network
        // settings.
        switch (v.getId()) {
            case R.id.no_net_mainpage_layout:
                WindowUtils.openNetworkSettings(this);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so the router is consulted each time the activity comes back to the
        // foreground.
        DeepLinkRouter.dispatchPendingLink(this);
        // The null check stops repeated onStart calls from registering the receiver twice; it
        // stays registered until onDestroy.
        if (adReportReceiver == null) {
            adReportReceiver = new AdReportReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.intent.action.PACKAGE_ADDED");
            // PACKAGE_ADDED broadcasts carry a package: URI, so without this data scheme the
            // filter would match nothing.
            intentFilter.addDataScheme("package");
            registerReceiver(adReportReceiver, intentFilter);
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the visible tab index alongside the fragments for restoration.
        outState.putInt(TAB_INDEX_KEY, tabManager.getCurrentIndex());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the badge on every resume, so it reflects any count stored while another
        // screen was in front.
        updateBadge();

        homeRefresher.onReady();
    }

    public void updateBadge(){
        // Any count above zero shows the dot; zero or less hides it.
        if (Preferences.getUnreadCount() > 0) {
            badgeView.show();
        } else {
            badgeView.hide();
        }
    }

    private void bindListeners() {
        noNetMainPageLayout.setOnClickListener(this);
        homeRadioGroup.setOnCheckedChangeListener(this);
    }

    private void initScreenshot() {
        // 初始化监听器
        screenshotManager = ScreenshotListenManager.create(this);
        // The listener is set before listening starts, so the first screenshot already has a
        // receiver.
        screenshotManager.setListener(this);
        screenshotManager.startListen();
    }

    @Override
    public void onScreenshot(final String filepath, final int width, final int height) {
        // Waits 1000 ms on the main thread, then opens the result screen with the same path and
        // size.
        handler.postDelayed(() -> openScreenshotResult(filepath, width, height), 1000);


    }

    /**
     * 跳转至截屏分享界面
     */
    private void openScreenshotResult(String filepath, int width, int height) {
        // Skips the result screen if the app has gone to the background during the delay.
        if (!AppForegroundTracker.isForeground()) {
            return;
        }
        ScreenshotResultActivity.start(this, filepath, width, height);
        // Zero animation ids make the result screen appear with no transition.
        overridePendingTransition(0, 0);
    }


    private void cleanupDownloads() {
        // 清理下载中的任务
        if("delete".equals(Preferences.get("downloading_task", "delete"))){
            DownloadFileManager.clearAll();
            Preferences.put("downloading_task", "done");
        }
        // Compares the installed version code against a fixed 232. For example, version 240 with
        // the common lesson directory present deletes the directory and clears the downlowned_0
        // cache entry. On later launches the exists check finds nothing and skips this step.
        int currentVersionCode = DeviceUtils.getVersionCode(this);
        int OLD_VERSION_CODE = 232;
        if (currentVersionCode > OLD_VERSION_CODE) {
            File file = DownloadPaths.getCommonLessonDir();
            if (file != null && file.exists()) {
                FileUtils2.getInstance().deleteFile(file);
                CacheStore.put(DOWNLOADED_KEY_PREFIX + 0, null);
            }
        }
    }

    private void updateNoNetVisibility() {
        if (NetworkUtils2.isConnected(this)) {
            noNetMainPageLayout.setVisibility(View.GONE);
        } else {
            noNetMainPageLayout.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 处理推送消息
     *
     * @param intent
     */
    private void handlePushIntent(Intent intent) {
        // A plain launch has no "extras" string, so handling ends here.
        String extras = intent.getStringExtra("extras");
        if (TextUtils.isEmpty(extras)) return;
        JpushBean jpushBean = GsonHolder.GSON.fromJson(extras, JpushBean.class);
        // A JSON null payload parses to null and ends handling.
        if (jpushBean == null) return;

        // Types 5 and 18 treat mnotice as a link rather than nested JSON, so they skip parsing and
        // leave mBean null. Neither branch reads mBean.
        MnoticeBean mBean = jpushBean.getStype() == 5 || jpushBean.getStype() == 18 ? null : GsonHolder.GSON.fromJson(jpushBean.getMnotice(), MnoticeBean.class);

        // Each stype opens one screen, and unknown types do nothing. Types 7 and 14 both open the
        // comprehensive B detail.
        switch (jpushBean.getStype()) {
            case 1://消息
                MessageActivity.start(this);
                break;
            case 3://粉丝列表
                // The user id becomes a string by concatenation with an empty string.
                FansListActivity.start(this, "" + UserSession.getInstance().getUserId());
                break;
            case 5://外链
                String mnotice = jpushBean.getMnotice();
                if (StringUtils3.isNotEmpty(mnotice)) {
                    // Opens only strings that parse as an http or https URL; HttpUrl.parse returns
                    // null for anything else.
                    if (HttpUrl.parse(mnotice) != null) {
                        WindowUtils.openUrl(this, mnotice);
                    }
                }
                break;
            case 6://基础B
                BasicBDetailActivity.start(this, "" + mBean.getSource_id());
                break;
            case 7://综合B
                ComprehensiveBLessonDetailActivity.start(this, mBean.getSource_id());
                break;
            case 8://冥想
                MeditationDetailActivity.start(this, mBean.getSource_id());
                break;
            case 14://综合B
                ComprehensiveBLessonDetailActivity.start(this, mBean.source_id);
                break;
            case 16://综合A
                ComprehensiveALessonDetailAct.start(this, mBean.source_id);
                break;
            case 17:
                PlanDetailRouterActivity.launch(this, mBean.source_id);
                break;
            case 1118://美洽
                MeiqiaUtils.openEncodedH5(this, MeiqiaUtils.H5_INTRO_PAGE);
                break;
            case 13://直播间详情
                // Asynchronous: the live room screen opens from the callback, and only once the
                // detail request succeeds.
                LiveApiHelper.requestLiveDetail(mBean.source_id, "MainActivity", new ApiCallback() {
                    @Override
                    public void onSuccess(String s, ApiResp resp) {
                        LiveApiHelper.handleLiveResponse(resp, MainActivity.this);
                    }
                });
                break;
            case 4:
                ActivitiesActivity.start(this, String.valueOf(mBean.source_id), mBean.getActivityShareBean());
                break;
            // Type 12 branches on life_type. 0 opens an article whose URL fills readDetailUrl with
            // the source id and the user id, 1 opens a video, and any other value does nothing.
            case 12:
                //打开文章/视频页
                switch (mBean.life_type) {
                    case 0:// 文章
                        ArticleDetailActivity.start(this, String.format(UrlConstants.readDetailUrl, mBean.source_id, UserSession.getInstance().getUserId()), mBean.source_id);
                        break;
                    case 1:// 视频
                        VideoDetailActivity.start(this, mBean.source_id, null,0);
                        break;
                }
                break;
            case 15: // 后台配置的外链
                // Uses the carousel redirect URL and the share data from the nested bean.
                OutLinkActivity.openUrlWithShare(this, mBean.activity_carousel_redirect_url, mBean.getOutlinkShareBean());
                break;
            case 18:
                // Hands the raw mnotice link to UrlRouter with both other arguments null.
                UrlRouter.handleLink(this, null, jpushBean.getMnotice(), null);
                break;
        }
    }

    public void onEventMainThread(MarkerEventSeven state) {
        // Closes the home screen whenever this event is posted.
        finish();
    }

    public void onEventMainThread(PlaceholderEventB placheholderEventB) {
        // Enables the refresher and zeroes its count before calling onReady straight away.
        homeRefresher.enabled = true;
        homeRefresher.count = 0;
        homeRefresher.onReady();
    }

    /**
     * 切回第一个 tab
     */
    public void onEventMainThread(PlaceholderEventC result) {
        currentTabIndex = 0;
        tabManager.selectFragment(0);
        // The listener is detached while the featured tab is checked, so onCheckedChanged does not
        // call selectFragment a second time. It is reattached afterwards, and then MarkerEventFive
        // is posted to other subscribers.
        homeRadioGroup.setOnCheckedChangeListener(null);
        homeRadioGroup.check(R.id.home_w_classroom);
        homeRadioGroup.setOnCheckedChangeListener(this);
        EventBus.getDefault().post(new MarkerEventFive());
    }

    /**
     * 退出登录：清除用户缓存并回到首页
     */
    public void onEventMainThread(MarkerEventTen result) {
        BaseApplication.pushState = "0";
        // Sets an empty push alias; the result callback has an empty body.
        JPushInterface.setAlias(this, "", (i, s, set) -> onAliasSet(i, s, set));
        BaseApplication.instance.clearUserCache();
        // A fresh MainActivity starts before clearActivityStack. This instance still resets its
        // tab with the listener detached, as in the PlaceholderEventC handler.
        startActivity(new Intent(this, MainActivity.class));
        clearActivityStack();
        currentTabIndex = 0;
        tabManager.selectFragment(0);
        homeRadioGroup.setOnCheckedChangeListener(null);
        homeRadioGroup.check(R.id.home_w_classroom);
        homeRadioGroup.setOnCheckedChangeListener(this);
    }

    private static void onAliasSet(int i, String s, Set set) {
    }

    public void onEventMainThread(EnabledEvent enableEvent){
        // Showing the bottom bar sets a 60 dp bottom margin on the container and hiding it sets 0,
        // so content neither sits under the bar nor leaves a gap. The visibility checks make a
        // repeated event do nothing.
        if(enableEvent.enabled){
            if(homeRadioGroup.getVisibility() == View.GONE){
                homeRadioGroup.setVisibility(View.VISIBLE);
                homeRadioGroupLayout.setVisibility(View.VISIBLE);
                setContentBottomMargin(DisplayUtil.dp2px(60));
            }
        }else{
            if(homeRadioGroup.getVisibility() == View.VISIBLE){
                homeRadioGroup.setVisibility(View.GONE);
                homeRadioGroupLayout.setVisibility(View.GONE);
                setContentBottomMargin(0);
            }
        }
    }

    private void setContentBottomMargin(int margin) {
        // Requires the container's parent to be a RelativeLayout, or the cast throws
        // ClassCastException. Left, top and right margins are set to 0.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mainContainer.getLayoutParams();
        lp.setMargins(0,0,0,margin);
        mainContainer.setLayoutParams(lp);
    }

    public void onEventMainThread(MarkerEventTwelve markerEvent) {
        updateBadge();
    }

    /**
     * 监听网络变化
     */
    public void onEventMainThread(StateEvent netEvent) {
        // States 2 and 3 clear noNetVisible and any other state sets it. The banner itself shows
        // only while tab index 1 is current; on other tabs it is hidden and the flag waits for
        // refreshNoNetLayout.
        if (tabManager != null && tabManager.getCurrentIndex() == 1) {
            if (netEvent.state == 2 || netEvent.state == 3) {
                noNetMainPageLayout.setVisibility(View.GONE);
                noNetVisible = false;
            } else {
                noNetMainPageLayout.setVisibility(View.VISIBLE);
                noNetVisible = true;
            }
        } else {
            if (netEvent.state == 2 || netEvent.state == 3) {
                noNetVisible = false;
            } else {
                noNetVisible = true;
            }
            noNetMainPageLayout.setVisibility(View.GONE);
        }
    }

    private void refreshNoNetLayout() {
        // Called when the practice tab is selected, to apply the state recorded by the last
        // StateEvent.
        if (noNetVisible) {
            noNetMainPageLayout.setVisibility(View.VISIBLE);
        } else {
            noNetMainPageLayout.setVisibility(View.GONE);
        }
    }

    private void registerNetReceiver() {
        // Registered in onCreate and unregistered in onDestroy, so the pair matches the activity's
        // lifetime.
        IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        netReceiver = new NetBroadcastReceiver();
        this.registerReceiver(netReceiver, filter);
    }

    private void unregisterNetReceiver() {
        this.unregisterReceiver(netReceiver);
    }

    private boolean confirmExit() {
        // Two presses within 2000 ms exit. For example, a press at t=10000 shows the toast and
        // stores 10000; a press at t=11500 gives 1500, which is not over 2000, so it returns true.
        // lastBackPressTime starts at 0, so the first press always shows the toast.
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            showToast("再按一次退出 Wake");
            lastBackPressTime = System.currentTimeMillis();
            return false;
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results so the share SDK can finish flows that were started from this screen.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        if (confirmExit()) {
            // moveTaskToBack keeps the activity alive in the background instead of finishing it.
            moveTaskToBack(true);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        TaggedLog.debugDefault("onNewIntent");
        // setIntent makes later getIntent calls return this newest intent, since onCreate does not
        // run again for a reused activity.
        setIntent(intent);
        handlePushIntent(intent);
    }

    //--------------------------------------------------------implement of RadioGroup.OnCheckedChangeListener


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Tabs 1, 2 and 4 need checkAccess. When it fails, the group re-checks the child at
        // currentTabIndex, which re-enters this method for that tab. Tabs 0 and 3 always switch
        // and record their index.
        switch (checkedId) {
            case R.id.home_practice:       //练习
                if (checkAccess()) {
                    tabManager.selectFragment(1);
                    refreshNoNetLayout();
                } else {
                    // 不允许切换时回到之前选中的 tab
                    homeRadioGroup.check(homeRadioGroup.getChildAt(currentTabIndex).getId());
                }
                break;
            case R.id.home_w_classroom:      //精选
                currentTabIndex = 0;
                tabManager.selectFragment(0);
                break;
            case R.id.home_weimob:   //微商城
                if (checkAccess()) {
                    tabManager.selectFragment(2);
                } else {
                    // 不允许切换时回到之前选中的 tab
                    homeRadioGroup.check(homeRadioGroup.getChildAt(currentTabIndex).getId());
                }
                break;
            case R.id.home_discover:        //发现
                currentTabIndex = 3;
                tabManager.selectFragment(3);
                break;
            case R.id.home_mine:     //我的
                if (checkAccess()) {
                    tabManager.selectFragment(4);
                } else {
                    // 不允许切换时回到之前选中的 tab
                    homeRadioGroup.check(homeRadioGroup.getChildAt(currentTabIndex).getId());
                }
                break;
        }
    }


    /**
     * 取消通知栏信息
     */
    private void cancelNotifications() {
        String ns = Context.NOTIFICATION_SERVICE;
        // Cancels every notification this app has posted; it is called from onDestroy.
        NotificationManager nMgr = (NotificationManager) getSystemService(ns);
        nMgr.cancelAll();
    }

    /**
     * 新用户首次签到弹窗
     * @param result
     */
    public void onEventMainThread(MarkerEventThirteen result) {
        // Shows the first-sign dialog at most once: only when isNewUser is 1 and purpose_id is 0.
        // The flag is stored before the dialog shows, so later events skip it.
        boolean isShowNewUserFirstSign = Preferences.get("is_show_new_user_first_sign", false);
        UserAccount userAccount = UserSession.getInstance().getUserAccount();
        if (!isShowNewUserFirstSign && userAccount.isNewUser == 1 && userAccount.purpose_id == 0) {
            Preferences.put("is_show_new_user_first_sign", true);
            NewUserFirstSignDialog.showFromActivity(this, false);
        }
    }
    /**
     * 新用户首次签到弹窗
     * @param result
     */
    public void onEventMainThread(String result) {
        // Same check as the MarkerEventThirteen handler, but triggered by any String posted on the
        // EventBus.
        boolean isShowNewUserFirstSign = Preferences.get("is_show_new_user_first_sign", false);
        UserAccount userAccount = UserSession.getInstance().getUserAccount();
        if (!isShowNewUserFirstSign && userAccount.isNewUser == 1 && userAccount.purpose_id == 0) {
            Preferences.put("is_show_new_user_first_sign", true);
            NewUserFirstSignDialog.showFromActivity(this, false);

        }
    }

    @Override
    protected void onDestroy() {
        // The package receiver is null only if onStart never ran; otherwise it is unregistered
        // before super.onDestroy.
        if (this.adReportReceiver != null) {
            this.unregisterReceiver(adReportReceiver);
        }

        super.onDestroy();
        cancelNotifications();
        EventBus.getDefault().unregister(this);
        BaseApplication.pushState = "0";

        // Stops screenshot callbacks from reaching this destroyed activity.
        if (screenshotManager != null) {
            // 停止监听
            screenshotManager.stopListen();
        }
        DownloadManager.reloadActiveTasks();
        // Pairs with registerNetReceiver in onCreate.
        unregisterNetReceiver();
    }

}
