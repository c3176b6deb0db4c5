/*
 * Plays a lesson as a sequence of actions, each made of video resources, together with a narration
 * track and optional background music. onCreate reads the lesson from the intent, builds the
 * players and the LessonActionNavigator, then offers to resume from the action saved on a previous
 * run. showAction loads the narration and the first video for the current action. Each video
 * completion moves on to the next resource, then to the next action, and finally ends the lesson.
 * Two views carry the play state: showC is visible while playing and ctrlLayout is visible while
 * paused. The video-prepared callback relies on that split, and LessonTimerEvent posts read it to
 * refresh the progress bars and countdown.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.basic.player;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLMediaPlayer;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnPreparedListener;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.api.PracticeApi;
import com.lanvonia.lanvonia.net.callback.ApiCallback;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.bean.lesson.AppLesson;
import com.lanvonia.lanvonia.bean.lesson.AppLessonAcResource;
import com.lanvonia.lanvonia.bean.lesson.AppLessonAction;
import com.lanvonia.lanvonia.dialog.CommonTipsDialog;
import com.lanvonia.lanvonia.utils.DateUtils;
import com.lanvonia.lanvonia.views.RoundProgressBar;
import com.lanvonia.lanvonia.wake.download.DownloadPaths.NewCommonLessonFiles;
import com.lanvonia.lanvonia.wake.practice.helper.NoisyHelper;
import com.lanvonia.lanvonia.wake.practice.lesson.LessonTimer;
import com.lanvonia.lanvonia.wake.practice.lesson.LessonTimerEvent;
import com.lanvonia.lanvonia.wake.practice.lesson.basic.LessonDialogs;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.IOException;
import me.iwf.photopicker.utils.LifecycleUtils;

/**
 * 视频播放练习
 */
public class LessonPlayerActivity extends BaseActivity implements NoisyHelper.NoisyListener {

    /**
     * Key under which start stores the lesson and onCreate reads it back; the two other extras use
     * the literal keys "punch_card" and "isFromDownloaded" in the same way.
     */
    public static final String EXTRA_LESSON = "lesson";

    @BindView(R.id.action_name_tv)
    TextView actionNameTv;
    @BindView(R.id.action_play_tv)
    TextView actionPlayTv;
    @BindView(R.id.action_progressbar)
    RoundProgressBar actionProgressBar;
    @BindView(R.id.amount_time)
    TextView amountTime;
    @BindView(R.id.bgm_close)
    ImageView bgmClose;
    @BindView(R.id.bgm_name)
    TextView bgmNameTv;
    @BindView(R.id.bgm_open)
    ImageView bgmOpen;
    @BindView(R.id.ctrl_layout)
    RelativeLayout ctrlLayout;
    @BindView(R.id.daojishi)
    TextView daojishi;
    @BindView(R.id.last_action)
    TextView lastAction;
    @BindView(R.id.last_bgm)
    ImageView lastBgm;
    @BindView(R.id.bgm_control_layout)
    RelativeLayout layoutBgm;
    @BindView(R.id.layout_bgm_close)
    RelativeLayout layoutBgmClose;
    @BindView(R.id.layout_bgm_open)
    RelativeLayout layoutBgmOpen;
    @BindView(R.id.next_action)
    TextView nextAction;
    @BindView(R.id.next_bgm)
    ImageView nextBgm;
    @BindView(R.id.play_progress)
    ProgressBar playProgress;
    @BindView(R.id.play_time)
    TextView playTime;
    @BindView(R.id.show_action_name)
    TextView showActionName;
    @BindView(R.id.show_c)
    RelativeLayout showC;
    @BindView(R.id.show_bac)
    ImageView show_bac;
    @BindView(R.id.video_view)
    PLVideoTextureView videoView;

    /**
     * Plays the current action's narration file next to the video; it is created in
     * initUploadManager and released and nulled in onDestroy.
     */
    private PLMediaPlayer narrationPlayer;
    private BackgroundMusicPlayer bgmPlayer = new BackgroundMusicPlayer();

    private LessonActionNavigator navigator;
    /**
     * Started when video playback starts and stopped on pause, completion and destroy, so timer
     * events only arrive while playing.
     */
    LessonTimer timer = new LessonTimer(0);
    private AppLesson lesson;

    /**
     * Tracks whether the user has background music switched on, so resumePlayback and onPause only
     * touch bgmPlayer when it is wanted.
     */
    private boolean bgmOn = false;
    /**
     * Lets only the first playActionAt call for a lesson that needs background music switch it on
     * by itself.
     */
    private boolean autoPlayBgm = true;

    /**
     * Decides whether exiting asks for confirmation and uploads a practice log, and whether a
     * finished downloaded lesson goes to openPunchCard.
     */
    private boolean punchCard;
    private boolean fromDownloaded;

    /**
     * The lesson goes in as a Serializable extra, and the extra keys must match the ones onCreate
     * reads.
     */
    public static void start(Context context, AppLesson lesson, boolean fromDownloaded, boolean takeCard) {
        Intent intent = new Intent();
        intent.setClass(context, LessonPlayerActivity.class);
        intent.putExtra(EXTRA_LESSON, lesson);
        intent.putExtra("punch_card", takeCard);
        intent.putExtra("isFromDownloaded", fromDownloaded);
        context.startActivity(intent);
    }

    // 耳塞
    private NoisyHelper noisyHelper = new NoisyHelper(this, this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on and hides the status bar for the whole session.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        Intent intent = getIntent();
        lesson = (AppLesson) intent.getSerializableExtra(EXTRA_LESSON);
        punchCard = intent.getBooleanExtra("punch_card", false);
        fromDownloaded = intent.getBooleanExtra("isFromDownloaded", false);
        // Without a lesson there is nothing to play, so the activity finishes before any view or
        // player is set up.
        if (lesson == null) {
            finish();
            return;
        }
        LessonDialogs.removeStillResources(lesson);

        setContentView(R.layout.activity_lesson_player);
        // Views must be bound before initUploadManager, which configures them right away.
        ButterKnife.bind(this);
        initUploadManager();

        // Registers for LessonTimerEvent, which onEventMainThread handles.
        EventBus.getDefault().register(this);

        // Runs last because it may start playback at once, which needs the navigator and players
        // built above.
        resumeFromSavedPosition();
    }

    /**
     * 打开背景音乐
     */
    public void openBgm() {
        bgmClose.setVisibility(View.GONE);
        bgmOpen.setVisibility(View.VISIBLE);
        layoutBgmOpen.setVisibility(View.VISIBLE);
        layoutBgmClose.setVisibility(View.GONE);
        // Restarts the music from bgmPlayer's side each time it is switched on, rather than
        // resuming a paused track.
        bgmPlayer.restart();
        bgmOn = true;
    }

    /**
     * 关闭背景音乐
     */
    public void closeBgm() {
        bgmClose.setVisibility(View.VISIBLE);
        bgmOpen.setVisibility(View.GONE);
        layoutBgmOpen.setVisibility(View.GONE);
        layoutBgmClose.setVisibility(View.VISIBLE);
        bgmPlayer.stop();
        bgmOn = false;
    }

    private void initUploadManager() {
        // 切动作按钮
        lastAction.setVisibility(View.GONE);

        // These two views toggle pause and play through onClickEvent rather than through bound
        // click methods.
        actionPlayTv.setOnClickListener(this);
        showC.setOnClickListener(this);

        AVOptions options = new AVOptions();
        // the unit of timeout is ms
        options.setInteger("timeout", 30 * 1000);
        // 1 -> hw codec enable, 0 -> disable
        options.setInteger("mediacodec", 0);

        videoView.setAVOptions(options);
        videoView.setDisplayAspectRatio(1);
        videoView.setOnPreparedListener(new PLOnPreparedListener() {
            @Override
            public void onPrepared(int preparedTime) {
                // Starts the timer and video only in the playing state; if the user paused while
                // the video was loading, ctrlLayout is visible and the prepared video waits for
                // resumePlayback.
                if (ctrlLayout.getVisibility() == View.GONE) {
                    timer.start();
                    videoView.start();
                    noisyHelper.register();
                }
            }
        });
        videoView.setOnCompletionListener(new PLOnCompletionListener() {
            @Override
            public void onCompletion() {
                onLessonCompleted();
            }
        });
        videoView.setKeepScreenOn(true);

        // The navigator has to exist before initProgress, which reads the total duration from it.
        navigator = new LessonActionNavigator(lesson.lessonAcs);

        // 监听BGM切换
        bgmPlayer.setListener(new BackgroundMusicPlayer.TrackListener() {
            @Override
            public void onTrackChanged(String name) {
                if (bgmNameTv != null) {
                    bgmNameTv.setText(name);
                }
            }
        });

        narrationPlayer = new PLMediaPlayer(this);
        narrationPlayer.setOnPreparedListener(new PLOnPreparedListener() {
            @Override
            public void onPrepared(int preparedTime) {
                // Narration starts as soon as it is prepared, whatever the play state.
                narrationPlayer.start();
            }
        });

        initProgress();
    }

    private void initProgress() {
        double amount = navigator.getTotalDuration();
        // The total is cast to int, so 125.7 becomes a maximum of 125, and the same units feed the
        // time label.
        playProgress.setMax((int) amount);
        amountTime.setText(DateUtils.formatSeconds((int) amount));
    }

    /**
     * Hides the resume cover, moves the navigator, which clamps an invalid index to 0, and shows
     * that action.
     */
    private void playActionAt(int actionIndex) {
        show_bac.setVisibility(View.GONE);
        navigator.setActionIndex(actionIndex);
        showAction(navigator.getCurrentAction());

        // The first call for a lesson that wants music turns it on; any later call, or a lesson
        // without music, switches it off.
        if (lesson.isNeedBackgroundMusic()) {
            if (autoPlayBgm) {
                autoPlayBgm = false;
                openBgm();
            } else {
                // 关闭背景音
                closeBgm();
            }
        } else {
            closeBgm();
        }
    }

    @OnClick({R.id.action_exit_tv, R.id.action_name_tv})
    public void onActionExitClick(View view) {
        exitWithConfirm();
    }

    @OnClick({R.id.last_action, R.id.next_action})
    public void onActionChangeClick(View view) {
        switch (view.getId()) {
            case R.id.last_action:
                showC.setVisibility(View.VISIBLE);
                ctrlLayout.setVisibility(View.GONE);
                // Both buttons stay disabled until showAction re-enables them, which blocks
                // repeated taps while the new action loads; if showAction returns early they stay
                // disabled.
                nextAction.setEnabled(false);
                lastAction.setEnabled(false);
                // Moving back from the first action, or forward from the last, reloads action 0
                // because the navigator clamps the index.
                AppLessonAction action = navigator.previousAction();
                showAction(action);
                break;
            case R.id.next_action:
                showC.setVisibility(View.VISIBLE);
                ctrlLayout.setVisibility(View.GONE);
                nextAction.setEnabled(false);
                lastAction.setEnabled(false);
                AppLessonAction lessonAction = navigator.nextAction();
                showAction(lessonAction);
                break;
            default:
                break;
        }

    }

    @OnClick({R.id.bgm_control_layout, R.id.last_bgm, R.id.next_bgm})
    public void onBgmCLick(View view) {
        switch (view.getId()) {
            case R.id.last_bgm:
                bgmPlayer.playPrevious();
                break;
            case R.id.next_bgm:
                bgmPlayer.playNext();
                break;
            case R.id.bgm_control_layout:
                // The whole control area toggles the music on or off according to bgmOn.
                if (bgmOn) {
                    closeBgm();
                } else {
                    openBgm();
                }
                break;
        }
    }

    @Override
    public void onClickEvent(View v) {
        // showC is only visible while playing, so tapping it pauses; actionPlayTv sits in the
        // paused controls and resumes.
        switch (v.getId()) {
            case R.id.show_c:// 点了切屏
                pausePlayback();
                break;
            case R.id.action_play_tv:
                resumePlayback();
                break;
        }
    }

    /**
     * 暂停播放视频
     */
    private void pausePlayback() {
        if (videoView.isPlaying()) {
            videoView.pause();
        }
        // The null check covers a pause that arrives after onDestroy has released the narration
        // player.
        if (narrationPlayer != null && narrationPlayer.isPlaying()) {
            narrationPlayer.pause();
        }
        // Swaps into the paused state; the video-prepared callback reads ctrlLayout to decide
        // whether to start.
        showC.setVisibility(View.GONE);
        ctrlLayout.setVisibility(View.VISIBLE);
        timer.stop();
    }

    /**
     * 播放视频
     */
    private void resumePlayback() {
        // Restarts the timer, video and narration together, and resumes the music only when the
        // user has it on and it is not already playing.
        timer.start();
        showC.setVisibility(View.VISIBLE);
        ctrlLayout.setVisibility(View.GONE);
        videoView.start();
        narrationPlayer.start();

        if (bgmOn && !bgmPlayer.isPlaying()) {
            bgmPlayer.resume();
        }
    }

    /**
     * 确定退出
     */
    private void exitWithConfirm() {
        // Without punchCard there is nothing to lose, so the activity just finishes.
        if (!punchCard) {
            finish();
            return;
        }

        // Showing a dialog on a destroyed activity is avoided.
        if(LifecycleUtils.isDestroyed(this)) return;

        CommonTipsDialog dialog = CommonTipsDialog.show(this);
        dialog.setTip("中途退出，能量值和打卡记录都不会保存~");
        dialog.setButtonTexts("继续观看", "退出");
        // Confirming uploads a practice log for the actions reached and then finishes.
        dialog.setConfirmListener(new CommonTipsDialog.ConfirmListener() {
            @Override
            public void onConfirm(int confirmNum) {
                saveRecordAndFinish();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Leaving the screen always drops into the paused state, so playback only resumes when the
        // user taps play.
        pausePlayback();
        if (bgmOn && bgmPlayer.isPlaying()) {
            bgmPlayer.pause();
        }
    }

    @Override
    public void onBackPressed() {
        exitWithConfirm();
    }

    private void resumeFromSavedPosition() {
        // The saved record is removed as soon as it is read; showAction saves a new one for each
        // action it shows.
        final int lastIndex = getLessonRecordAction(lesson.id);
        removeLessonRecord(lesson.id);

        // With no saved position, or position 0, playback starts from the first action without
        // asking.
        if (lastIndex <= 0) {
            playActionAt(0);
            return;
        }

        // Covers the player while the resume question is open; playActionAt hides it again.
        show_bac.setVisibility(View.VISIBLE);
        if(LifecycleUtils.isDestroyed(this)) return;

        CommonTipsDialog dialog = CommonTipsDialog.show(this);
        dialog.setTip("已经定位到上次习练退出的地方，是否从定位开始？");
        dialog.setButtonTexts("否", "是");
        // Not cancelable, so the dialog can only be closed by choosing one of its two answers, and
        // both lead to playActionAt.
        dialog.setCancelable(false);
        dialog.setConfirmListener(new CommonTipsDialog.ConfirmListener() {
            @Override
            public void onConfirm(int confirmNum) {
                playActionAt(lastIndex);
            }
        });
        dialog.setCancelListener(new CommonTipsDialog.CancelListener() {
            @Override
            public void onCancel() {
                playActionAt(0);
            }
        });
    }

    private void showAction(AppLessonAction action) {
        // Reads the resource before the check so that an action without resources shows nothing
        // and leaves the UI unchanged.
        AppLessonAcResource resource = navigator.getCurrentResource();

        if (action == null || resource == null) {
            return;
        }

        nextAction.setEnabled(true);
        lastAction.setEnabled(true);

        showC.setVisibility(View.VISIBLE);
        ctrlLayout.setVisibility(View.GONE);

        lastAction.setVisibility(navigator.hasPreviousAction() ? View.VISIBLE : View.GONE);
        nextAction.setVisibility(navigator.hasNextAction() ? View.VISIBLE : View.GONE);

        // The per-action ring is measured in the same units as lessonac_time_amount and is filled
        // by onEventMainThread.
        actionProgressBar.setProgress(0);
        actionProgressBar.setMax((int) action.lessonac_time_amount);
        setActionName(action.lessonac_name);
        // Saves the current index for each action shown, so an exit mid-lesson can be resumed at
        // this action.
        saveLessonRecord(lesson.id, navigator.getActionIndex());

        String path = resolveLocalPath(action.lessonac_narrating_url);
        // Narration is loaded asynchronously and starts in its prepared listener.
        prepareNarration(path);

        // Only the first resource of the action is played here; onLessonCompleted moves through
        // the rest.
        playResource(resource);
    }

    private void prepareNarration(String path) {
        // Stops the previous narration before pointing the player at the new file; if setting the
        // file fails, the error is printed and this action has no narration.
        narrationPlayer.stop();

        try {
            narrationPlayer.setDataSource(path);
            narrationPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // 播放视频
    private void playResource(AppLessonAcResource resource) {
        // Only video resources are loaded into the video view; for other kinds the view is left as
        // it was.
        if (resource.isVideo()) {
            String path = resolveLocalPath(resource.lessonac_resource_name);
            videoView.setVideoPath(path);
        }
    }

    /**
     * 当前视频播放完毕
     */
    private void onLessonCompleted() {
        // Runs on every video completion, not only at the end of the lesson.
        timer.stop();

        // Resources inside the current action come first, then the next action; only when both run
        // out is the lesson treated as finished.
        if (navigator.hasNextResource()) {
            AppLessonAcResource acResource = navigator.nextResource();
            playResource(acResource);
            return;
        } else if (navigator.hasNextAction()) {
            showAction(navigator.nextAction());
            return;
        }

        // Overwrites the saved position with 0 so the next launch starts at the beginning without
        // the resume question.
        saveLessonRecord(lesson.id, 0);
        noisyHelper.unregister();

        if (fromDownloaded) {
            if (punchCard) {
                openPunchCard();
            } else {
                finish();
            }
        } else {
            onNotDownloadedFinish();
        }
    }

    private String resolveLocalPath(String netPath) {
        // The name from the lesson data is resolved as a path relative to the lesson's download
        // directory.
        return new File(NewCommonLessonFiles.getNewCommonLessonDir(lesson), netPath).getAbsolutePath();
    }

    @Override
    protected void onDestroy() {
        Logger.d("onDestroy");
        // Stops the timer first so no further timer events try to update views that are being torn
        // down.
        timer.stop();
        if (videoView != null) {
            videoView.stopPlayback();
        }
        bgmPlayer.stop();

        if (narrationPlayer != null) {
            // Nulling the player lets the null checks in pausePlayback and here skip a released
            // player.
            narrationPlayer.release();
            narrationPlayer = null;
        }

        noisyHelper.unregister();

        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(LessonTimerEvent event) {
        // Without a current action there is nothing to measure.
        if (navigator.getCurrentAction() == null) {
            return;
        }

        double elapsedRes = navigator.getElapsedResourceDuration();
        // Converts the player position by dividing by 1000; with resources of 20 each,
        // resourceIndex 2 and a position of 7500, the action ring shows 40 + 7 = 47.
        double position = videoView.getCurrentPosition() / 1000L;
        double durationMillis = elapsedRes + position;

        actionProgressBar.setProgress((int) durationMillis);
        // Adds the actions already finished; if earlier actions lasted 60 and 90, the same moment
        // shows 150 + 47 = 197 on the overall bar.
        int time = (int) (navigator.getElapsedDuration() + durationMillis);
        playProgress.setProgress(time);
        playTime.setText(DateUtils.formatSeconds(time));

        AppLessonAcResource resource = navigator.getCurrentResource();
        // The countdown only appears on the last resource of an action and only when that resource
        // lasts more than 5.
        if (resource == null || navigator.hasNextResource() || resource.lessonac_resource_duration <= 5) {
            daojishi.setVisibility(View.GONE);
        } else {
            // Remaining time in whole seconds; with a duration of 30000 and a position of 26500
            // this gives 3500 / 1000 = 3, which is shown.
            int last = (int) ((videoView.getDuration() - videoView.getCurrentPosition()) / 1000L);
            if (last >= 0 && last <= 5) {
                daojishi.setVisibility(View.VISIBLE);
                daojishi.setText(String.valueOf(last));
            } else {
                daojishi.setVisibility(View.GONE);
            }
        }
    }

    public void setActionName(String name) {
        actionNameTv.setText(name);
        showActionName.setText(name);
    }

    // ------------------------------------------------ 上传打卡记录 ------------------------------------------------
    private void saveRecordAndFinish() {
        // Reports how many actions were reached (index + 1), sends the request without waiting for
        // its result, and closes the screen.
        PracticeApi.uploadPracticeLog(this,
                new PracticeApi.PracticeParams(lesson.id, navigator.getActionIndex() + 1),
                ApiCallback.DefaultApiCallback);
        finish();
    }

    private void openPunchCard() {
    }

    @Override
    public void onNoisy() {
        pausePlayback();
    }

    private void onNotDownloadedFinish() {
    }
}
