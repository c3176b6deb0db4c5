/*
 * Plays a guided lesson made of ordered actions, each a list of resources that are either videos
 * drawn on a SurfaceView or still frames held for a set time, with one narration track per action
 * and optional looping background music from the app's assets. playNext moves the
 * actionIndex/resourceIndex pair forward and is reached from video completion, still-frame timer
 * expiry, the previous/next buttons and the resume dialog in surfaceCreated. Worker threads (the
 * tick timers and button handlers) pass UI changes to the main thread through the Handler and
 * EventBus events. The current action is saved as a resume point while playing; finishing the last
 * action opens the upload screen, while leaving early submits a partial practice record.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.basic;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.base.BaseApplication;
import com.lanvonia.lanvonia.bean.lesson.LessonRecordBean;
import com.lanvonia.lanvonia.bean.PlayerVideoBean;
import com.lanvonia.lanvonia.bean.lesson.AppLesson;
import com.lanvonia.lanvonia.bean.lesson.AppLessonAction;
import com.lanvonia.lanvonia.bean.lesson.AppLessonSubtitle;
import com.lanvonia.lanvonia.events.ProgressEvent;
import com.lanvonia.lanvonia.events.SubtitleEvent;
import com.lanvonia.lanvonia.events.BgmEvent;
import com.lanvonia.lanvonia.events.ActionEvent;
import com.lanvonia.lanvonia.events.ActionStateEvent;
import com.lanvonia.lanvonia.manager.PracticeManager;
import com.lanvonia.lanvonia.manager.api.ApiCallback;
import com.lanvonia.lanvonia.utils.DateUtils;
import com.lanvonia.lanvonia.views.RoundProgressBar;
import com.lanvonia.lanvonia.wake.practice.lesson.UploadDataActivity;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.List;

/**
 * Acts as videoPlayer's own completion listener, so each finished video advances to the next
 * resource, and as the SurfaceView holder callback, so playback starts only once a surface exists
 * to draw on.
 */
@SuppressWarnings("deprecation")
public class LessonPlayerActivity extends BaseActivity implements OnCompletionListener, SurfaceHolder.Callback {
    static String TAG = "LessonPlayerActivity";
    /**
     * videoPlayer is released and nulled whenever the surface is destroyed and is rebuilt in
     * surfaceCreated; narrationPlayer runs alongside it for the whole action, whichever resource
     * is on screen.
     */
    private MediaPlayer videoPlayer, narrationPlayer;
    @BindView(R.id.surfaceView1)
    SurfaceView videoView;
    @BindView(R.id.last_action)
    TextView lastAction;
    @BindView(R.id.last_bgm)
    ImageView lastBgm;
    @BindView(R.id.next_bgm)
    ImageView nextBgm;
    @BindView(R.id.next_action)
    TextView nextAction;
    /**
     * Assigned only when an action starts (needCount true), so later resources of the same action
     * reuse it.
     */
    private String narrationPath;
    private String videoPath;
    @BindView(R.id.show_img)
    ImageView showImg;
    /**
     * Index into bgmFiles; playBgm resets any out-of-range value to 0 before storing it back here.
     */
    private int bgmIndex;
    @BindView(R.id.bgm_name)
    TextView bgmName;
    @BindView(R.id.layout_bgm)
    RelativeLayout layoutBgm;
    @BindView(R.id.bgm_open)
    ImageView bgmOpen;
    @BindView(R.id.bgm_close)
    ImageView bgmClose;
    @BindView(R.id.daojishi)
    TextView daojishi;
    @BindView(R.id.ctrl_layout)
    RelativeLayout ctrlLayout;
    @BindView(R.id.go_tuichu)
    TextView tuichu;
    @BindView(R.id.go_play)
    TextView goPlay;
    boolean countingDown;
    @BindView(R.id.show_c)
    RelativeLayout showC;
    @BindView(R.id.video_title)
    TextView videoTitle;
    @BindView(R.id.jieshuo)
    TextView jieshuo;
    @BindView(R.id.progress_bar)
    ProgressBar playProgress;
    /**
     * Position in actions of the action being played; it reaches actions.size() once the lesson is
     * done.
     */
    private int actionIndex;
    /**
     * Position in the current action's resources; -1 means none yet, so the pre-increment in
     * playNext lands on 0.
     */
    private int resourceIndex;
    private List<AppLessonAction> actions;
    private List<AppLessonSubtitle> subtitles;
    private AppLesson lesson = null;
    /**
     * Asset file names, opened through getAssets().openFd in playBgm.
     */
    private String[] bgmFiles = {"BaseLessonBackground1.mp3", "BaseLessonBackground2.mp3", "BaseLessonBackground3.mp3"};
    @BindView(R.id.layout_bgm_open)
    RelativeLayout layoutBgmOpen;
    @BindView(R.id.layout_bgm_close)
    RelativeLayout layoutBgmClose;
    @BindView(R.id.play_time)
    TextView playTime;
    @BindView(R.id.amount_time)
    TextView amountTime;
    @BindView(R.id.show_action_name)
    TextView showActionName;
    /**
     * Non-null only while a still frame is on screen; the play button uses this to choose between
     * resuming the timer and restarting the video.
     */
    MillisTimer stillTimer = null;
    /**
     * progressTimer counts 10 ms ticks for the current action's progress ring; subtitleTimer
     * counts lesson seconds for the progress bar and subtitles; breathTimer counts seconds into
     * breathCount.
     */
    private MillisTimer progressTimer = null;
    private SecondTimer subtitleTimer = null;
    private SecondTimer breathTimer = null;
    /**
     * Durations are in seconds: totalDuration is the sum over every resource of every action,
     * actionDuration the sum for the current action only.
     */
    private double actionDuration = 0, totalDuration = 0;
    /**
     * Seconds of unpaused playback reported by BreathTimer, sent with the upload at the end.
     */
    private int breathCount;
    /**
     * Makes the three start paths in surfaceCreated call playBgm only the first time one of them
     * runs.
     */
    private boolean isPaused = false,
            bgmPendingStart = true;
    /**
     * Written by the narration completion callback and read on the main thread; cleared each time
     * a new narration is prepared, and checked by the play button because start() after completion
     * replays from the beginning.
     */
    private volatile boolean narrationCompleted = false;


    /**
     * Passes the lesson as a serializable extra under the key "ldb", which onCreate reads back.
     */
    public static void start2(Context activity, AppLesson basicLesson) {
        Intent intent = new Intent();
        intent.setClass(activity, LessonPlayerActivity.class);
        intent.putExtra("ldb", basicLesson);
        activity.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.e(TAG, "onCreate---");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lesson_player);
        // Views must be bound before initPlayers and the title lookups below use them.
        ButterKnife.bind(this);
        trackEvent("lesson_play");
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Registration is needed for the onEventMainThread handlers; onDestroy unregisters.
        EventBus.getDefault().register(this);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);//设置全屏幕

        // Without a lesson there is nothing to play, so the activity closes at once.
        lesson = (AppLesson) getIntent().getSerializableExtra("ldb");
        if (lesson == null) {
            finish();
        } else {
            // initPlayers also copies lesson.lessonAcs into actions, which the duration loop below
            // relies on.
            initPlayers();
            if (lesson.lessonAcs != null && lesson.lessonAcs.get(actionIndex).lessonac_name != null) {
                videoTitle.setText(lesson.lessonAcs.get(actionIndex).lessonac_name);
            }
            if (lesson.lessonAcs != null) {

                // Example: one action with resources of 10 and 5 seconds and one with 20 seconds
                // give totalDuration 35, which becomes the bar maximum and the total time label.
                for (int i = 0; i < actions.size(); i++) {
                    for (int j = 0; j < actions.get(i).resources.size(); j++) {
                        totalDuration += actions.get(i).resources.get(j).lessonac_resource_duration;
                    }
                }

            }

            // The cast drops any fractional second from the bar maximum.
            playProgress.setMax((int) totalDuration);
            amountTime.setText(DateUtils.formatTime((int) totalDuration));

            // Music starts here as soon as the lesson loads, before the surface exists; closing it
            // also switches the controls to the closed state.
            if (needBackgroundMusic()) openBgm();
            else closeBgm();
        }
    }


    /**
     * Restarts the current track from its beginning, since playBgm resets the player, then shows
     * the controls for the playing state; a failed asset load leaves the controls unchanged.
     */
    public void openBgm() {
        try {
            playBgm(bgmIndex);
            bgmClose.setVisibility(View.GONE);
            bgmOpen.setVisibility(View.VISIBLE);
            layoutBgmOpen.setVisibility(View.VISIBLE);
            layoutBgmClose.setVisibility(View.GONE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Pauses rather than stops; the next openBgm still resets the player and replays the track
     * from the start.
     */
    public void closeBgm() {
        bgmClose.setVisibility(View.VISIBLE);
        bgmOpen.setVisibility(View.GONE);
        layoutBgmOpen.setVisibility(View.GONE);
        layoutBgmClose.setVisibility(View.VISIBLE);
        bgmPlayer.pause();
        trackEvent("closemusic");
    }

    /**
     * Clamps on both sides instead of wrapping downward: index 3 becomes 0 and index -1 also
     * becomes 0, so stepping back from the first track stays on it.
     */
    public void playBgm(int index) throws IOException {
        if (index > bgmFiles.length - 1 || index < 0)
            index = 0;
        bgmIndex = index;

        String res = bgmFiles[bgmIndex];
        // Reset returns the player to its idle state so a new data source can be set whether or
        // not music was playing.
        bgmPlayer.reset();
        bgmPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

        // The asset is opened as a file descriptor with offset and length because its data is a
        // range inside the app package rather than a standalone file.
        AssetFileDescriptor afd = getAssets().openFd(res);
        bgmPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
        afd.close();
        // Playback starts from the prepared listener, which is registered before the synchronous
        // prepare call.
        bgmPlayer.setOnPreparedListener(new OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                bgmPlayer.start();
            }
        });
        bgmPlayer.prepare();
        // On completion the same index is played again, so one track loops until the user
        // switches.
        bgmPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer player) {
                try {
                    playBgm(bgmIndex);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        });

        // The track name reaches bgmName through the BgmEvent handler on the main thread.
        EventBus.getDefault().post(new BgmEvent(bgmFiles[bgmIndex]));
    }


    /**
     * Hides the previous-action button since play begins at action 0, makes the activity the click
     * listener of each control (handled by view id in onClickEvent), creates the three players and
     * registers the surface callback; no media starts until surfaceCreated.
     */
    private void initPlayers() {
        lastAction.setVisibility(View.GONE);
        goPlay.setOnClickListener(this);
        lastAction.setOnClickListener(this);
        nextAction.setOnClickListener(this);
        layoutBgm.setOnClickListener(this);
        lastBgm.setOnClickListener(this);
        nextBgm.setOnClickListener(this);
        showC.setOnClickListener(this);
        videoTitle.setOnClickListener(this);
        tuichu.setOnClickListener(this);
        subtitles = lesson.subtitles;
        actions = lesson.lessonAcs;
        videoPlayer = new MediaPlayer();
        narrationPlayer = new MediaPlayer();
        bgmPlayer = new MediaPlayer();
        videoPlayer.setOnCompletionListener(this);
        narrationPlayer.setOnCompletionListener(new OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer player) {
                narrationCompleted = true;
            }
        });
        videoView.getHolder().setKeepScreenOn(true);
        videoView.getHolder().addCallback(this);
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.show_c:
                // Tapping the playing overlay pauses and swaps in the control layout.
                pauseLesson();
                break;
            case R.id.video_title:
            case R.id.go_tuichu:
                showExitDialog();
                break;
            case R.id.layout_bgm:
                // Toggles on the player's actual state, not on which icon is visible.
                if (bgmPlayer.isPlaying())
                    closeBgm();
                else openBgm();
                break;
            case R.id.last_bgm:
                // From the first track this gives -1, which playBgm turns into 0.
                bgmIndex -= 1;
                try {
                    playBgm(bgmIndex);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.next_bgm:
                // From the last track this gives 3, which playBgm wraps to 0.
                bgmIndex += 1;
                try {
                    playBgm(bgmIndex);
                    trackEvent("cutmussic");
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.go_play:
                // Resumes what pauseLesson paused; the still timer and the video are alternatives
                // because stillTimer is non-null only during a still frame. subtitleTimer and
                // breathTimer must already exist, which surfaceCreated ensures.
                trackEvent("staraction");
                subtitleTimer.setPaused(false);
                breathTimer.setPaused(false);
                showC.setVisibility(View.VISIBLE);
                ctrlLayout.setVisibility(View.GONE);
                if (stillTimer != null) {
                    stillTimer.setPaused(false);
                } else videoPlayer.start();
                if (progressTimer != null) {
                    progressTimer.setPaused(false);
                }
                // Skipped once the narration has finished, because start() on a completed player
                // would replay it.
                if (!narrationCompleted)
                    narrationPlayer.start();
                break;
            case R.id.last_action:
                Log.d("MainActivity", "最后动作");
                showC.setVisibility(View.VISIBLE);
                ctrlLayout.setVisibility(View.GONE);
                subtitleTimer.setPaused(false);
                breathTimer.setPaused(false);
                // The button is hidden while actionIndex is 0, by initPlayers at first and by the
                // state events afterwards.
                actionIndex -= 1;
                // -1 so that playNext's increment starts the new action at its first resource.
                resourceIndex = -1;
                // A running still frame is stopped and its image hidden (message 1) so its timer
                // cannot call playNext for the old action.
                if (stillTimer != null) {
                    stillTimer.stop(true);
                    stillTimer = null;
                    handler.sendEmptyMessage(1);
                }
                // playNext prepares media synchronously, so it runs off the main thread; needCount
                // true restarts narration and the progress ring for the new action.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        playNext(true);
                    }
                }).start();
                // Moves the lesson progress and the subtitle clock to the start of the new action.
                updateProgress();
                // Both buttons stay disabled until the ActionEvent for the new action re-enables
                // them, so a second switch cannot start while media is still being prepared.
                nextAction.setEnabled(false);
                lastAction.setEnabled(false);
                break;
            case R.id.next_action:
                showC.setVisibility(View.VISIBLE);
                ctrlLayout.setVisibility(View.GONE);
                subtitleTimer.setPaused(false);
                breathTimer.setPaused(false);
                // Same steps as the previous-action branch; this button is hidden on the last
                // action.
                actionIndex += 1;
                resourceIndex = -1;
                if (stillTimer != null) {
                    stillTimer.stop(true);
                    stillTimer = null;
                    handler.sendEmptyMessage(1);
                }
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        playNext(true);
                    }
                }).start();
                updateProgress();
                nextAction.setEnabled(false);
                lastAction.setEnabled(false);
                break;
        }
    }

    /**
     * Pauses the video, narration and all four timers but leaves background music playing; onPause
     * pauses that as well.
     */
    private void pauseLesson() {
        Log.e(TAG, "pausePlayVideo---");
        if (stillTimer == null) {
            Log.e("静帧进程为空", "静帧进程为空");
        } else Log.e("静帧进程不为空", "静帧进程补为空");
        if (videoPlayer != null && videoPlayer.isPlaying())
            videoPlayer.pause();
        if (narrationPlayer != null && narrationPlayer.isPlaying())
            narrationPlayer.pause();
        if (stillTimer != null) {
            stillTimer.setPaused(true);
        }
        if (progressTimer != null) {
            progressTimer.setPaused(true);
        }
        if (subtitleTimer != null) {
            subtitleTimer.setPaused(true);
        }
        if (breathTimer != null) {
            breathTimer.setPaused(true);
        }
        showC.setVisibility(View.GONE);
        ctrlLayout.setVisibility(View.VISIBLE);
    }

    private void showExitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The positive button has a null listener, so it only dismisses the dialog and leaves the
        // paused or playing state as it is.
        builder.setMessage("中途退出课程将不会获得能量值哦~")
                .setPositiveButton("继续观看", null)
                .setNegativeButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(DialogInterface dialog, int which) {
                        VdsAgent.onClick(this, dialog, which);
                        exitLesson();
                        // This listener is attached only to the negative button, so the check
                        // passes; the exit submission and finish run before the tracking call.
                        if (which == DialogInterface.BUTTON_NEGATIVE) {
                            trackEvent("exitlesson");
                        }
                    }
                });
        AlertDialog exitDialog = builder.create();
        // exitDialog is declared as an AlertDialog, so the else branch is the one that runs.
        if (!(exitDialog instanceof AlertDialog)) {
            exitDialog.show();
        } else {
            VdsAgent.showDialog((AlertDialog) exitDialog);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e(TAG, "onResume---");
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.e(TAG, "onPause---");
        // performClick runs the overlay's click handler, the same pause path as a user tap; the
        // steps after it repeat those pauses and also pause the music. Nothing resumes on return;
        // the user presses play.
        showC.performClick();
        if (stillTimer == null) {
            Log.e("静帧进程为空", "静帧进程为空");
        } else Log.e("静帧进程不为空", "静帧进程补为空");
        if (videoPlayer != null && videoPlayer.isPlaying())
            videoPlayer.pause();
        if (narrationPlayer != null && narrationPlayer.isPlaying())
            narrationPlayer.pause();
        if (bgmPlayer != null && bgmPlayer.isPlaying())
            bgmPlayer.pause();

        if (stillTimer != null) {
            stillTimer.setPaused(true);
        }
        if (progressTimer != null) {
            progressTimer.setPaused(true);
        }
        if (subtitleTimer != null) {
            subtitleTimer.setPaused(true);
        }
        if (breathTimer != null) {
            breathTimer.setPaused(true);
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes through the same confirmation as the exit buttons instead of closing directly.
        showExitDialog();
    }

    private void uploadAndFinish() {
        // Reached only from playNext after the last action, when actionIndex equals
        // actions.size(); hands the lesson, its breath amount and the breathCount from BreathTimer
        // to UploadDataActivity and closes this screen.
        PracticeManager.ParamsBean params = new PracticeManager.ParamsBean(lesson.id, 0, lesson.lesson_breath_amount, breathCount, 1, actionIndex + 1);
        UploadDataActivity.start(this, lesson, -1, params, null);
        finish();
    }

    private void exitLesson() {
        // Sends the lesson id with the one-based number of the current action, uses the default
        // callback and finishes without waiting for the response.
        PracticeManager.ParamsBean params = new PracticeManager.ParamsBean(lesson.id,actionIndex+1);
        PracticeManager.submitPractice(this,params,ApiCallback.DefaultApiCallback);
        finish();
    }


    /**
     * Sums the durations of all actions before actionIndex, which is the lesson time at which the
     * current action begins. Example: actions of 10+5 and 20 seconds with actionIndex 1 give 15.
     * subtitleTimer must already exist; its next tick then reports from that value.
     */
    private void updateProgress() {
        int progress = 0;
        for (int i = 0; i < actionIndex; i++) {
            for (int j = 0; j < actions.get(i).resources.size(); j++) {
                progress += actions.get(i).resources.get(j).lessonac_resource_duration;
            }
        }
        EventBus.getDefault().post(new ProgressEvent(progress));
        subtitleTimer.setSeconds(progress);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Log.d(TAG, "surfaceCreated");
        // surfaceDestroyed releases and nulls the player, so a fresh one is made here.
        if (videoPlayer == null) {
            videoPlayer = new MediaPlayer();
            videoPlayer.setOnCompletionListener(this);
            videoPlayer.setDisplay(videoView.getHolder());
        } else {
            videoPlayer.setDisplay(videoView.getHolder());
        }

        // A saved action above 0 means an earlier session stopped partway; playNext saves 0 on
        // finishing, so 0 counts as no resume point.
        LessonRecordBean record = loadRecord(lesson.id);
        if (record != null && record.getAction() > 0) {
            // show_bac doubles as a guard: while it is visible a resume dialog is already open, so
            // a repeated surface callback does not open another.
            if (show_bac.getVisibility() != View.VISIBLE) {
                show_bac.setVisibility(View.VISIBLE);
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                AlertDialog show = builder.setMessage("已经定位到上次习练退出的地方，是否从定位开始？").setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(DialogInterface arg0, int arg1) {
                        VdsAgent.onClick(this, arg0, arg1);
                        if (breathTimer != null) {
                            breathTimer.stop(true);
                        }
                        if (subtitleTimer != null) {
                            subtitleTimer.stop(true);
                        }
                        breathTimer = new BreathTimer();
                        subtitleTimer = new SubtitleTimer();
                        // Resumes at the start of the saved action; updateProgress moves the
                        // lesson clock there before the timers start.
                        actionIndex = record.getAction();
                        resourceIndex = -1;
                        show_bac.setVisibility(View.GONE);
                        updateProgress();
                        playNext(true);
                        subtitleTimer.start();
                        breathTimer.start();
                        if (needBackgroundMusic() && bgmPendingStart) {
                            bgmPendingStart = false;
                            try {
                                playBgm(bgmIndex);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }).setNegativeButton("否", new DialogInterface.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(DialogInterface arg0, int arg1) {
                        VdsAgent.onClick(this, arg0, arg1);
                        if (breathTimer != null) {
                            breathTimer.stop(true);
                        }
                        if (subtitleTimer != null) {
                            subtitleTimer.stop(true);
                        }
                        breathTimer = new BreathTimer();
                        subtitleTimer = new SubtitleTimer();
                        show_bac.setVisibility(View.GONE);
                        // Declining removes the resume point and starts again from action 0.
                        clearRecord(lesson.id);
                        actionIndex = 0;
                        // On a first run resourceIndex is still 0, so this gives -1 and playNext
                        // starts at the first resource.
                        resourceIndex -= 1;
                        playNext(true);
                        subtitleTimer.start();
                        breathTimer.start();
                        if (needBackgroundMusic() && bgmPendingStart) {
                            bgmPendingStart = false;
                            try {
                                playBgm(bgmIndex);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }).create();
                // Touching outside does not dismiss it, so a choice is needed before playback
                // starts.
                show.setCanceledOnTouchOutside(false);
                if (!(show instanceof AlertDialog)) {
                    show.show();
                } else {
                    VdsAgent.showDialog((AlertDialog) show);
                }
            }
        } else {
            if (breathTimer != null) {
                breathTimer.stop(true);
            }
            if (subtitleTimer != null) {
                subtitleTimer.stop(true);
            }
            breathTimer = new BreathTimer();
            subtitleTimer = new SubtitleTimer();
            // playAction is called directly, without playNext's type check, at the current indices
            // (0 and 0 on a first run).
            playAction(true);
            subtitleTimer.start();
            breathTimer.start();
            if (needBackgroundMusic() && bgmPendingStart) {
                bgmPendingStart = false;
                try {
                    playBgm(bgmIndex);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    private boolean needBackgroundMusic() {
        return lesson != null && lesson.isNeedBackgroundMusic();
    }

    private void playAction(boolean needCount) {
        // first argument: 1 = previous-action button, 2 = next-action button; second: 1 = hide, 2 = show
        if (actionIndex == 0)
            EventBus.getDefault().post(new ActionStateEvent(1, 1));
        else EventBus.getDefault().post(new ActionStateEvent(1, 2));
        // Example: with 3 actions and actionIndex 2, the previous button is shown and the next
        // button hidden.
        if (actionIndex + 1 == actions.size())
            EventBus.getDefault().post(new ActionStateEvent(2, 1));
        else EventBus.getDefault().post(new ActionStateEvent(2, 2));
        // needCount true marks an action's first resource, where the progress ring and the
        // narration are set up anew.
        if (needCount) {
            startProgressTimer();
            // Narration and video files both sit under lessonDir, in a folder named by the lesson
            // id.
            narrationPath = BaseApplication.instance.lessonDir + "/" + lesson.id + "/" + lesson.lessonAcs.get(actionIndex).lessonac_narrating_url;
        }
        // resourceIndex must already point at a valid resource; playNext checks that before
        // calling here.
        videoPath = BaseApplication.instance.lessonDir + "/" + lesson.id + "/" + lesson.lessonAcs.get(actionIndex).resources.get(resourceIndex).lessonac_resource_name;
        try {
            prepareVideo(needCount, videoPath, narrationPath);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void prepareVideo(boolean needCount, String videoFile, String narrationFile) throws IllegalArgumentException, SecurityException, IllegalStateException, IOException {
        // Saves the resume point, clamped to the last valid action. Example: with 4 actions an
        // index of 4 would be saved as 3.
        saveRecord(lesson.id, actionIndex >= lesson.lessonAcs.size() ? lesson.lessonAcs.size() - 1 : actionIndex);
        if (videoPlayer != null) {
            videoPlayer.reset();
            videoPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            videoPlayer.setOnPreparedListener(new OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer player) {
                    videoPlayer.start();
                    // ActionEvent updates the titles and re-enables the action buttons once the
                    // video is actually playing.
                    EventBus.getDefault().post(new ActionEvent(actions.get(actionIndex).lessonac_name));
                }
            });
            boolean videoFailed = false;
            try{
                videoPlayer.setDataSource(videoFile);
                videoPlayer.prepare();
            }catch (IOException | IllegalStateException e){
                // a video that cannot be prepared is skipped as if it had finished
                e.printStackTrace();
                videoFailed = true;
            }
            // Narration is only reset on an action's first resource, so it keeps running across
            // the action's later resources; its errors propagate to the caller.
            if (needCount) {
                narrationCompleted = false;
                narrationPlayer.reset();
                narrationPlayer.setDataSource(narrationFile);
                narrationPlayer.setOnPreparedListener(new OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer player) {
                        narrationPlayer.start();
                    }
                });
                narrationPlayer.prepare();
            }
            // Advancing happens after the narration setup, so a broken first video still lets the
            // action's narration play. Nothing in this method runs while videoPlayer is null,
            // between surfaceDestroyed and the next surfaceCreated.
            if (videoFailed) playNext(false);
        }
    }

    public void startProgressTimer() {
        // Drives the round progress ring for one action in 10 ms ticks and shows a countdown from
        // 5 to 1 over its last five seconds.
        actionDuration = 0;
        for (int i = 0; i < lesson.lessonAcs.get(actionIndex).resources.size(); i++) {
            actionDuration += lesson.lessonAcs.get(actionIndex).resources.get(i).lessonac_resource_duration;
        }
        // Keeps the ring maximum above zero for an action with no duration.
        if (actionDuration == 0) actionDuration = 1;
        // Seconds times 100 gives 10 ms ticks. Example: a 12 s action gives 1200.
        final double progressTotal = actionDuration * 100;
        // Message 5 hides any countdown left from the previous action.
        Message msg = new Message();
        msg.what = 5;
        handler.sendMessage(msg);
        progressBar1.setProgress(1);
        progressBar1.setMax((int) progressTotal);
        // Only one progress timer runs at a time; the old one is stopped before it is replaced.
        if (progressTimer != null) {
            progressTimer.stop(true);
            progressTimer = null;
        }
        progressTimer = new MillisTimer() {
            @Override
            protected void onTick(int millis) {
                progressBar1.setProgress(millis);
                // Example with progressTotal 1200: ticks 700, 800, 900, 1000 and 1100 leave 500,
                // 400, 300, 200 and 100, posting 5, 4, 3, 2 and 1; other ticks in that window fail
                // the multiple-of-100 check.
                if (millis < progressTotal && progressTotal - millis <= 500) {
                    int m = (int) (progressTotal - millis);
                    if (m != 0 && m % 100 == 0) {
                        Message msg = Message.obtain();
                        msg.what = 666;
                        msg.arg1 = m / 100;
                        handler.sendMessage(msg);
                    }
                }
            }
        };
        progressTimer.start();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        Log.d(TAG, "surfaceChanged");
        // Re-attaches the display to the changed surface.
        if (videoPlayer != null) {
            videoPlayer.setDisplay(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Log.d(TAG, "surfaceDestroyed");
        try {
            // A released player cannot be reused, so it is nulled for surfaceCreated to replace;
            // narration and music players keep running.
            if (videoPlayer != null) {
                videoPlayer.release();
                videoPlayer = null;
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onCompletion(MediaPlayer player) {
        // Only the video player uses this listener; needCount false moves to the next resource
        // without restarting narration or the ring.
        playNext(false);
    }

    private void playNext(boolean needCount) {
        Log.d("MainActivity", "playComplate");
        // Example: an action with a video and a still frame plays the video at index 0, then the
        // still frame at 1; index 2 is past the end, so resourceIndex resets to -1, actionIndex
        // increments and playNext recurses with needCount true. An action with no resources is
        // skipped the same way. Calls come from the main thread, the button threads and the still
        // timer thread.
        resourceIndex++;
        if (resourceIndex < actions.get(actionIndex).resources.size()) {
            // resource type 0 is a video, anything else a still frame
            if (actions.get(actionIndex).resources.get(resourceIndex).lessonac_resource_type == 0)
                playAction(needCount);
            else {
                // When a still frame opens an action, startStillAction does the per-action setup
                // that playAction does for a video.
                if (needCount) startStillAction();
                startStillFrame();
            }
        } else {
            resourceIndex = -1;
            actionIndex++;
            if (actionIndex < actions.size()) {
                playNext(true);
            } else {
                // Saving 0 removes the resume point, since surfaceCreated offers to resume only
                // above 0.
                saveRecord(lesson.id, 0);
                uploadAndFinish();
            }
        }
    }

    /**
     * Moves the buttons, progress ring and narration to the current action when it starts with a
     * still frame, as playAction does for a video.
     */
    private void startStillAction() {
        if (actionIndex == 0)
            EventBus.getDefault().post(new ActionStateEvent(1, 1));
        else EventBus.getDefault().post(new ActionStateEvent(1, 2));
        if (actionIndex + 1 == actions.size())
            EventBus.getDefault().post(new ActionStateEvent(2, 1));
        else EventBus.getDefault().post(new ActionStateEvent(2, 2));
        // Same per-action setup as playAction with needCount true, except that a narration error
        // is caught here.
        startProgressTimer();
        narrationPath = BaseApplication.instance.lessonDir + "/" + lesson.id + "/" + lesson.lessonAcs.get(actionIndex).lessonac_narrating_url;
        try {
            narrationCompleted = false;
            narrationPlayer.reset();
            narrationPlayer.setDataSource(narrationPath);
            narrationPlayer.setOnPreparedListener(new OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer player) {
                    narrationPlayer.start();
                }
            });
            narrationPlayer.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // No video prepared listener exists for a still frame, so the ActionEvent that re-enables
        // the buttons is posted here.
        EventBus.getDefault().post(new ActionEvent(actions.get(actionIndex).lessonac_name));
    }

    private void startStillFrame() {
        Message msg = new Message();
        // Message 4 shows the still image; a MillisTimer then holds it for the resource's duration
        // before advancing.
        msg.what = 4;
        handler.sendMessage(msg);
        // Seconds times 100 gives 10 ms ticks. Example: 3 s gives 300; the count rises by one per
        // tick and not while paused, so the equality check meets 300 exactly.
        final int stillFrames = (int) (actions.get(actionIndex).resources.get(resourceIndex).lessonac_resource_duration * 100);
        Log.e("静帧开始", stillFrames + "*10毫秒");
        stillTimer = new MillisTimer() {
            @Override
            protected void onTick(int frameCount) {
                Log.d(TAG, frameCount + "/" + stillFrames);
                if (frameCount == stillFrames) {
                    Log.e("静帧结束", "静帧结束");
                    // Message 1 hides the image; the timer is stopped and the field nulled before
                    // playNext, so a following still frame can store its own timer, and this
                    // thread's loop ends after onTick returns.
                    Message msg = new Message();
                    msg.what = 1;
                    handler.sendMessage(msg);
                    if (stillTimer != null) {
                        stillTimer.stop(true);
                    }
                    countingDown = false;
                    stillTimer = null;
                    playNext(false);
                }
            }
        };
        stillTimer.start();
    }

    @Override
    protected void onDestroy() {
        // Releases all three players and stops the four timer threads so none keeps ticking or
        // calling back into a finished activity.
        Log.d(TAG, "onDestroy");
        if (bgmPlayer != null) {
            bgmPlayer.release();
            bgmPlayer = null;
        }
        if (videoPlayer != null) {
            videoPlayer.release();
            videoPlayer = null;
        }
        if (narrationPlayer != null) {
            narrationPlayer.release();
            narrationPlayer = null;
        }
        if (stillTimer != null) {
            stillTimer.stop(true);
            stillTimer = null;
        }
        if (progressTimer != null) {
            progressTimer.stop(true);
            progressTimer = null;
        }
        if (subtitleTimer != null) {
            subtitleTimer.stop(true);
            subtitleTimer = null;
        }
        if (breathTimer != null) {
            breathTimer.stop(true);
            breathTimer = null;
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Built when the activity is constructed on the main thread, so messages sent from timer and
     * button threads are handled there. Codes: 1 hides and 4 shows the still image, 2 sets both
     * title views from the current action, 5 hides the countdown, 666 shows the number in arg1,
     * 777 clears the countdown text.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    showImg.setVisibility(View.GONE);
                    break;
                case 2:
                    videoTitle.setText(lesson.lessonAcs.get(actionIndex).lessonac_name);
                    showActionName.setText(lesson.lessonAcs.get(actionIndex).lessonac_name);
                    break;
                case 4:
                    showImg.setVisibility(View.VISIBLE);
                    break;
                case 5:
                    daojishi.setVisibility(View.GONE);
                    break;
                case 666:
                    daojishi.setText(String.valueOf(msg.arg1));
                    daojishi.setVisibility(View.VISIBLE);
                    // After showing 1, the countdown text is cleared one second later.
                    if (msg.arg1 == 1) {
                        handler.sendEmptyMessageDelayed(777, 1000);
                    }
                    break;
                case 777:
                    daojishi.setText("");
                    break;
            }
        }
    };

    /**
     * Round ring for the current action, measured in 10 ms ticks by startProgressTimer.
     */
    @BindView(R.id.progress_bar_1)
    RoundProgressBar progressBar1;
    /**
     * Cover shown while the resume dialog is open; surfaceCreated also reads its visibility as a
     * guard.
     */
    @BindView(R.id.show_bac)
    ImageView show_bac;


    /**
     * EventBus delivers onEventMainThread methods on the main thread, which lets worker threads
     * post UI changes.
     */
    public void onEventMainThread(PlayerVideoBean eventBean) {
        daojishi.setText("" + eventBean.getCount());
        daojishi.setVisibility(View.VISIBLE);
    }

    public void onEventMainThread(SubtitleEvent event) {
        jieshuo.setText(event.getContent());
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                jieshuo.setText("");
            }

        }, subtitles.get(event.getIndex()).lesson_subtitle_standing_time * 1000);
    }

    public void onEventMainThread(ProgressEvent event) {
        // Progress in seconds, from SubtitleTimer or updateProgress, moves both the bar and the
        // elapsed-time label.
        playProgress.setProgress(event.getProgress());
        playTime.setText(DateUtils.formatTime(event.getProgress()));
    }

    public void onEventMainThread(ActionEvent event) {
        videoTitle.setText(event.getName());
        showActionName.setText(event.getName());
        // Re-enables the previous/next buttons disabled during a switch and returns to the playing
        // overlay.
        nextAction.setEnabled(true);
        lastAction.setEnabled(true);
        showC.setVisibility(View.VISIBLE);
        ctrlLayout.setVisibility(View.GONE);
    }

    public void onEventMainThread(ActionStateEvent event) {
        // Any other button value is ignored.
        switch (event.getButton()) {
            case 1:
                if (event.getState() == 1)
                    lastAction.setVisibility(View.GONE);
                else {
                    lastAction.setVisibility(View.VISIBLE);
                }
                break;
            case 2:
                if (event.getState() == 1) {
                    nextAction.setVisibility(View.GONE);
                } else {
                    nextAction.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    public void onEventMainThread(BgmEvent event) {
        bgmName.setText(event.getName());
    }

    /**
     * A pausable thread that sleeps 10 ms per loop and passes a running tick count to onTick; the
     * count does not advance while paused, so ticks track playing time at about 100 per second.
     */
    public abstract class MillisTimer extends Thread {
        private volatile boolean paused = false;
        private int ticks = 0;
        private volatile boolean stopped = false;
        private String lock = "";

        protected abstract void onTick(int millis);

        /**
         * notifyAll wakes a loop waiting on lock, so resuming takes effect without polling.
         */
        public void setPaused(boolean shouldPause) {
            synchronized (lock) {
                paused = shouldPause;
                lock.notifyAll();
            }
        }

        /**
         * Sets a flag, which the loop checks after its current sleep, and wakes the loop if it is
         * paused.
         */
        public void stop(boolean shouldStop) {
            synchronized (lock) {
                stopped = shouldStop;
                lock.notifyAll();
            }
        }

        @Override
        public void run() {
            while (!stopped) {
                try {
                    // The count rises before the sleep, so the first onTick receives 1.
                    ticks++;
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                // Pausing takes effect after the current sleep; the loop then waits on lock until
                // setPaused(false) or stop wakes it.
                synchronized (lock) {
                    while (paused && !stopped) {
                        try {
                            lock.wait();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // A stop during the sleep or the wait ends the loop without another onTick.
                if (stopped) break;
                onTick(ticks);
            }
        }
    }

    /**
     * The same pausable loop as MillisTimer in one-second steps, with setSeconds to move the
     * count.
     */
    public abstract class SecondTimer extends Thread {
        private volatile boolean paused = false;
        private int seconds = 0;
        private volatile boolean stopped = false;
        private String lock = "";

        protected abstract void onTick(int seconds);

        /**
         * Example: setSeconds(15) during a sleep makes the coming tick report 15 and the next 16,
         * since that step's increment already happened.
         */
        public void setSeconds(int newSeconds) {
            seconds = newSeconds;
        }

        public void setPaused(boolean shouldPause) {
            synchronized (lock) {
                paused = shouldPause;
                lock.notifyAll();
            }
        }

        public void stop(boolean shouldStop) {
            synchronized (lock) {
                stopped = shouldStop;
                lock.notifyAll();
            }
        }

        @Override
        public void run() {
            while (!stopped) {
                try {
                    seconds++;
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                synchronized (lock) {
                    while (paused && !stopped) {
                        try {
                            lock.wait();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Unlike MillisTimer there is no stopped check after the wait, so a stop that
                // lands during the sleep still lets one more onTick run.
                onTick(seconds);
            }
        }
    }


    /**
     * Posts progress every second and fires each subtitle whose start lies after seconds - 1 and
     * at or before seconds. Example: a subtitle starting at 12 fires on the tick reporting 12.
     * Subtitles jumped over by setSeconds never fire.
     */
    public class SubtitleTimer extends SecondTimer {
        @Override
        protected void onTick(int seconds) {
            EventBus.getDefault().post(new ProgressEvent(seconds));
            if (subtitles != null)
                for (int i = 0; i < subtitles.size(); i++) {
                    if (subtitles.get(i).lesson_subtitle_start_at > seconds - 1 && subtitles.get(i).lesson_subtitle_start_at <= seconds) {
                        EventBus.getDefault().post(new SubtitleEvent(i, subtitles.get(i).lesson_subtitle_content));
                    }
                }
        }
    }

    public class BreathTimer extends SecondTimer {
        @Override
        protected void onTick(int seconds) {
            // breathCount ends up as the seconds of unpaused play since surfaceCreated last made
            // this timer; updateProgress does not move it.
            breathCount = seconds;
        }
    }

    /**
     * Created in initPlayers, looped by playBgm and released in onDestroy; closeBgm only pauses
     * it.
     */
    private MediaPlayer bgmPlayer;

}
