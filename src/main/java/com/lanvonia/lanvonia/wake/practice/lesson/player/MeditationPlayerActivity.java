/*
 * Plays a meditation lesson's sub-lessons through the Aliyun VOD player wrapper, with looping
 * background music, a progress seekbar, a practice timer and an optional sleep countdown. onCreate
 * reads the intent, builds both players and asks LessonPlaylist to load the current sub-lesson;
 * the player's onPrepared callback then starts the one-second progress tick (the activity is its
 * own Runnable), both timers and the music. When a sub-lesson completes, under 60 practised
 * seconds leads to a replay-or-exit dialog, and otherwise the record is uploaded and, for online
 * lessons, the next sub-lesson starts. A failed play or upload while the screen is off is stored
 * in pendingAction2. The screen-on broadcast then retries it.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.player;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.bean.lesson.AppLesson;
import com.lanvonia.lanvonia.dialog.CommonTipsDialog;
import com.lanvonia.lanvonia.api.PracticeApi;
import com.lanvonia.lanvonia.net.callback.ApiCallback;
import com.lanvonia.lanvonia.net.callback.ApiException;
import com.lanvonia.lanvonia.storage.CacheStore;
import com.lanvonia.lanvonia.user.UserSession;
import com.lanvonia.lanvonia.utils.DebugLog;
import com.lanvonia.lanvonia.utils.NetworkUtils2;
import com.lanvonia.lanvonia.utils.TaggedLog;
import com.lanvonia.lanvonia.utils.ToastUtils;
import com.lanvonia.lanvonia.utils.ViewUtils;
import com.lanvonia.lanvonia.utils.image.ImageLoader;
import com.lanvonia.lanvonia.wake.download.DownloadFileInfo;
import com.lanvonia.lanvonia.wake.download.DownloadManager;
import com.lanvonia.lanvonia.wake.download.event.DownloadingEvent;
import com.lanvonia.lanvonia.wake.download.DownloadPaths.AudioFiles;
import com.lanvonia.lanvonia.wake.mine.test.event.PracticeRecordedEvent;
import com.lanvonia.lanvonia.wake.practice.event.RefreashPraticeDataMsg;
import com.lanvonia.lanvonia.wake.practice.helper.NoisyHelper;
import com.lanvonia.lanvonia.wake.practice.lesson.LessonTimerEvent;
import com.lanvonia.lanvonia.wake.practice.lesson.UpLoadDataFailedBean;
import com.lanvonia.lanvonia.wake.practice.lesson.meditation.event.CountDownFinishedEvent;
import com.lanvonia.lanvonia.wake.practice.lesson.player.CountDownTimerDialog.TipView;
import com.lanvonia.lanvonia.wake.practice.lesson.player.widget.MeditationSeekbar;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Formatter;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The activity is also the Runnable for the progress tick: it is posted to handler on prepare,
 * resume, seek complete and navigation, and removed on pause, drag start, completion and destroy.
 */
public class MeditationPlayerActivity extends BaseActivity
        implements CommonTipsDialog.CancelListener, NoisyHelper.NoisyListener,
        CountDownTimerDialog.TimeSelectListener, Runnable {
    public static final String TAG = "MeditationPlayer";
    /**
     * Intent keys read back in loadIntentData; the from-downloads and punch-card flags use literal
     * keys in startFromDownloaded.
     */
    public static final String EXTRA_LESSON = "alesson";
    public static final String EXTRA_LESSON_INDEX = "blesson_index";
    /**
     * Converts milliseconds to mm:ss, switching to hh:mm:ss from one hour on; minutes wrap at 60
     * because hours take them. For example 3,725,000 ms is 3725 s, giving 1 h, 2 min, 5 s and
     * "01:02:05", while 125,000 ms gives "02:05".
     */
    private static String formatTime(long time) {
        int seconds = (int) (time / 1000) % 60;
        int minutes = (int) (time / 1000) / 60 % 60;
        int hours = (int) (time / 1000) / 3600;
        String text;
        if (hours > 0) {
            text = String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds);
        } else {
            text = String.format(Locale.US, "%02d:%02d", minutes, seconds);
        }
        return text;
    }
    /**
     * Launch for a lesson opened from downloads; punchCard decides whether a long enough session
     * still uploads a record and whether back shows the exit dialog. A null lesson only shows a
     * toast and starts nothing.
     */
    public static void startFromDownloaded(Context context, AppLesson lesson, int lessonIndex, boolean punchCard) {
        if (lesson == null) {
            ToastUtils.show("数据异常,请回到上一页刷新页面");
            return;
        }
        Intent intent = new Intent(context, MeditationPlayerActivity.class);
        intent.putExtra(EXTRA_LESSON, lesson);
        intent.putExtra(EXTRA_LESSON_INDEX, lessonIndex);
        intent.putExtra("isFromDownloaded", true);
        intent.putExtra("punch_card", punchCard);
        context.startActivity(intent);
    }
    /**
     * Launch for an online lesson: with no extras, loadIntentData reads isFromDownloaded as false
     * and punchCard as true, so a session of 60 seconds or more uploads its record.
     */
    public static void start(Context context, AppLesson lesson, int lessonIndex) {
        if (lesson == null) {
            ToastUtils.show("数据异常,请回到上一页刷新页面");
            return;
        }
        Intent intent = new Intent(context, MeditationPlayerActivity.class);
        intent.putExtra(EXTRA_LESSON, lesson);
        intent.putExtra(EXTRA_LESSON_INDEX, lessonIndex);
        context.startActivity(intent);
    }
    @BindView(R.id.a_name_tv)
    TextView aNameTv;
    @BindView(R.id.b_name_tv)
    TextView bNameTv;
    @BindView(R.id.a_lesson_image)
    ImageView ALessonImage;
    @BindView(R.id.btn_download)
    ImageView btnDownload;
    @BindView(R.id.btn_play)
    ImageView btnPlay;
    @BindView(R.id.btn_prev)
    ImageView btnPrev;
    @BindView(R.id.btn_next)
    ImageView btnNext;
    @BindView(R.id.layout_progress)
    FrameLayout layoutProgress;
    @BindView(R.id.layout_image)
    FrameLayout layoutImage;
    @BindView(R.id.mainview)
    View mainView;
    @BindView(R.id.btn_countdown) ImageView btnCountdown;
    @BindView(R.id.meditation_seekbar)
    MeditationSeekbar meditationSeekbar;
    StringBuilder timeBuilder;
    Formatter timeFormatter;
    /**
     * Sleep countdown; it is started and stopped together with playback and buffering, so it only
     * counts while audio is playing. The activity sets its target to 0 whenever the countdown is
     * switched off.
     */
    MeditationCountDownTimer countdownTimer = new MeditationCountDownTimer();
    private ScreenStateReceiver screenStateReceiver;
    /**
     * Main-thread handler shared by the progress tick and both screen runnables; onDestroy clears
     * all of its callbacks at once.
     */
    private Handler handler = new Handler();
    /**
     * Counts practised seconds; it only runs between prepare or resume and pause, and its total
     * chooses between the short-practice dialog (under 60) and the upload.
     */
    private LessonTimer practiceTimer;
    /**
     * Starts true so background music that finishes preparing before the first toggle is allowed
     * to start; it also gates the work in run().
     */
    private boolean isPlaying = true;
    private BgmPlaylist bgMusic;
    private PowerManager powerManager;
    private PowerManager.WakeLock wakeLock;
    private NoisyHelper noisyHelper = null;
    /**
     * Set by the first onPrepared; the play button does nothing until then.
     */
    private boolean isPrepared;
    private int lessonIndex;
    private boolean isFromDownloaded = false;  // true: 本课程来自已下载
    private boolean punchCard = false;         // true: 需要上传打卡记录
    /**
     * True while a practice upload is in flight; play, previous and next clicks are ignored
     * meanwhile.
     */
    private boolean isRequesting = false;
    /**
     * Cleared before each upload and set by handleUploadFailure; onAfter reads it so a downloaded
     * punch-card lesson is not closed while a retry is being offered.
     */
    private boolean uploadFailed = false;
    /**
     * False after the no-music choice; every music start checks it first.
     */
    private boolean musicEnabled = true;
    private LessonPlaylist playlist;
    private AppLesson lesson;
    private VodPlayerWrapper vodPlayer;
    private MediaPlayerWrapper bgMediaPlayer;
    private NetworkChecker networkChecker;
    private TipView tipView;
    private CoverAnimation coverAnimation = new CoverAnimation();
    private boolean isLastLesson = false;  // true: 返回时不再弹出退出提示
    /**
     * Chosen sleep duration in seconds, 60 × the minutes picked in the dialog; 0 means off.
     */
    private int countdownSeconds = 0;
    /**
     * Value held before the latest selection, compared in onTimeSelected to pick the tip text.
     */
    private int     previousCountdownSeconds = 0;

    private boolean needsResume;  // 是否应从上次中断位置播放
    private int savedPosition;   // 保存的播放位置

    // 亮屏后需要重试的操作：
    // 1：重试播放，2：重试回报
    private int pendingAction2;

    /**
     * Order matters here. ButterKnife must bind before any view is touched, setupPlayers must
     * build vodPlayer, playlist and bgMusic before prepareLesson uses them, and practiceTimer
     * takes vodPlayer, so it comes after setupPlayers.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        noisyHelper = new NoisyHelper(this, this);
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_meditation_player_vertical);
        ButterKnife.bind(this);
        setStatusBarPadding(mainView);

        // loadIntentData returns true on failure, so a missing lesson finishes here before any
        // player exists; EventBus was already registered above and is unregistered in onDestroy.
        if (loadIntentData()) {
            finish();
            return;
        }

        getLifecycle().addObserver(coverAnimation);

        initSeekbar();
        setupPlayers();
        networkChecker = new NetworkChecker(this);


        prepareLesson();
        updateNavButtons();
        practiceTimer = new LessonTimer(vodPlayer);
        powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // Screen on/off broadcasts drive the retry of a pending play or upload; the receiver is
        // unregistered in onDestroy.
        registerScreenReceiver();
    }

    private long lastDurationMs;  // 缓存的时长，时长变化时重新格式化
    /**
     * Formatted duration reused by updateTimeText until the player's duration differs from
     * lastDurationMs.
     */
    private String durationText;
    /*
     * 读取Activity间直接通信的数据：
     * 绑定到字段lesson, lessonIndex, isFromDownloaded, punchCard
     * @return true: 失败 false: 成功
     */
    private boolean loadIntentData() {
        lesson = (AppLesson) getIntent().getSerializableExtra(EXTRA_LESSON);
        lessonIndex = getIntent().getIntExtra(EXTRA_LESSON_INDEX, -1);
        isFromDownloaded = getIntent().getBooleanExtra("isFromDownloaded", false);
        // Defaults to true, so a launch through start() counts as needing a practice record and
        // shows the exit dialog on back.
        punchCard = getIntent().getBooleanExtra("punch_card", true);
        return lesson == null;
    }

    /*
     * 1. 设置封面图片信息
     * 2. 设置视频播放器委托
     * 3. 设置BGM播放器委托
     */
    private void setupPlayers() {
        if (lesson != null) {
            aNameTv.setText(lesson.lesson_name);
            // The bounds check leaves the sub-lesson title unset when lessonIndex is -1 (extra
            // missing) or beyond the list.
            if (lesson.blessons != null && lesson.blessons.size() > lessonIndex && lessonIndex >= 0) {
                bNameTv.setText(lesson.blessons.get(lessonIndex).lesson_name);
            }

            ImageLoader.getInstance().loadUrlWithLessonPlaceholder(this,
                    lesson.lesson_big_url, ALessonImage);
        }
        coverAnimation.start(ALessonImage);

        updateDownloadIcon();

        vodPlayer = new VodPlayerWrapper();
        // Fires when vodPlayer has prepared a source. It restarts the progress tick, marks the
        // activity as playing, clears isLastLesson, starts both timers, and registers for
        // noisy-output events. It also resumes the music if it is enabled.
        vodPlayer.setOnPreparedListener(new IAliyunVodPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                TaggedLog.infoDefault("On Meditation Prepared !");
                handler.post(MeditationPlayerActivity.this);
                meditationSeekbar.setLoadingVisiable(View.GONE);
                isPrepared = true;
                isPlaying = true;
                isLastLesson = false;
                updatePlayIcon();
                practiceTimer.start();
                updateCountdownIcon();
                countdownTimer.start();
                noisyHelper.register();
                if (musicEnabled) {
                    bgMusic.play();
                }
            }
        });

        vodPlayer.setOnRePlayListener(new IAliyunVodPlayer.OnRePlayListener() {
            @Override
            public void onReplaySuccess() {
                // After an error or completion has set needsResume, the first successful replay
                // seeks back to savedPosition once; a saved position of 0 simply plays from the
                // start.
                if (needsResume && savedPosition > 0) {
                    needsResume = false;
                    ToastUtils.showLong("即将跳转到上次播放位置");
                    vodPlayer.seekTo(savedPosition);
                }
            }
        });

        vodPlayer.setOnErrorListener(new IAliyunVodPlayer.OnErrorListener() {
            @Override
            public void onError(int errorCode, int errorEvent, String errorMsg) {
                needsResume = true;
                // The position is only derived from the seekbar when nothing is saved yet.
                // Progress and max are in milliseconds, so with duration 600,000, progress 150,000
                // and max 600,000 the result is 150,000 ms. Multiplying before dividing keeps the
                // fraction from truncating to 0.
                if (meditationSeekbar.getMax() > 0 && savedPosition == 0) {
                    savedPosition = (int)
                            (vodPlayer.getDuration() * meditationSeekbar.getProgress() / meditationSeekbar.getMax());
                }

                meditationSeekbar.setLoadingVisiable(View.GONE);
                pausePlayback();
                // With the screen off no dialog can be shown, so a play retry (1) is queued for
                // screenOnRunnable and the screen is woken; with the screen on the error dialog
                // appears and nothing is queued.
                if (!powerManager.isScreenOn()) {
                    pendingAction2 = 1;
                    acquireWakeLock();
                } else {
                    pendingAction2 = 0;
                    showErrorDialog("数据加载超时，请检查网络状况正常后播放。");
                }
            }
        });

        vodPlayer.setOnLoadingListener(new IAliyunVodPlayer.OnLoadingListener() {
            @Override
            public void onLoadStart() {
                meditationSeekbar.setLoadingVisiable(View.VISIBLE);
                DebugLog.error("----------onLoadStart----------");
                // The sleep countdown pauses while the player buffers and restarts when loading
                // ends, so buffering time does not shorten the sleep duration.
                countdownTimer.stop();
            }

            @Override
            public void onLoadEnd() {
                meditationSeekbar.setLoadingVisiable(View.GONE);
                DebugLog.error("----------onLoadEnd----------");
                countdownTimer.start();
            }

            @Override
            public void onLoadProgress(int i) {

            }
        });

        vodPlayer.setOnCompletionListener(new IAliyunVodPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                // Lets a later replay seek back to the remembered position.
                needsResume = true;
                onPlaybackComplete();
            }
        });

        vodPlayer.setOnSeekCompleteListener(new IAliyunVodPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete() {
                meditationSeekbar.setLoadingVisiable(View.GONE);
                // The tick was removed when the drag began, so it is restarted once the seek has
                // landed.
                handler.post(MeditationPlayerActivity.this);
            }
        });

        if (lesson != null) {
            // The playlist owns the sub-lesson index and drives vodPlayer; play, pause, previous
            // and next all go through it, and lessonIndex is copied back from it after navigation.
            playlist = new LessonPlaylist(lesson.blessons, lessonIndex, vodPlayer);
        }

        bgMediaPlayer = new MediaPlayerWrapper();
        bgMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                TaggedLog.infoDefault("背景音乐准备好");
                // Music starts only if the lesson is still playing and music is on, so a track
                // that finishes preparing while paused stays silent.
                if (isPlaying && musicEnabled) {
                    mediaPlayer.start();
                }
            }
        });
        bgMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                if (bgMediaPlayer != null) {
                    bgMediaPlayer.seekTo(0);
                }
            }
        });
        bgMediaPlayer.setLooping(true);
        bgMusic = new BgmPlaylist(bgMediaPlayer);
    }

    /**
     * Shows the selected countdown icon whenever a sleep duration is set.
     */
    private void updateCountdownIcon() {
        if (countdownSeconds > 0) {
            btnCountdown.setImageResource(R.drawable.count_down_select);
        } else {
            btnCountdown.setImageResource(R.drawable.count_down_normal);
        }
    }

    /*
     * 加载当前课时，并按设置开始背景音乐
     */
    private void prepareLesson() {
        // Without a ready network nothing is loaded and the loading indicator is not shown.
        if (!networkChecker.isReady()) {
            return;
        }

        meditationSeekbar.setLoadingVisiable(View.VISIBLE);
        if (playlist != null) {
            playlist.playCurrent();
        }
        if (musicEnabled) {
            bgMusic.playCurrent();
        }

        if (lesson == null) return;

        Map map = new HashMap();
        map.put("用户WID", UserSession.getInstance().getUserAccount().wid);
        map.put("课程ID", "" + lesson.blessons.get(lessonIndex).id);
    }

    private void initSeekbar() {
        timeBuilder = new StringBuilder();
        timeFormatter = new Formatter(timeBuilder, Locale.getDefault());
        meditationSeekbar.setProgressListener(new MeditationSeekbar.ProgressListener() {
            // Every change, whether from the tick or the user, refreshes savedPosition as a
            // fraction of the duration; only user drags update the time text here, because run()
            // already does it for tick updates.
            @Override
            public void onProgressChanged(MeditationSeekbar seekbar, int progress, boolean fromuser) {
                // A max of 0 means no duration is known yet, and the fraction below would divide
                // by it.
                if (meditationSeekbar.getMax() == 0) return;
                savedPosition = (int)
                        (vodPlayer.getDuration() * meditationSeekbar.getProgress() / meditationSeekbar.getMax());
                if (!fromuser) return;
                updateTimeText(savedPosition);
            }

            @Override
            public void onDragStart(MeditationSeekbar seekbar) {
                // Removes the tick so it cannot pull the thumb back to the playing position
                // mid-drag.
                handler.removeCallbacks(MeditationPlayerActivity.this);
            }

            @Override
            public void onDragEnd(MeditationSeekbar seekbar) {
                if (meditationSeekbar.getMax() == 0) return;
                // Seeks to the dragged fraction of the duration; onSeekComplete hides the loading
                // indicator and restarts the tick. The indicator is only shown while playing.
                vodPlayer.seekTo((int)
                        (vodPlayer.getDuration() * meditationSeekbar.getProgress() / meditationSeekbar.getMax()));
                if (isPlaying) {
                    meditationSeekbar.setLoadingVisiable(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Reformats the duration only when it changes, clamps the current time to the duration and
     * falls back to "00:00" when no duration text exists; e.g. 65,000 of 600,000 ms shows
     * "01:05/10:00".
     */
    private void updateTimeText(long currentTime) {
        if (lastDurationMs != vodPlayer.getDuration()) {
            durationText = formatTime(vodPlayer.getDuration());
            lastDurationMs = vodPlayer.getDuration();
        }

        if (currentTime >= vodPlayer.getDuration()) {
            currentTime = vodPlayer.getDuration();
        }
        if (TextUtils.isEmpty(durationText)) {
            durationText = "00:00";
        }
        String timeText = formatTime(currentTime) + "/" + durationText;
        meditationSeekbar.setText(timeText);
    }

    @Override
    public void run() {
        // Copies position and duration in milliseconds into the seekbar and time text while
        // playing, then reposts itself one second later; the repost happens even when not playing.
        if (isPlaying) {
            long vap = vodPlayer.getCurrentPosition();
            meditationSeekbar.setProgress((int) (vap));
            meditationSeekbar.setMax((int) vodPlayer.getDuration());
            updateTimeText(vap);
        }
        handler.postDelayed(this, 1000);
    }

    @OnClick(R.id.btn_countdown)
    public void onCountDownClick(View view) {
        if (view.getId() == R.id.btn_countdown) {

            // The current duration is passed in whole minutes as the dialog's preselection; the
            // choice comes back through onTimeSelected.
            new CountDownTimerDialog(this, countdownSeconds/60, this);
        }
    }

    @OnClick(R.id.back_image)
    public void onViewClick(View view) {
        if (view.getId() == R.id.back_image) {
            onBackPressed();
        }
    }

    @OnClick(R.id.btn_play)
    public void onBtnPlayClick(View view) {
        // Ignored while an upload is pending and until the first onPrepared has run.
        if (isRequesting) {
            return;
        }
        if(isPrepared){
            togglePlay();
        }
    }

    @OnClick(R.id.btn_music)
    public void onBtnMusicClick(View view) {
        // Returns early when AndroidLifecycleUtils.canLoadImage rejects this activity, the same
        // guard every dialog here uses.
        if(!me.iwf.photopicker.utils.AndroidLifecycleUtils.canLoadImage(this)){
            return;
        }
        BgSelectDialog dialog = BgSelectDialog.show(this);
        // -1 marks the no-music option as selected when music is off.
        int selected = musicEnabled ? bgMusic.getCurrentIndex() : -1;
        dialog.setSelection(musicEnabled, selected, new BgSelectDialog.BgSelectDialogListener() {
            @Override
            public void onBgSelected(int bg) {
                // Picking a track turns music back on and switches bgMusic to it; the default
                // choice turns music off and pauses it.
                musicEnabled = true;
                bgMusic.playAt(bg);
            }

            @Override
            public void onDefaultSelected() {
                musicEnabled = false;
                bgMusic.pause();
            }
        });
    }

    @OnClick(R.id.btn_prev)
    public void onBtnPrevClick(View view) {
        // Switching is only allowed for playable lessons, outside an upload and with network. It
        // resets practised seconds to 0 and stops the countdown. lessonIndex is kept in step with
        // the playlist so the title, download icon and upload refer to the new sub-lesson.
        if (!lesson.isCanPlay()) {
            return;
        }
        if (isRequesting) {
            return;
        }
        if (!NetworkUtils2.isNetworkAvailable(this)) {
            ToastUtils.show("网络不可用，暂时无法切换");
            return;
        }
        if (playlist.hasPrevious()) {
            playlist.playPrevious();
            lessonIndex = playlist.getCurrentIndex();
            bNameTv.setText(lesson.blessons.get(lessonIndex).lesson_name);
            practiceTimer.setElapsedSeconds(0L);
            countdownTimer.stop();
            updateDownloadIcon();
            handler.post(MeditationPlayerActivity.this);
        }

        updateNavButtons();
    }

    @OnClick(R.id.btn_next)
    public void onBtnNextClick(View view) {
        // Same rules as the previous button; updateNavButtons runs even when no switch happened.
        if (!lesson.isCanPlay()) {
            return;
        }
        if (isRequesting) {
            return;
        }
        if (!NetworkUtils2.isNetworkAvailable(this)) {
            ToastUtils.show("网络不可用，暂时无法切换");
            return;
        }
        if (playlist.hasNext()) {
            playlist.playNext();
            lessonIndex = playlist.getCurrentIndex();
            bNameTv.setText(lesson.blessons.get(lessonIndex).lesson_name);
            practiceTimer.setElapsedSeconds(0L);
            updateDownloadIcon();
            countdownTimer.stop();
            handler.post(this);
        }

        updateNavButtons();
    }

    @OnClick(R.id.btn_download)
    public void onBtnDownloadClick(View view) {
        // An already downloaded sub-lesson is left alone.
        if (isLessonDownloaded()) {
            return;
        }
        startDownload();
    }

    public void updateNavButtons() {
        // Both buttons are disabled for a lesson that cannot play; otherwise each follows whether
        // the playlist has a neighbour on that side.
        if (lesson != null && lesson.isCanPlay()) {
            btnPrev.setEnabled(playlist.hasPrevious());
            btnNext.setEnabled(playlist.hasNext());
        } else {
            btnPrev.setEnabled(false);
            btnNext.setEnabled(false);
        }
    }

    private void saveFailedUpload() {
        //存起来
        ArrayList<UpLoadDataFailedBean> upLoadDataFailedBeen = (ArrayList<UpLoadDataFailedBean>) CacheStore.get("upload_data_failed");
        // Appends to the list cached under "upload_data_failed", creating the list when the cache
        // has none; practised seconds are narrowed to int.
        if (upLoadDataFailedBeen == null) {
            upLoadDataFailedBeen = new ArrayList<>();
        }
        UpLoadDataFailedBean upLoadMeditationDataFailedBean = new UpLoadDataFailedBean();
        upLoadMeditationDataFailedBean.uploadTime = System.currentTimeMillis();
        upLoadMeditationDataFailedBean.userid = UserSession.getInstance().getUserId();
        upLoadMeditationDataFailedBean.lessonId = lesson.id;
        upLoadMeditationDataFailedBean.uploadPracticeTime = (int) practiceTimer.getElapsedSeconds();
        upLoadMeditationDataFailedBean.type = 2;
        upLoadDataFailedBeen.add(upLoadMeditationDataFailedBean);
        CacheStore.put("upload_data_failed", upLoadDataFailedBeen);
    }

    private void updatePlayIcon() {
        if (isPlaying) {
            btnPlay.setImageResource(R.drawable.meditation_player_btn_pause);
        }
        else {
            btnPlay.setImageResource(R.drawable.meditation_player_btn_play);
        }
    }

    public void togglePlay() {
        if (isPlaying) {
            pausePlayback();
        }
        else {
            resumePlayback();
        }
    }

    public void pausePlayback() {
        try {
            // Video, music, tick and both timers stop together, so practice time and the countdown
            // grow only while audio plays; any exception is only printed.
            playlist.pause();
            bgMusic.pause();
            handler.removeCallbacks(this);
            isPlaying = false;
            practiceTimer.stop();
            countdownTimer.stop();
            updatePlayIcon();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void resumePlayback() {
        try {
            // Without a ready network it returns before anything changes, so the paused state and
            // icon stay as they were.
            if (!networkChecker.isReady()) {
                return;
            }
            playlist.play();
            if (musicEnabled) bgMusic.play();
            handler.post(this);
            isPlaying = true;
            updatePlayIcon();
            practiceTimer.start();
            countdownTimer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void onPlaybackComplete() {
        pausePlayback();
        // The seekbar is pinned to its end after the pause. On the last sub-lesson an active
        // countdown is turned off with a tip.
        meditationSeekbar.setProgress(meditationSeekbar.getMax());
        handler.removeCallbacks(this);
        practiceTimer.stop();
        countdownTimer.stop();

        TaggedLog.infoDefault("播放完成:" + practiceTimer.getElapsedSeconds());
        if (!playlist.hasNext()) {
            if (countdownSeconds > 0) {
                showTip("已关闭", 0L);
                countdownTimer.setElapsedSeconds(0L);
                countdownTimer.setTargetSeconds(0);
                countdownSeconds = 0;
            }
            btnCountdown.setImageResource(R.drawable.count_down_normal);
        }

        noisyHelper.unregister();
        // Under 60 practised seconds goes to handleShortPractice. Otherwise online lessons, and
        // downloads with punchCard, upload the record. Any other download simply finishes.
        if (practiceTimer.getElapsedSeconds() < 60) {
            handleShortPractice();
        } else {
            if (!isFromDownloaded || punchCard) {
                uploadPracticeRecord();
            } else {
                finish();
            }
        }
    }

    private void handleShortPractice() {
        // A download without punchCard just closes; otherwise confirm replays the sub-lesson
        // through prepareLesson and cancel closes.
        if (isFromDownloaded && !punchCard) {
            finish();
        } else {
            showExitConfirm(new CommonTipsDialog.ConfirmListener() {
                @Override
                public void onConfirm(int btn) {
                    // 重播当前课时
                    prepareLesson();
                }
            }, new CommonTipsDialog.CancelListener() {
                @Override
                public void onCancel() {
                    finish();
                }
            });
        }
    }

    private void uploadPracticeRecord() {
        if (powerManager == null) {
            return;
        }
        // With the screen off or no network, the upload is queued (2) and the screen woken so
        // screenOnRunnable resends it; otherwise the current sub-lesson's practised seconds are
        // sent while isRequesting blocks play and navigation.
        if (!powerManager.isScreenOn() || !NetworkUtils2.isNetworkAvailable(this)) {
            pendingAction2 = 2;
            acquireWakeLock();
        } else {
            showLoading(null);
            uploadFailed = false;
            isRequesting = true;
            // Shadows the field: the record is for the sub-lesson at lessonIndex, not the parent
            // lesson.
            AppLesson lesson = this.lesson.blessons.get(lessonIndex);

            PracticeApi.PracticeParams params = new PracticeApi.PracticeParams(lesson.id, 0, 0,
                    (int) practiceTimer.getElapsedSeconds(),1,0);

            PracticeApi.submitPracticeLog(params, this, new ApiCallback() {
                @Override
                protected void onSuccess(String bean) {
                    super.onSuccess(bean);
                    pendingAction2 = 0;
                    EventBus.getDefault().post(new RefreashPraticeDataMsg());
                    EventBus.getDefault().post(new PracticeRecordedEvent());
                    // isRequesting must be cleared before performClick, because onBtnNextClick
                    // returns early while a request is in flight. After the next sub-lesson
                    // starts, isLastLesson becomes true when none remains, so back skips the exit
                    // dialog.
                    isRequesting = false;
                    if (!isFromDownloaded) {
                        ToastUtils.show("已记录习练数据");
                        btnNext.performClick();
                        practiceTimer.setElapsedSeconds(0L);
                        isLastLesson = !playlist.hasNext();
                    } else {
                        ToastUtils.show("打卡成功");
                    }
                }

                @Override
                public void onError(Exception e) {
                    super.onError(e);
                    isRequesting = false;

                    // The callback can arrive after the activity is gone, and then nothing further
                    // runs.
                    boolean isActivityDestroyed = ViewUtils.isDestroyed(MeditationPlayerActivity.this);
                    if (isActivityDestroyed) {
                        return;
                    }
                    if (MeditationPlayerActivity.this.powerManager == null) return;

                    dismissLoading();
                    if (!isFromDownloaded) {
                        handleUploadFailure();

                    } else {
                        //如果课程下架了
                        boolean lessonOffline = false;
                        // For downloads, only an ApiException with code 4027 ends with a toast
                        // alone; any other error goes to handleUploadFailure and its retry path.
                        if (e instanceof ApiException) {
                            ApiException exception = (ApiException) e;
                            if (exception.code == 4027) {
                                lessonOffline = true;
                            } else {
                                lessonOffline = false;
                            }
                        } else {
                            lessonOffline = false;
                        }
                        if (lessonOffline) {
                            ToastUtils.show("该课程已下架");
                        } else {
                            handleUploadFailure();
                        }

                    }
                }

                @Override
                public void onAfter() {
                    super.onAfter();
                    dismissLoading();
                    // Downloaded lessons with punchCard close after the request through the base
                    // back handling, skipping the exit dialog, unless a retry is still offered.
                    if (isFromDownloaded && punchCard && !uploadFailed) {
                        try {
                            MeditationPlayerActivity.super.onBackPressed();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }
            });
        }
    }

    private void handleUploadFailure() {
        // Marks the failure so onAfter keeps the activity open, then offers the retry dialog, or
        // with the screen off queues the upload for the next screen-on.
        uploadFailed = true;
        if (powerManager.isScreenOn()) {
            showRetryDialog();
        } else {
            pendingAction2 = 2;
            acquireWakeLock();
        }

    }

    private void showRetryDialog() {
        if(!me.iwf.photopicker.utils.AndroidLifecycleUtils.canLoadImage(this)){
            return;
        }
        CommonTipsDialog ctd = CommonTipsDialog.show(this);
        ctd.setTip("此课程打卡异常，是否重试？");
        ctd.setButtonTexts("取消", "重试");
        // Confirm resends the upload; cancel closes without a record.
        ctd.setConfirmListener(new CommonTipsDialog.ConfirmListener() {
            @Override
            public void onConfirm(int btn) {
                uploadPracticeRecord();
            }
        });
        ctd.setCancelListener(new CommonTipsDialog.CancelListener() {
            @Override
            public void onCancel() {
                finish();
            }
        });
    }

    @Override
    public void onCancel() {
        // Cancel of the exit dialog (wired in showExitDialog) leaves through the base back
        // handling, bypassing this class's onBackPressed, which would show the dialog again.
        try {
            super.onBackPressed();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showErrorDialog(String message) {
        if(!me.iwf.photopicker.utils.AndroidLifecycleUtils.canLoadImage(this)){
            return;
        }
        if(!me.iwf.photopicker.utils.AndroidLifecycleUtils.canLoadImage(this)){
            return;
        }
        CommonTipsDialog ctd = CommonTipsDialog.show(this);
        ctd.setTip(message);
        // One-button dialog that only informs; dismissing it leaves playback paused.
        ctd.showOneButton("确定");
    }

    public void showExitConfirm(CommonTipsDialog.ConfirmListener confirmListener,
                                CommonTipsDialog.CancelListener cancelListener) {
        if(!me.iwf.photopicker.utils.AndroidLifecycleUtils.canLoadImage(this)){
            return;
        }
        // Used for sessions under a minute; the caller supplies what confirm and cancel do.
        CommonTipsDialog ctd = CommonTipsDialog.show(this);
        ctd.setTip("您的习练时间不足1分钟，能量值和打卡记录都不会保存~");
        ctd.setButtonTexts("直接退出", "继续观看");
        ctd.setConfirmListener(confirmListener);
        ctd.setCancelListener(cancelListener);
    }

    /*
     *  [file operations]
     */
    /*
     * 若要改变下载按钮图标，调用本方法
     */
    public void updateDownloadIcon() {
        // Without a lesson the icon stays as laid out.
        if (lesson == null) return;
        btnDownload.setImageResource(isLessonDownloaded() ?
                R.drawable.meditation_player_btn_downloaded : R.drawable.meditation_player_btn_download);
    }

    public boolean isLessonDownloaded() {
        // Index -1 counts as not downloaded; the check is made on the sub-lesson's audio file.
        if (lessonIndex < 0) return false;
        AppLesson lesson = this.lesson.blessons.get(lessonIndex);
        return AudioFiles.isAudioDownloaded(lesson);
    }

    public void startDownload() {
        // Fills the sub-lesson's download info with the parent lesson's picture, id and name, then
        // queues it unless DownloadManager already has a record, in which case only a toast is
        // shown.
        AppLesson lesson = this.lesson.blessons.get(lessonIndex);
        if (lesson == null) return;

        DownloadFileInfo downloadFileInfo = lesson.getDownloadFileInfo();
        downloadFileInfo.setPicUrl(this.lesson.lesson_big_url);
        downloadFileInfo.setAid(this.lesson.id);
        downloadFileInfo.setAname(this.lesson.lesson_name);
        downloadFileInfo.setComplete(AudioFiles.isAudioDownloaded(lesson));
        downloadFileInfo.setInDownloadTask(DownloadManager.hasDownloadRecord(downloadFileInfo));
        if (downloadFileInfo.isInDownloadTask()) {
            showToast("该视频已在缓存列表里");
            return;
        }
        DownloadManager.addDownload(downloadFileInfo);
    }

    public void onEventMainThread(LessonTimerEvent event) {
        if (vodPlayer != null && vodPlayer.getCurrentPosition() > vodPlayer.getDuration() && !isRequesting) {
            return;
        }
    }

    public void onEventMainThread(CountDownFinishedEvent event) {
        // When the countdown ends, playback pauses and the countdown is reset to off; the tip
        // shows only if a duration was set.
        if (countdownSeconds != 0) {
            showTip("已关闭", 0L);
        }
        btnCountdown.setImageResource(R.drawable.count_down_normal);
        pausePlayback();
        countdownTimer.setTargetSeconds(0);
        countdownTimer.setElapsedSeconds(0L);
        countdownSeconds = 0;
        previousCountdownSeconds = 0;
    }

    public void onEventMainThread(DownloadingEvent event) {
        // Only events with status 5 whose file name matches the current sub-lesson's audio file
        // refresh the icon.
        if (event.getDownloadFileInfo().getStatus() != 5) {
            return;
        }
        if (event.getDownloadFileInfo().getFileName()
                .equals(lesson.blessons.get(lessonIndex).lesson_audio_filename)) {
            updateDownloadIcon();
        }
    }

    @Override
    public void onNoisy() {
        // NoisyHelper is registered in onPrepared and unregistered on completion and in onDestroy,
        // so this pause only comes while a sub-lesson is active.
        pausePlayback();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While a tip is on screen, every touch is swallowed.
        if (tipView != null && tipView.isShowing()) {
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onTimeSelected(int minutes) {

        previousCountdownSeconds = countdownSeconds;
        // Zero or less turns the countdown off, with a tip only if it was on. Otherwise the target
        // is set and counting starts only if the player is playing. Elapsed time restarts unless
        // the same duration is chosen again: 10 then 10 minutes keeps counting, while 10 then 15
        // restarts at 0 of 900 s.
        countdownSeconds = 60 * minutes;
        if (countdownSeconds <= 0) {
            countdownTimer.stop();
            countdownTimer.setElapsedSeconds(0L);
            countdownTimer.setTargetSeconds(0);
            // 设置秒数为0，并关闭
            if (previousCountdownSeconds != 0) {
                // 原为开启状态 发送提示
                showTip("已关闭", 3000L);
            }
            btnCountdown.setImageResource(R.drawable.count_down_normal);
        } else {
            countdownTimer.setTargetSeconds(countdownSeconds);
             if(vodPlayer.getPlayer()!=null && vodPlayer.getPlayer().isPlaying()){
                 countdownTimer.start();
             }
            // 发送提示
            if (previousCountdownSeconds == 0) {
                showTip("已开启", 3000L);
                countdownTimer.setElapsedSeconds(0L);
            } else if (previousCountdownSeconds == countdownSeconds) {
                showTip("未更改", 3000L);
            } else {
                showTip("已更改", 3000L);
                countdownTimer.setElapsedSeconds(0L);
            }
            btnCountdown.setImageResource(R.drawable.count_down_select);
        }
    }

    private void showExitDialog() {
        if(!me.iwf.photopicker.utils.AndroidLifecycleUtils.canLoadImage(this)){
            return;
        }
        CommonTipsDialog ctd = CommonTipsDialog.show(this);
        ctd.setTip("中途退出，能量值和打卡记录都不会保存~");
        ctd.setButtonTexts("退出", "继续观看");
        // Only the cancel side is wired, to onCancel, which leaves the activity.
        ctd.setCancelListener(this);
    }



    /*
     *  [screen on/off broadcast receiver]
     */

    Runnable screenOnRunnable = new Runnable() {
        // Runs 2 s after screen-on: 1 retries playback through the play-button path and its
        // guards, 2 resends the upload, then pendingAction2 is reset to 0.
        @Override
        public void run() {
            // 恢复重试
            switch (pendingAction2) {
                case 1:
                    onBtnPlayClick(btnPlay);
                    break;
                case 2:
                    uploadPracticeRecord();
                    break;
            }
            pendingAction2 = 0;
        }
    };

    Runnable screenOffRunnable = new Runnable() {
        @Override
        public void run() {
            // 30 s after screen-off it wakes the screen again if a retry is still pending.
            if (pendingAction2 == 0) {
                return;
            }
            acquireWakeLock();
        }
    };

    /*
     * 短暂点亮屏幕
     */
    private void acquireWakeLock() {
        // ACQUIRE_CAUSES_WAKEUP turns the screen on as the lock is taken; with reference counting
        // off, a single release frees it however often acquire ran.
        wakeLock = powerManager.newWakeLock(
                PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.SCREEN_BRIGHT_WAKE_LOCK,
                this.getClass().getSimpleName());
        wakeLock.setReferenceCounted(false);
        wakeLock.acquire(5*1000L);
        wakeLock.release();
    }

    private void releaseWakeLock() {
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
            wakeLock = null;
        }
    }

    private void registerScreenReceiver() {
        screenStateReceiver = new ScreenStateReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        registerReceiver(screenStateReceiver, filter);
    }

    /**
     * Each broadcast cancels its own pending runnable before reposting it, so only the last
     * screen-on within 2 s, or screen-off within 30 s, takes effect.
     */
    class ScreenStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_SCREEN_ON.equals(action)) {
                handler.removeCallbacks(screenOnRunnable);
                handler.postDelayed(screenOnRunnable, 2 * 1000);
            } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                DebugLog.error("--------------屏灭----------------");
                handler.removeCallbacks(screenOffRunnable);
                handler.postDelayed(screenOffRunnable, 30 * 1000);
            }

        }
    }

    private void showTip(String text, long delay) {
        // Only one tip at a time: the previous one is dismissed before the new TipView is created
        // with the given delay.
        if (tipView != null) {
            tipView.dismiss();
        }
        tipView = new TipView(mainView, this, text, delay);
    }

    /*
     *  [lifecycle disposer]
     */

    public void releasePlayers() {
        if (bgMediaPlayer != null) {
            bgMediaPlayer.release();
        }

        if (vodPlayer != null) {
            vodPlayer.release();
        }
    }

    @Override
    public void onBackPressed() {
        // Punch-card sessions ask before leaving unless the last recorded sub-lesson was the final
        // one. The tip is dismissed first, since dispatchTouchEvent would otherwise swallow
        // touches meant for the dialog.
        if (!isLastLesson && punchCard) {
            if (tipView != null) tipView.dismiss();
            showExitDialog();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // All handler callbacks are cleared first so no tick or screen retry runs against the
        // players released below.
        handler.removeCallbacksAndMessages(null);

        if (screenStateReceiver != null) {
            unregisterReceiver(screenStateReceiver);
        }

        if (networkChecker != null) {
            networkChecker.release();
        }
        if (practiceTimer != null) {
            practiceTimer.stop();
        }

        releaseWakeLock();
        releasePlayers();

        noisyHelper.unregister();
        countdownTimer.stop();
    }
}
