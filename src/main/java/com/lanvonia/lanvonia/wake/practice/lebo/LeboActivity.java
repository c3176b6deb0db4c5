/*
 * Plays a lesson video on a TV found on the local network, then records the practice once playback
 * ends or the user leaves. readIntent works out the lesson kind, id, title and quality list from
 * whichever lesson object the launching screen put in the intent. It also seeds the LessonTimer.
 * The user picks a device in the browse list, or scans a QR code. onEvent then drives the status
 * views and playback from integer state codes. A quality change, a replay or a device change stops
 * the cast and plays the URL again. A flag set beforehand makes progressRunnable seek back to the
 * saved position two seconds after play starts. When playback completes, or the user leaves
 * mid-lesson with a reason, the watched time is uploaded through the punch-card or reason APIs
 * before the activity finishes.
 */
package com.lanvonia.lanvonia.wake.practice.lebo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hpplay.sdk.source.browse.api.IQRCodeListener;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.logging.api.TagLogger;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.bean.lesson.AliPlayInfo;
import com.lanvonia.lanvonia.bean.lesson.AppLesson;
import com.lanvonia.lanvonia.dialog.CommonTipsDialog;
import com.lanvonia.lanvonia.api.PracticeApi;
import com.lanvonia.lanvonia.api.YogaApi;
import com.lanvonia.lanvonia.net.callback.ApiException;
import com.lanvonia.lanvonia.net.callback.ApiNewCallback;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.utils.StringUtils3;
import com.lanvonia.lanvonia.utils.JsonUtils;
import com.lanvonia.lanvonia.utils.OkHttpLogger;
import com.lanvonia.lanvonia.utils.NetworkUtils2;
import com.lanvonia.lanvonia.utils.ToastUtils;
import com.lanvonia.lanvonia.utils.zxing.library.android.CaptureActivity;
import com.lanvonia.lanvonia.views.ReasonDialog;
import com.lanvonia.lanvonia.wake.mine.test.event.RefreshTestEvent;
import com.lanvonia.lanvonia.wake.practice.activity.PunchCardShareActivity;
import com.lanvonia.lanvonia.wake.practice.customized.CustomizedPunchCardActivity;
import com.lanvonia.lanvonia.wake.practice.customized.bean.CustomizedPunchCardResp;
import com.lanvonia.lanvonia.wake.practice.customized.event.RefreshCustomizedLessonEvent;
import com.lanvonia.lanvonia.wake.practice.lesson.LessonProgressStore;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.LessonReasonUploader;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.ReasonListBean;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.WLessonReasonsBean;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.player.widget.TvBaseVideoView;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.player.widget.TvVideoControllerView;
import com.lanvonia.lanvonia.wake.practice.trainningclub.bean.TrainningClubLesson;
import com.lanvonia.lanvonia.wake.wclassroom.bean.HealthManageLesson;
import com.lanvonia.lanvonia.wake.wclassroom.bean.WVodRelationVOBean;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Acts as click listener for the device list, as receiver of the QR scan result through
 * onParceResult, and as the LessonListener handed to LessonTimer.
 */
public class LeboActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, IQRCodeListener, LessonListener {

    public static final String TAG = "LeboActivity";
    /**
     * Intent key for the index into lesson.blessons; readIntent defaults it to -1 when absent.
     */
    public static final String EXTRA_BLESSON_INDEX = "blesson_index";
    public static final String EXTRA_DIST = "dist";
    @BindView(R.id.videoView)
    TvBaseVideoView mVideoView;
    @BindView(R.id.rootLayout)
    RelativeLayout rootLayout;
    /**
     * Comes from CastManager.getInstance in initCast and stays null until then, which is why most
     * cast calls below check it first.
     */
    private CastManager castManager;
    /**
     * Current definition label: first the "defaultQutaily" extra, then whatever the quality panel
     * picks; it is sent with every punch-card and play report.
     */
    private String qualityText;
    private AppLesson lesson;
    /**
     * When true, the timer runs during playback and completion or back leads into the punch-card
     * or stop-reason flow instead of a plain finish.
     */
    private boolean shouldPunchCard;
    private LessonProgressStore progressStore;
    private String title, lessonName;
    /**
     * Chosen in readIntent according to the lesson kind; used as the key for saved progress and
     * for the stop-reason upload.
     */
    private long lessonId;
    /**
     * Mapped to a string by getLessonType; 10 and 11 are set here for customized and health
     * lessons, and any other value comes from the lesson itself.
     */
    private int lessonCategory;
    private String playUrl;
    private int blessonIndex;
    /**
     * Starting value for the timer, so a resumed lesson keeps counting from the time already
     * practised.
     */
    private int lessonTime;
    private TrainningClubLesson trainningClubLesson;
    public boolean connected;
    /**
     * Name of the last device connected, read from the "tvrecentname" preference that onItemClick
     * writes.
     */
    private String lastDeviceName;
    /**
     * Decides whether startPlayback resumes or plays the URL again, and whether togglePlayPause
     * pauses or plays.
     */
    private boolean paused = false;
    private LessonTimer timer;
    /**
     * Resume position from the "record" extra; it is divided by 1000 before use, and a seek
     * happens only when the result is above 30.
     */
    private long recordSeconds;
    private int textUpdateIndex = 0;
    private TvVideoControllerView controllerView;
    private long seekProgress;
    /**
     * isCompleted and isPlaying are read only by onBackPressed, to choose between leaving at once
     * and asking for a stop reason.
     */
    private boolean isCompleted = false;
    boolean isPlaying = false;
    /**
     * Definition labels in the order of the video's playInfoList, so a position chosen in the
     * quality panel indexes this list directly.
     */
    private List<String> qualities = new ArrayList<>();
    /**
     * Each flag marks a seek that progressRunnable must make once play has started: recorderUsed
     * for the saved record, qualityChangePending after a quality pick, qualityChangeStarted after
     * a replay or device change.
     */
    private boolean recorderUsed, qualityChangePending, qualityChangeStarted;
    /**
     * Target positions for the two quality flags above; each is reset to 0 after its seek.
     */
    private long qualityChangeSeconds, qualityChangeSeconds2;
    /**
     * Last playback position from the position-update state; the seek targets are taken from it,
     * and saved progress is this value times 1000.
     */
    private long currentPosition;
    /**
     * Created with the activity, so posted runnables run on that thread's looper; both runnables
     * are removed in onDestroy.
     */
    private Handler handler = new Handler();
    /**
     * Sent with every play and punch-card report; it starts from the "playReasonId" extra and is
     * replaced by each successful play-URL response.
     */
    private int playReasonId;
    private AppLesson customizedLesson;
    private HealthManageLesson healthLesson;
    private WVodRelationVOBean wVodRelation;
    private PracticeApi.PracticeParams practiceParams;
    private BrowseAdapter browseAdapter;
    private WifiStateReceiver wifiReceiver;
    /**
     * Broadcast action listened for alongside connectivity changes so the Wi-Fi label stays
     * current.
     */
    private static final String WIFI_AP_ACTION = "android.net.wifi.WIFI_AP_STATE_CHANGED";
    @BindView(R.id.left_button)
    ImageButton leftButton;
    @BindView(R.id.te_wifiname)
    TextView teWifiname;
    @BindView(R.id.right_button)
    ImageButton rightButton;
    @BindView(R.id.te_re_play)
    TextView teRePlay;
    @BindView(R.id.te_exit_tv)
    TextView teExitTv;
    @BindView(R.id.te_change_equipment)
    TextView teChangeEquipment;
    @BindView(R.id.view_empty)
    View viewEmpty;
    @BindView(R.id.lv_equipment)
    RecyclerView recyclerView;
    @BindView(R.id.te_connect_name)
    TextView teConnectName;
    @BindView(R.id.img_tv_state)
    ImageView imgTvState;
    @BindView(R.id.te_connect_zt)
    TextView teConnectZt;
    @BindView(R.id.rl_all)
    RelativeLayout rlAll;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.ling_set_layout)
    LinearLayout lingSetLayout;

    /**
     * Launches casting for an ordinary or plan lesson; each key here must match what readIntent
     * reads, and lessonName is stored under "title".
     */
    public static void start(Context context, AppLesson item, boolean useCardView, long record, String playUrl
            , int index, String lessonName, int lessonTime, TrainningClubLesson trainningClubLesson, AppLesson customizedLesson, String dist) {
        Intent intent = new Intent(context, LeboActivity.class);
        intent.putExtra("lesson", item);
        intent.putExtra("shouldPunchCard", useCardView);
        intent.putExtra("record", record);
        intent.putExtra("url", playUrl);
        intent.putExtra(EXTRA_BLESSON_INDEX, index);
        intent.putExtra("title", lessonName);
        intent.putExtra("lessonTime", lessonTime);
        intent.putExtra("tlesson", trainningClubLesson);
        intent.putExtra("defaultQutaily", dist);
        intent.putExtra("customized", customizedLesson);
        context.startActivity(intent);
    }

    /**
     * Launches casting for a health-management lesson; note that "title" takes dist, the quality
     * extra takes lebodist, and index goes to "playReasonId" rather than the blesson index.
     */
    public static void startHealth(Context context, boolean useCardView, long record, String playUrl
            , int index, HealthManageLesson lesson, String lessonName, String dist, WVodRelationVOBean wVodRelation, String lebodist) {
        Intent intent = new Intent(context, LeboActivity.class);
        intent.putExtra("shouldPunchCard", useCardView);
        intent.putExtra("record", record);
        intent.putExtra("url", playUrl);
        intent.putExtra("title", dist);
        intent.putExtra("defaultQutaily", lebodist);
        intent.putExtra("wVodrelation", wVodRelation);
        intent.putExtra("healthLesson", lesson);
        intent.putExtra("lessonName", lessonName);
        intent.putExtra("playReasonId", index);
        context.startActivity(intent);
    }

    /**
     * Launches casting for a practice given only as PracticeParams; punching in later uses those
     * params because no lesson object is passed.
     */
    public static void startPractice(Context context, PracticeApi.PracticeParams params, boolean useCardView
            , long record, String playUrl, int index, String lessonName, int lessonTime, String lebodist) {
        Intent intent = new Intent(context, LeboActivity.class);
        intent.putExtra("paramsBean", params);
        intent.putExtra("shouldPunchCard", useCardView);
        intent.putExtra("record", record);
        intent.putExtra("url", playUrl);
        intent.putExtra(EXTRA_BLESSON_INDEX, index);
        intent.putExtra("title", lessonName);
        intent.putExtra("lessonTime", lessonTime);
        intent.putExtra("defaultQutaily", lebodist);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind so the @BindView fields resolve.
        setContentView(R.layout.activity_lebo);
        // Keeps the phone screen on while it acts as the remote control.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        ButterKnife.bind(this);
        initStatusBar();
        setStatusBarPadding(rootLayout);
        // readIntent must run before initViews, because initViews reads qualities, lessonName,
        // title and qualityText.
        readIntent();
        initViews();
        loadReasonList();
    }

    /**
     * Reads the extras in a fixed order: health lesson, then customized lesson, then ordinary
     * lesson. If more than one is present, the later block overwrites lessonCategory, lessonId,
     * lessonName and progressStore.
     */
    private void readIntent() {
        lastDeviceName = prefs.getString("tvrecentname", "");
        Intent intent = getIntent();
        lesson = (AppLesson) intent.getSerializableExtra("lesson");//课程
        practiceParams = (PracticeApi.PracticeParams) intent.getSerializableExtra("paramsBean");
        shouldPunchCard = intent.getBooleanExtra("shouldPunchCard", false);
        recordSeconds = intent.getLongExtra("record", 0);
        playUrl = intent.getStringExtra("url");
        blessonIndex = intent.getIntExtra(EXTRA_BLESSON_INDEX, -1);
        title = intent.getStringExtra("title");
        lessonTime = intent.getIntExtra("lessonTime", 0);
        trainningClubLesson = (TrainningClubLesson) intent.getSerializableExtra("tlesson");
        customizedLesson = (AppLesson) intent.getSerializableExtra("customized");
        qualityText = intent.getStringExtra("defaultQutaily");
        playReasonId = intent.getIntExtra("playReasonId", 0);
        wVodRelation = (WVodRelationVOBean) intent.getSerializableExtra("wVodrelation");//健康管理课
        healthLesson = (HealthManageLesson) intent.getSerializableExtra("healthLesson");//健康管理课  获取课程id
        // lessonCategory is set before getLessonType is called, so the store is created as
        // "healthmanager" here and as "customized" in the next block.
        if (wVodRelation != null) {
            lessonCategory = 11;
            lessonId = healthLesson.healthDetailId;
            lessonName = healthLesson.name;
            progressStore = LessonProgressStore.create(getLessonType());
        }

        if (customizedLesson != null) {//定制课  课程信息
            lessonCategory = 10;
            lessonId = customizedLesson.getTargetVodInfoVO.id;
            lessonName = customizedLesson.getTargetVodInfoVO.targetVodName;
            progressStore = LessonProgressStore.create(getLessonType());
        }
        if (lesson != null) {//课程
            lessonCategory = lesson.lesson_category;
            // For a plan (category 4) the id comes from the selected sub-lesson, so blessonIndex
            // must be a valid index into lesson.blessons.
            if (getLessonType() == "plan") {
                lessonId = lesson.blessons.get(blessonIndex).id;
            } else {
                lessonId = lesson.id;
            }
            lessonName = lesson.lesson_name;
            progressStore = LessonProgressStore.create(getLessonType());
        }
        // When no lesson object came in, for example from startPractice, lessonCategory is still 0
        // and the store is created for "basic".
        if (progressStore == null) {
            progressStore = LessonProgressStore.create(getLessonType());
        }
        timer = new LessonTimer(this);
        // The timer starts from lessonTime; a fresh lesson passes 0.
        timer.setSeconds(lessonTime);
        // Any record above 0 sets the flag, but progressRunnable seeks only when record/1000
        // exceeds 30. For example, 45000 seeks to 45, while 20000 just clears nothing and plays
        // from the start.
        if (recordSeconds > 0) {
            recorderUsed = true;
        }
        // Needs lesson, blessonIndex, trainningClubLesson and customizedLesson already read.
        loadQualities();
    }

    /**
     * Fills qualities from the first source found: the lesson (plan sub-lesson or the lesson
     * itself), otherwise the training-club lesson, otherwise the customized lesson. Health and
     * practice launches leave it empty, which hides the quality button.
     */
    private void loadQualities() {
        if (lesson != null) {
            if (getLessonType() == "plan") {
                AppLesson blesson = lesson.blessons.get(blessonIndex);
                if (blesson != null && blesson.videoVO != null && blesson.videoVO.playInfoList != null) {
                    for (int i = 0; i < blesson.videoVO.playInfoList.size(); i++) {
                        qualities.add(blesson.videoVO.playInfoList.get(i).definition);
                    }
                }
            } else {
                if (lesson != null && lesson.videoVO != null && lesson.videoVO.playInfoList != null) {
                    for (int i = 0; i < lesson.videoVO.playInfoList.size(); i++) {
                        qualities.add(lesson.videoVO.playInfoList.get(i).definition);
                    }
                }
            }
        } else {
            if (trainningClubLesson != null && trainningClubLesson.videoVO != null && trainningClubLesson.videoVO.playInfoList != null) {
                for (int i = 0; i < trainningClubLesson.videoVO.playInfoList.size(); i++) {
                    qualities.add(trainningClubLesson.videoVO.playInfoList.get(i).definition);
                }
            } else {
                if (customizedLesson != null && customizedLesson.vo != null && customizedLesson.vo.playInfoList != null) {
                    for (int i = 0; i < customizedLesson.vo.playInfoList.size(); i++) {
                        qualities.add(customizedLesson.vo.playInfoList.get(i).definition);
                    }
                }
            }
        }

    }

    private void initViews() {
        wifiReceiver = new WifiStateReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(WIFI_AP_ACTION);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Registered here and unregistered in onDestroy; a Wi-Fi or connectivity change only
        // refreshes the Wi-Fi label.
        registerReceiver(wifiReceiver, filter);
        controllerView = new TvVideoControllerView(this);
        controllerView.setTvVisible(false);
        // Only releasing the thumb sends a seek, so dragging does not flood the TV with seek
        // commands.
        controllerView.seekbarVideo.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                onSeekBarStop(seekBar);
            }
        });
        controllerView.setOnViewClickListener(new TvVideoControllerView.ControllerListener() {
            @Override
            public void onCloseClick() {
                onBackPressed();
            }

            @Override
            public void onTvClick() {

            }

            @Override
            public void onQualityClick() {
                showQualityPanel();
            }

            @Override
            public void onScaleClick() {

            }

            @Override
            public void onPlayPauseClick() {
                togglePlayPause();
            }
        });
        // The controller is attached after its listeners are set.
        mVideoView.onRetryRequired();
        mVideoView.setControllerView(controllerView);
        controllerView.setQualityText(qualityText);
        // Punch-card launches show the lesson name worked out in readIntent; others show the
        // "title" extra.
        if (shouldPunchCard) {
            controllerView.setActionName(lessonName);
        } else {
            controllerView.setActionName(title);
        }
        // With zero or one definition there is nothing to switch to, so the quality control is
        // hidden.
        if (qualities == null || qualities.size() <= 1) {
            controllerView.hideQuality();
        }
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        teRePlay.setOnClickListener(this);
        teExitTv.setOnClickListener(this);
        teChangeEquipment.setOnClickListener(this);
        // The adapter gets the remembered device name, and later its selected service info, which
        // disconnectDevice reads.
        browseAdapter = new BrowseAdapter(lastDeviceName);
        recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        recyclerView.setAdapter(browseAdapter);
        browseAdapter.setOnItemClickListener(this);
        // Runs last because the device search callbacks fill browseAdapter and the views set up
        // above.
        setupCast();
    }

    /**
     * Switches to the landscape playing panel, remembers the device, then connects. The
     * connection-success state later starts playback.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        EventBus.getDefault().post(new DeviceSelectedEvent());
        rlAll.setVisibility(View.VISIBLE);
        lingSetLayout.setVisibility(View.GONE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        LelinkServiceInfo info = (LelinkServiceInfo) adapter.getItem(position);
        if (info != null && info.getName() != null) {
            // Saved under the same "tvrecentname" key readIntent reads, so the next launch can
            // pick out this device.
            prefs.putString("tvrecentname", StringUtils3.getDeviceName(info));
            teConnectName.setText("链接至“" + StringUtils3.getDeviceName(info));
        }
        teConnectZt.setText("链接中");
        teConnectZt.setTextColor(getResources().getColor(R.color.app_40b4b4));
        imgTvState.setBackgroundResource(R.drawable.blur_light);
        teExitTv.setVisibility(View.VISIBLE);
        teRePlay.setVisibility(View.GONE);
        teChangeEquipment.setVisibility(View.GONE);
        // The adapter still holds the previous selection at this point, so that device is
        // disconnected before the new one is connected and stored.
        disconnectDevice(false);
        connectDevice(info);
        browseAdapter.setServiceInfo(info);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.left_button) {
            finish();
        } else if (v.getId() == R.id.right_button) {
            showCastTips();
        } else if (v.getId() == R.id.te_re_play) {//重新播放
            replay();
        } else if (v.getId() == R.id.te_exit_tv) {//退出投屏
            onBackPressed();
        } else if (v.getId() == R.id.te_change_equipment) {//更换设备
            changeEquipment();
        }
    }

    /**
     * Returns without a dialog when canLoadImage reports the activity unusable; confirming asks
     * for the camera and then opens the scanner.
     */
    public void showCastTips() {
        if (!me.iwf.photopicker.utils.AndroidLifecycleUtils.canLoadImage(this)) {
            return;
        }
        CommonTipsDialog dialog = CommonTipsDialog.show(this);

        dialog.setTip("如果找不到投屏设备，建议在电视机应用商店搜索、安装、启动\"乐播投屏\"App，然后点击扫码连接");
        dialog.setButtonTexts("取消", "扫码连接");
        dialog.setConfirmListener(new CommonTipsDialog.ConfirmListener() {
            @Override
            public void onConfirm(int index) {
                requestCameraPermission();
            }
        });
    }

    private void requestCameraPermission() {
        // The scanner opens only from the granted-permission callback.
        requestPermissions2(new String[]{"android.permission.CAMERA"}, () -> {
            openScanner();
        });
    }

    private void openScanner() {
        Intent intent = new Intent(this, CaptureActivity.class);
        intent.putExtra("StatusText", false);
        // Request code 1314 is the one onActivityResult checks for.
        startActivityForResult(intent, 1314);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1314) {
            if (resultCode == RESULT_OK) {
                if (data == null) {
                    return;
                }
                // The scanned text goes to the cast manager with this activity as the
                // IQRCodeListener, so a resolved device comes back through onParceResult.
                String code = data.getStringExtra("codedContent");
                castManager.handleQrResult(code, this);
            }
        }
    }

    /**
     * For type 1 with a device, the list is replaced by that one device so the user can tap it;
     * other types and a null info are ignored.
     */
    @Override
    public void onParceResult(int type, LelinkServiceInfo info) {
        if (type == 1) {
            if (info == null) {
                return;
            }
            viewEmpty.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            browseAdapter.setNewData(Arrays.asList(info));
        }
    }


    /**
     * Reacts to integer state codes. Search states refresh or restart the device list. Connection
     * states update the status light and text. Playback states update the play/pause icon and the
     * flags. The position state feeds currentPosition.
     */
    @Override
    public void onEvent(int state, Object text) {
        OkHttpLogger.error("投屏状态回调" + " IUIUpdateListener state:" + state + " text:" + text);
        switch (state) {
            // States 1 and 3 reload the found devices; state 2 starts browsing again.
            case 1:
                OkHttpLogger.error("搜索成功");
                refreshDevices();
                break;
            case 2:
                searchDevices();
                break;
            case 3:
                refreshDevices();
                break;

            // A successful connection starts playback at once, resuming if paused was left true,
            // otherwise playing playUrl.
            case 10://链接成功
                OkHttpLogger.error("connect success:" + text);
                teConnectZt.setText("已连接");
                teExitTv.setVisibility(View.VISIBLE);
                teRePlay.setVisibility(View.VISIBLE);
                teChangeEquipment.setVisibility(View.VISIBLE);
                teConnectZt.setTextColor(getResources().getColor(R.color.app_40b4b4));
                imgTvState.setBackgroundResource(R.drawable.blur_light);
                startPlayback();
                break;

            case 11://取消链接
                OkHttpLogger.error("disConnect success:" + text);
                OkHttpLogger.error("ToastUtil " + text);
                ToastUtils.showToast((String) text);
                // Clearing the selected service info means a later disconnectDevice finds nothing
                // to disconnect.
                browseAdapter.setServiceInfo(null);
                browseAdapter.notifyDataSetChanged();
                controllerView.imagePausePlay.setImageResource(R.mipmap.btn_start);
                connected = false;
                teConnectZt.setText("投屏失败");
                teConnectZt.setTextColor(getResources().getColor(R.color.app_ec2222));
                imgTvState.setBackgroundResource(R.drawable.red_light);
                teExitTv.setVisibility(View.VISIBLE);
                teRePlay.setVisibility(View.GONE);
                teChangeEquipment.setVisibility(View.GONE);
                break;

            case 12://链接失败
                OkHttpLogger.error("connect failure:" + text);
                ToastUtils.showToast((String) text);
                connected = false;
                browseAdapter.setServiceInfo(null);
                browseAdapter.notifyDataSetChanged();
                teConnectZt.setText("投屏失败");
                teConnectZt.setTextColor(getResources().getColor(R.color.app_ec2222));
                imgTvState.setBackgroundResource(R.drawable.red_light);
                teExitTv.setVisibility(View.VISIBLE);
                teRePlay.setVisibility(View.GONE);
                teChangeEquipment.setVisibility(View.GONE);
                break;

            case 20:
                // && binds tighter than ||, so this pauses when there is a record above 30 after
                // dividing by 1000, or when either quality flag is set. The TV then sits paused
                // until progressRunnable seeks.
                if (recorderUsed && (int) (recordSeconds / 1000) > 30 || qualityChangePending || qualityChangeStarted) {
                    castManager.pause();
                }
                OkHttpLogger.error("投屏成功 callback play");
                teConnectZt.setText("已连接");
                teExitTv.setVisibility(View.VISIBLE);
                teRePlay.setVisibility(View.VISIBLE);
                teChangeEquipment.setVisibility(View.VISIBLE);
                teConnectZt.setTextColor(getResources().getColor(R.color.app_40b4b4));
                imgTvState.setBackgroundResource(R.drawable.blur_light);


                controllerView.imagePausePlay.setImageResource(R.mipmap.btn_pause);
                paused = false;
                isPlaying = true;
                isCompleted = false;
                connected = true;
                // The timer runs only for punch-card lessons, so only they accumulate practice
                // seconds.
                if (shouldPunchCard) {
                    timer.start();
                }
                // Removing first leaves one pending progressRunnable even if play-started arrives
                // twice; it runs 2000 ms later to make the pending seek.
                handler.removeCallbacks(progressRunnable);
                handler.postDelayed(progressRunnable, 2000);
                break;
            case 21:
                OkHttpLogger.error("ToastUtil 暂停播放");
                // paused=true makes the next startPlayback call resume instead of play.
                paused = true;
                connected = false;
                controllerView.imagePausePlay.setImageResource(R.mipmap.btn_start);
                break;
            case 22:
                OkHttpLogger.error("callback completion");
                controllerView.imagePausePlay.setImageResource(R.mipmap.btn_start);
                isCompleted = true;
                connected = false;
                if (shouldPunchCard) {//这里判断打卡
                    timer.stop();
                    // Saved progress is cleared before the check, so a finished lesson starts from
                    // the beginning next time.
                    progressStore.resetProgress(lessonId);
                    finishWithCheck();
                } else {
                    // Non-punch-card lessons simply stop the cast and close.
                    if (castManager != null) {
                        castManager.stop();
                    }
                    finish();
                }
                break;
            case 23:
                OkHttpLogger.error("callback stop");
                // paused is cleared here, so after a stop the next startPlayback plays the URL
                // from the start rather than resuming.
                paused = false;
                connected = false;
                controllerView.imagePausePlay.setImageResource(R.mipmap.btn_start);
                break;
            case 24:
                OkHttpLogger.error("callback seek:" + text);
                ToastUtils.showToast("seek完成" + text);
                connected = true;
                break;
            case 25:
                OkHttpLogger.error("callback position update:" + text);
                // The data is a long array with the total at index 0 and the current position at
                // index 1, narrowed to int for the seek bar.
                long[] progress = (long[]) text;
                long total = progress[0];
                currentPosition = progress[1];
                controllerView.updateProgress((int) currentPosition, (int) total);
                break;
            case 26:
                OkHttpLogger.error("callback error:" + text);
                controllerView.imagePausePlay.setImageResource(R.mipmap.btn_start);
                connected = false;
                teConnectZt.setText("投屏失败");
                teConnectZt.setTextColor(getResources().getColor(R.color.app_ec2222));
                imgTvState.setBackgroundResource(R.drawable.red_light);
                teExitTv.setVisibility(View.VISIBLE);
                teRePlay.setVisibility(View.GONE);
                teChangeEquipment.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Text messages are only logged.
     */
    @Override
    public void onMessage(String text) {
        OkHttpLogger.error("onUpdateText：" + textUpdateIndex + ": " + text + "\n\n");
    }

    /**
     * At 300 or more timer seconds the lesson is reported. Below that, for example at 240, the
     * too-short dialog appears. Confirming stops the cast and plays again after 2000 ms.
     * Cancelling goes to onBackPressed, which stops and finishes because isCompleted is now true.
     */
    private void finishWithCheck() {
        if (timer.getSeconds() >= 300) {
            finishPunchCard();
        } else {
            progressStore.showTooShortDialog(this, new CommonTipsDialog.ConfirmListener() {
                @Override
                public void onConfirm(int index) {
                    castManager.stop();
                    // Avoids posting a replay to an activity that is already closing.
                    if (isFinishing() || isDestroyed()) {
                        return;
                    }
                    handler.postDelayed(completionRunnable, 2000);
                }
            }, new CommonTipsDialog.CancelListener() {
                @Override
                public void onCancel() {
                    onBackPressed();
                }
            });
        }
    }

    /**
     * Makes each pending seek once. Each flag and its position are cleared before or after seekTo
     * so a later run does nothing. For example, recordSeconds 90000 seeks to 90, and a quality
     * change at position 120 seeks to 120.
     */
    Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            if (recorderUsed && (int) (recordSeconds / 1000) > 30) { // seek to the recorded position
                OkHttpLogger.error("video recoder used");
                recorderUsed = false;
                castManager.seekTo((int) (recordSeconds / 1000));
                recordSeconds = 0;
            }
            if (qualityChangePending) {
                OkHttpLogger.error("change quality");
                qualityChangePending = false;
                castManager.seekTo((int) (qualityChangeSeconds));
                qualityChangeSeconds = 0;
            }
            if (qualityChangeStarted) {
                OkHttpLogger.error("change quality");
                qualityChangeStarted = false;
                castManager.seekTo((int) (qualityChangeSeconds2));
                qualityChangeSeconds2 = 0;
            }
        }
    };

    /**
     * Replays through startPlayback, which plays or resumes according to paused.
     */
    Runnable completionRunnable = new Runnable() {
        @Override
        public void run() {
            startPlayback();
        }
    };

    /**
     * 重新播放
     */
    private void replay() {
        if (castManager == null || castManager.getConnectedDevices() == null || castManager.getConnectedDevices().isEmpty()) {
            return;
        }
        qualityChangeStarted = true;
        castManager.stop();
        qualityChangeSeconds2 = currentPosition;
        handler.postDelayed(completionRunnable, 2000);

    }

    /**
     * 换设备
     */
    private void changeEquipment() {
        if (castManager == null || castManager.getConnectedDevices() == null || castManager.getConnectedDevices().isEmpty()) {
            return;
        }
        qualityChangeStarted = true;
        castManager.stop();
        qualityChangeSeconds2 = currentPosition;
        rlAll.setVisibility(View.GONE);
        lingSetLayout.setVisibility(View.VISIBLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

    }


    /**
     * An empty list shows a toast instead of the panel. A pick sets the pending flag and saved
     * position before stopping and fetching the new URL, so the play-started state can pause and
     * seek.
     */
    private void showQualityPanel() {
        if (qualities == null || qualities.size() == 0) {
            ToastUtils.showToast("暂无可切换的清晰度");
            return;
        }
        new LeboPanelPop(controllerView, 0, qualityText, qualities, new LeboPanelPop.OnQualitySelectListener() {
            @Override
            public void onQualitySelected(String quality, int position) {
                qualityChangePending = true;
                qualityText = quality;
                qualityChangeSeconds = currentPosition;
                // Zeroed so a position update from the old stream cannot overwrite the saved
                // target before playback restarts.
                currentPosition = 0;
                castManager.stop();
                changeQuality(position);
            }
        });
    }

    /**
     * Needs a connected device; when not paused it pauses, and when paused it goes through
     * startPlayback, which resumes.
     */
    private void togglePlayPause() {
        if (castManager == null || castManager.getConnectedDevices() == null || castManager.getConnectedDevices().isEmpty()) {
            return;
        }
        if (!paused) {
            OkHttpLogger.error("pause click");
            castManager.pause();
        } else {
            startPlayback();
        }
    }

    /**
     * The seek bar progress is sent unchanged as the seek position, in the same units the position
     * updates use for the bar.
     */
    private void onSeekBarStop(SeekBar seekBar) {
        seekProgress = seekBar.getProgress();
        List<LelinkServiceInfo> infos = castManager != null ? castManager.getConnectedDevices() : null;
        if (castManager == null || infos == null || infos.isEmpty()) {
            return;
        }
        castManager.seekTo((int) seekProgress);
    }

    /**
     * position indexes qualities. The video id is taken from the training-club lesson, then the
     * customized lesson, then the lesson (or its plan sub-lesson). If that video info is missing,
     * it returns before any request, so no replay is scheduled and the label stays unchanged.
     */
    private void changeQuality(int position) {
        String quality = qualities.get(position);
        if (trainningClubLesson != null) {
            if (trainningClubLesson.videoVO == null) {
                return;
            }
            requestPlayUrl(quality, trainningClubLesson.videoVO.videoBase.videoId, playUrlCallback);
        } else if (customizedLesson != null) {
            if (customizedLesson.vo == null) {
                return;
            }
            requestPlayUrl(quality, customizedLesson.vo.videoBase.videoId, playUrlCallback);
        } else {
            String vid = "";
            if (getLessonType() == "plan") {
                AppLesson blesson = lesson.blessons.get(blessonIndex);
                if (blesson.videoVO == null) {
                    return;
                }
                vid = blesson.videoVO.videoBase.videoId;
            } else {
                if (lesson.videoVO == null) {
                    return;
                }
                vid = lesson.videoVO.videoBase.videoId;
            }
            requestPlayUrl(quality, vid, playUrlCallback);
        }
        controllerView.setQualityText(quality);
    }

    /**
     * Shows loading while the play report returns the URL for the chosen definition to callback.
     */
    private void requestPlayUrl(String quality, String vid, ApiNewCallback callback) {
        showLoading(null);
        YogaApi.reportVideoPlay(quality, vid, playReasonId, this, callback);
    }

    /**
     * On success, playUrl and playReasonId come from the JSON response, then playback restarts
     * after 2000 ms. API and other errors restart with the old URL. A no-network error only hides
     * the loading view, so nothing plays again.
     */
    ApiNewCallback playUrlCallback = new ApiNewCallback() {
        @Override
        protected void onSuccess(String data) {
            dismissLoading();
            playReasonId = JsonUtils.optIntFromJson(data, "playReasonId");
            playUrl = JsonUtils.getStringFromJson(data, "url");
            handler.postDelayed(completionRunnable, 2000);
        }

        @Override
        protected void onNoNetError() {
            super.onNoNetError();
            dismissLoading();
        }

        @Override
        protected void onApiError(ApiException e) {
            super.onApiError(e);
            dismissLoading();
            handler.postDelayed(completionRunnable, 2000);
        }

        @Override
        protected void onErrorElse(Exception e) {
            super.onErrorElse(e);
            dismissLoading();
            handler.postDelayed(completionRunnable, 2000);
        }
    };

    /**
     * 授课完毕，上传课程信息 实现打卡功能
     */
    protected void finishPunchCard() {
        if (!shouldPunchCard) {
            return;
        }
        if (wVodRelation != null) {
            punchCardHealth(timer.getSeconds());//健康管理课数据上传
        } else if (customizedLesson != null) {
            punchCardCustomized(timer.getSeconds());//定制课数据上传
        } else if (lesson != null) {
            punchCardPractice(timer.getSeconds());//课程
        } else if (practiceParams != null) {
            practiceParams.playLength = (int) timer.getSeconds();
            AppLesson appLesson = new AppLesson();
            appLesson.lesson_name = practiceParams.sourceName;
            appLesson.id = practiceParams.sourceId;
            PunchCardShareActivity.start(this, appLesson, practiceParams);
            finish();
        }
    }

    /*
     * 课程打卡
     * */
    private void punchCardPractice(long seconds) {
        String videoId = "";
        if (getLessonType() == "plan") {
            AliPlayInfo planInfo = lesson.blessons.get(blessonIndex).videoVO;
            if (planInfo == null) return;
            videoId = planInfo.videoBase.videoId;
        } else {
            if (lesson.videoVO == null) {
                return;
            }
            videoId = lesson.videoVO.videoBase.videoId;
        }
        String sourceName = "";
        sourceName = lesson.lesson_name;
        PracticeApi.PracticeParams params = new PracticeApi.PracticeParams(lessonId, qualityText, playReasonId, (int) seconds, 0, 0, videoId, sourceName, 2);
        PunchCardShareActivity.start(this, lesson, params);
        finish();
    }

    /*
    * 健康管理课打卡
    * */
    private void punchCardHealth(long seconds) {
        showLoading(null);
        YogaApi.reportPlayLogDefault(this, (int) seconds, healthLesson.healthDetailId, healthLesson.weekDay, wVodRelation.vedioId, healthLesson.name, playReasonId, healthLesson.id, qualityText, new ApiNewCallback() {
            @Override
            protected void onSuccess(String data) {
                dismissLoading();
                CustomizedPunchCardResp resp = GsonHolder.GSON.fromJson(data, CustomizedPunchCardResp.class);
                if (resp != null) {
                    CustomizedPunchCardActivity.startByLessonName(LeboActivity.this, healthLesson.name, (int) seconds, resp);
                    EventBus.getDefault().post(new RefreshTestEvent());
                }
                finish();
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                dismissLoading();
                finish();
            }
        });
    }

    /*
     *  定制课 数据上传
     */
    private void punchCardCustomized(long seconds) {
        showLoading(null);
        YogaApi.reportPlayLog(this, (int) seconds, customizedLesson.getTargetVodInfoVO.sourceId, customizedLesson.dayNum, customizedLesson.vo.videoBase.videoId, customizedLesson.getTargetVodInfoVO.targetVodName, customizedLesson.targetUserId, qualityText, 1, playReasonId, new ApiNewCallback() {
            @Override
            protected void onSuccess(String data) {
                dismissLoading();
                CustomizedPunchCardResp resp = GsonHolder.GSON.fromJson(data, CustomizedPunchCardResp.class);
                if (resp != null) {
                    CustomizedPunchCardActivity.start(LeboActivity.this, customizedLesson, (int) seconds, resp);
                    EventBus.getDefault().post(new RefreshCustomizedLessonEvent());

                }
                finish();
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                dismissLoading();
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Leaves at once, stopping the cast, when nothing is playing, the lesson has completed, or
        // it is not a punch-card lesson.
        if (mVideoView == null || !isPlaying || isCompleted || !shouldPunchCard) {
            if (castManager != null) {
                castManager.stop();
            }
            super.onBackPressed();
            return;
        }
        // For a punch-card lesson mid-play, the timer and TV pause while the user picks a stop
        // reason or carries on.
        if (shouldPunchCard) {                            //打卡课程
            if (timer != null) {
                timer.stop();
            }
            if (castManager != null) {
                castManager.pause();
            }
            showReasonDialog();
        } else {
            showExitDialog();
        }
    }

    /**
     * Cancelling the quit dialog stops the cast and saves currentPosition times 1000 as progress,
     * for example 90 saved as 90000.
     */
    private void showExitDialog() {
        progressStore.showQuitDialog(this, new CommonTipsDialog.CancelListener() {
            @Override
            public void onCancel() {
                if (castManager != null) {
                    castManager.stop();
                }
                progressStore.saveProgress(lessonId, currentPosition*1000);
                finish();
            }
        });
    }

    /**
     * Maps lessonCategory to a type string for the progress store and the plan checks; for example
     * 4 gives "plan", and unmapped values give "unknown".
     */
    protected String getLessonType() {
        switch (lessonCategory) {
            case 0:
                return "basic";
            case 3:
                return "comprehensive";
            case 4:
                return "plan";
            case 10:
                return "customized";
            case 11:
                return "healthmanager";
            case 100001:
                return "asana";
            default:
                return "unknown";
        }
    }

    /**
     * Filled asynchronously by loadReasonList and stays null until that response arrives.
     */
    private List<WLessonReasonsBean> reasons;

    /**
     * Carry on restarts the timer and resumes the TV; choosing a reason uploads it, which ends the
     * activity.
     */
    private void showReasonDialog() {
        new ReasonDialog(this, reasons, new ReasonDialog.OnReasonSelectedListener() {
            @Override
            public void onCarryOn() {
                timer.start();
                castManager.resume();
            }

            @Override
            public void onOutSelected(int reasonId) {
                uploadReason(reasonId);
            }
        });
    }

    /**
     * Fetched at creation so the reasons are ready before any back press.
     */
    private void loadReasonList() {
        LessonReasonUploader.uploadLessonType("reasonlist", 1, new ApiNewCallback() {
            @Override
            protected void onSuccess(String data) {
                ReasonListBean bean = GsonHolder.GSON.fromJson(data, ReasonListBean.class);
                reasons = bean.getWLessonReasons();
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
            }
        });
    }


    /**
     * Saves the cast position, sends the stop reason with the timer length, then stops the
     * cast and finishes whether or not the upload succeeds.
     */
    private void uploadReason(int reasonId) {
        // Progress is saved before the upload, so it is kept even if the request fails.
        progressStore.saveProgress(lessonId, currentPosition*1000);
        int length = (int) timer.getSeconds();
        // The lesson id and position are narrowed to int, and the position is sent as a string.
        LessonReasonUploader.uploadLessonStop("ReasonLog", (int) lessonId, reasonId, playReasonId, length, (int) currentPosition + "", new ApiNewCallback() {
            @Override
            protected void onSuccess(String data) {
                castManager.stop();
                finish();
            }

            @Override
            public void onError(Exception e) {
                castManager.stop();
                super.onError(e);
                finish();
            }
        });
    }

    /**
     * Gets the cast manager, sets the Wi-Fi label and starts the device search.
     */
    private void setupCast() {
        initCast();
    }

    /**
     * Holds the activity weakly so a late broadcast cannot keep it alive; it ignores broadcasts
     * once the activity is gone.
     */
    private static class WifiStateReceiver extends BroadcastReceiver {

        private WeakReference<LeboActivity> activityRef;

        public WifiStateReceiver(LeboActivity leboActivity) {
            this.activityRef = new WeakReference<LeboActivity>(leboActivity);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (activityRef == null || activityRef.get() == null) {
                return;
            }
            LeboActivity leboActivity = activityRef.get();
            String action = intent.getAction();
            if (ConnectivityManager.CONNECTIVITY_ACTION.equalsIgnoreCase(action)
                    || WIFI_AP_ACTION.equalsIgnoreCase(action)) {
                leboActivity.updateWifiName();
            }
        }
    }

    private void initCast() {
        OkHttpLogger.error("------------授权通过-------------");
        // The manager is obtained with this activity, and the listener is set before browsing
        // starts so no search result is missed.
        castManager = CastManager.getInstance(this);
        castManager.setListener(this);
        updateWifiName();
        searchDevices();
    }

    public void updateWifiName() {
        String name = NetworkUtils2.getWifiSsid(this);
        // Android reports "<unknown ssid>" when the SSID cannot be read, so it is shown the same
        // as no Wi-Fi.
        if (TextUtils.isEmpty(name) || "<unknown ssid>".equals(name)) {
            teWifiname.setText("当前WIFI：无");
        } else {
            teWifiname.setText("当前WIFI：" + name);
        }
    }

    private void searchDevices() {
        if (castManager != null) {
            castManager.startBrowse(0);
        }
    }


    private void connectDevice(LelinkServiceInfo info) {
        if (castManager == null || info == null) {
            ToastUtils.showToast("未初始化或未选择设备");
            return;
        }
        castManager.connectDevice(info);
    }

    /**
     * Disconnects whatever device the adapter marks as selected. The toast for having nothing to
     * disconnect appears only when asked for, and onItemClick passes false.
     */
    private void disconnectDevice(boolean toastIfNotConnected) {
        final LelinkServiceInfo selectedItem = browseAdapter.getServiceInfo();
        if (castManager != null && selectedItem != null) {
            TagLogger.log(TAG, "disConnect click:" + selectedItem.getName());
            castManager.disconnectDevice(selectedItem);
        } else if (toastIfNotConnected) {
            ToastUtils.showToast("未初始化或未选择设备");
        }
    }

    /**
     * An empty or null result shows the empty view instead of the list.
     */
    private synchronized void refreshDevices() {
        if (castManager == null) {
            return;
        }
        List<LelinkServiceInfo> data = castManager.getSearchResults();
        if (data == null || data.size() == 0) {
            viewEmpty.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            return;
        }

        viewEmpty.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        // The raw List cast lets the device infos go to the adapter's setNewData.
        browseAdapter.setNewData((List) data);
    }

    /**
     * Needs an initialised manager and at least one connected device. It resumes when paused,
     * otherwise plays playUrl from the start.
     */
    private void startPlayback() {
        if (castManager == null) {
            ToastUtils.showToast("未初始化或未选择设备");
            return;
        }
        List<LelinkServiceInfo> infos = castManager.getConnectedDevices();
        if (infos == null || infos.isEmpty()) {
            ToastUtils.showToast("请先连接设备");
            return;
        }
        if (paused) {
            OkHttpLogger.error("resume click");
            castManager.resume();
        } else {
            OkHttpLogger.error("play click");
            TagLogger.log(TAG, "start play url:" + playUrl + " type:" + "NetVideo");
            castManager.play(playUrl, 102);
        }
    }


    @Override
    protected void onDestroy() {
        // Cleanup order: unregister the receiver, detach the cast listener before release so no
        // callback reaches the destroyed views, stop the timer, and drop pending runnables so none
        // fires after destruction.
        super.onDestroy();
        if (wifiReceiver != null) {
            unregisterReceiver(wifiReceiver);
            wifiReceiver = null;
        }
        if (castManager != null) {
            castManager.setListener(null);
            castManager.release();
        }
        if (shouldPunchCard) {
            if (timer != null) {
                timer.stop();
            }
        }
        if (handler != null) {
            handler.removeCallbacks(completionRunnable);
            handler.removeCallbacks(progressRunnable);
        }
    }

}
