/*
 * Plays one lesson video full screen from a cached local file, a trial clip for non-VIP users, or
 * a stream URL fetched from the server, and times how long the user actually practises. onCreate
 * binds the views, reads the logged-in user and the lesson, attaches the player listeners, then
 * chooses a source. playVideo is the only place the source changes, and it records the VideoType
 * that the listeners branch on. The shared PracticeTimer runs only for non-trial videos: it starts
 * on prepare, end of buffering and resume, and pauses on buffering start, errors, user pauses and
 * completion. When a local or online video finishes, the timed duration goes to UploadDataActivity
 * and this screen closes; when a trial finishes, a trial-end panel appears.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.comprehensive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.WindowManager;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.orhanobut.logger.Logger;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLMediaPlayer;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.api.ApiUrls;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.bean.LoginBean;
import com.lanvonia.lanvonia.bean.lesson.AppLesson;
import com.lanvonia.lanvonia.events.EnergyBonusEvent;
import com.lanvonia.lanvonia.manager.PracticeManager;
import com.lanvonia.lanvonia.manager.StreamUrlFetcher;
import com.lanvonia.lanvonia.manager.callback.ApiCallback;
import com.lanvonia.lanvonia.okhttp.HttpClient;
import com.lanvonia.lanvonia.utils.CacheUtils;
import com.lanvonia.lanvonia.utils.LogUtils;
import com.lanvonia.lanvonia.wake.h5.BuyVipActivity;
import com.lanvonia.lanvonia.wake.practice.UploadDataActivity;
import com.lanvonia.lanvonia.wake.practice.lesson.PracticeTimer;

import de.greenrobot.event.EventBus;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ComprehensivePlayerActivity extends BaseActivity {

    /**
     * Callers must pass the lesson here, because onCreate reads it back from the "alesson" extra
     * and every playback path dereferences it.
     */
    public static void start(Context context, AppLesson lesson) {
        Intent intent = new Intent(context, ComprehensivePlayerActivity.class);
        intent.putExtra("alesson", lesson);
        context.startActivity(intent);
    }

    @BindView(R.id.texture_view)
    PLVideoTextureView mVideoView;

    @BindView(R.id.media_controller)
    ComprehensiveMediaController mediaController;

    AppLesson lesson;

    LoginBean user;


    /**
     * Must run before choosePlaybackSource, which reads the lesson's cached file names and URLs.
     */
    private void loadLessonFromIntent() {
        this.lesson = (AppLesson) getIntent().getSerializableExtra("alesson");
    }

    /**
     * Set only by playVideo. The completion, prepared, info, error and control listeners branch on
     * it, so it decides whether practice time is counted.
     */
    private VideoType videoType;

    /**
     * Used for the first stream request. On error 4036, which the toast reports as an expired VIP,
     * it stores the user with is_vip 2, posts an EnergyBonusEvent and falls back to the trial clip
     * so the screen still plays something. Any other code goes to ApiCallback's own handling.
     */
    private ApiCallback vipExpiredPlayCallback = new StreamUrlCallback() {
        @Override
        protected void onApiError(int code, String message) {
            if (code == 4036) {
                showToast("您的VIP已过期");
                user.is_vip = 2;
                saveLoginUser(user);
                EventBus.getDefault().post(new EnergyBonusEvent());
                playVideo(lesson.lesson_share_vedio_url, VideoType.SHARE);
            } else {
                super.onApiError(code, message);
            }
        }
    };

    /**
     * Used for quality switches. It handles expiry the same way as the play callback, but a video
     * is already playing, so it keeps that video and only hides the quality switch.
     */
    private ApiCallback vipExpiredPauseCallback = new StreamUrlCallback() {
        @Override
        protected void onApiError(int code, String message) {
            if (code == 4036) {
                showToast("您的VIP已过期");
                user.is_vip = 2;
                saveLoginUser(user);
                EventBus.getDefault().post(new EnergyBonusEvent());
                mediaController.hideQualitySwitch();
            } else {
                super.onApiError(code, message);
            }
        }
    };

    /**
     * LOCAL is a cached file, SHARE the trial clip and ONLINE a fetched stream. In playVideo only
     * ONLINE shows the quality switch and only SHARE shows the trial hint.
     */
    enum VideoType {
        LOCAL, SHARE, ONLINE
    }


    /**
     * Attaches the controller and routes the player's completion, error, prepared and info events
     * to this activity. Playback itself starts later, in playVideo.
     */
    private void setupPlayer() {

        mediaController.setOnWakeViewClickListener(controlListener);

        mediaController.setOnVideoTypeChangedListener(qualityChangeListener);

        mediaController.init();

        AVOptions options = new AVOptions();
        // 超时时间，设置为 30 秒
        options.setInteger("timeout", 30 * 1000);
        // Both values are in milliseconds, so 30 * 1000 gives 30 seconds.
        options.setInteger("get-av-frame-timeout", 30 * 1000);
        // 软解
        options.setInteger("mediacodec", 0);

        mVideoView.setAVOptions(options);
        mVideoView.setDisplayAspectRatio(2);
        mVideoView.setMediaController(mediaController);

        mVideoView.setOnCompletionListener(completionListener);
        mVideoView.setOnErrorListener(errorListener);
        mVideoView.setOnPreparedListener(preparedListener);
        mVideoView.setOnInfoListener(infoListener);
    }

    /**
     * Sources are tried in order: the cached high-quality file, then the cached normal file, then
     * the trial clip when a non-VIP user opens a VIP lesson, and otherwise an online stream.
     * Because the cache checks come first, a cached file plays even for a non-VIP user on a VIP
     * lesson.
     */
    private void choosePlaybackSource() {
        if (CacheUtils.isCached(lesson.lesson_vedio_high_filename)) {
            playVideo(CacheUtils.getCachedPath(lesson.lesson_vedio_high_filename), VideoType.LOCAL);
        } else if (CacheUtils.isCached(lesson.lesson_vedio_filename)) {
            playVideo(CacheUtils.getCachedPath(lesson.lesson_vedio_filename), VideoType.LOCAL);
        } else if (!user.isVip() && lesson.isForVip()) {
            playVideo(lesson.lesson_share_vedio_url, VideoType.SHARE);
        } else {
            // The fetch is asynchronous, and playback begins only when the callback's onSuccess
            // calls playVideo with the returned URL.
            requestStreamUrl(lesson.lesson_stream_media_filename, vipExpiredPlayCallback);
        }
    }


    /**
     * Each request carries the "ComprehensivePlayer" tag, which is what cancelPendingRequests
     * cancels by.
     */
    private void requestStreamUrl(String stream_url, ApiCallback callback) {
        // Earlier tagged requests are cancelled first, so after two quick quality taps only the
        // later request is meant to reach playVideo. The cancelled call's onFailure stays silent
        // because it checks isCanceled.
        cancelPendingRequests();
        StreamUrlFetcher.fetch(this, stream_url, lesson.id, callback, "ComprehensivePlayer");
    }

    private void cancelPendingRequests() {
        HttpClient.getInstance().cancelTag((Object) "ComprehensivePlayer");
    }

    /**
     * Set together with seekPosition by the quality listener and cleared in onPrepared after
     * seeking, so only the first prepare after a switch restores the old position.
     */
    private boolean qualitySwitching = false;

    /**
     * Stops the current stream before loading the new path, then updates the quality switch, trial
     * hint and title to match the new type.
     */
    private void playVideo(String url, VideoType videoType) {
        this.videoType = videoType;
        mVideoView.stopPlayback();
        mVideoView.setVideoPath(url);

        if (this.videoType == VideoType.ONLINE) {
            mediaController.showQualitySwitch();
        } else {
            mediaController.hideQualitySwitch();
        }
        if (this.videoType == VideoType.SHARE) {
            mediaController.showTrialHint();
        } else {
            mediaController.hideTrialHint();
        }

        updateActionText();
    }

    /**
     * Accumulates practice time across pauses. It is never started for SHARE videos, so trial
     * viewing is never counted.
     */
    private PracticeTimer practiceTimer = new PracticeTimer();

    private PLMediaPlayer.OnCompletionListener completionListener = new PLMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(PLMediaPlayer plMediaPlayer) {
            Logger.d("duration:%s", practiceTimer.getDuration());
            // LOCAL and ONLINE end the session by pausing the timer and uploading the record.
            // SHARE has nothing to upload, so it swaps the trial hint for the trial-end panel
            // instead.
            switch (videoType) {
                case LOCAL:
                case ONLINE:
                    Logger.d("local or online video complete");
                    practiceTimer.pause();
                    uploadPracticeRecord();
                    break;
                case SHARE:
                    mediaController.hideTrialHint();
                    mediaController.showTrialEnd();
                    break;
            }
        }
    };

    private PLMediaPlayer.OnPreparedListener preparedListener = new PLMediaPlayer.OnPreparedListener() {

        @Override
        public void onPrepared(PLMediaPlayer plMediaPlayer) {
            Logger.d("duration:%s", practiceTimer.getDuration());
            // Starts timing once the new source is ready, which covers both the first load and
            // later quality switches.
            if (videoType != VideoType.SHARE) {
                practiceTimer.start();
            }

            // seekPosition was read from the old stream just before the switch. For example, a
            // position of 95000 captured there makes the new quality resume at 95000 instead of
            // starting from zero.
            if (qualitySwitching) {
                Logger.d("切换清晰度");
                mVideoView.seekTo(seekPosition);
                qualitySwitching = false;
            }
        }
    };

    private long seekPosition;

    private PLMediaPlayer.OnSeekCompleteListener seekCompleteListener = new PLMediaPlayer.OnSeekCompleteListener() {
        @Override
        public void onSeekComplete(PLMediaPlayer plMediaPlayer) {
            plMediaPlayer.start();
        }
    };

    private PLMediaPlayer.OnInfoListener infoListener = new PLMediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(PLMediaPlayer plMediaPlayer, int what, int extra) {
            // Buffering start pauses the timer so waiting is not counted as practice. Codes 702
            // and 3 both hide the loading indicator and restart the timer.
            switch (what) {
                // 开始缓冲
                case 701:
                    mediaController.showLoading();
                    if (videoType != VideoType.SHARE) {
                        practiceTimer.pause();
                    }
                    break;
                // 结束缓冲
                case 702:
                case 3:
                    mediaController.hideLoading();
                    if (videoType != VideoType.SHARE) {
                        practiceTimer.start();
                    }
                    break;
            }

            return true;
        }
    };

    /**
     * Any playback error pauses the video and the timer and asks the user whether to wait or quit.
     */
    private PLMediaPlayer.OnErrorListener errorListener = new PLMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(PLMediaPlayer plMediaPlayer, int errorCode) {
            Logger.e("error:%s:%s", errorCode, plMediaPlayer.getCurrentPosition());
            showNetworkErrorDialog();
            mVideoView.pause();
            if (videoType != VideoType.SHARE) {
                practiceTimer.pause();
            }
            return true;
        }
    };

    /**
     * Pause and resume keep the timer in step with pauses the user makes, except for trial videos,
     * which are never timed.
     */
    private ComprehensiveMediaController.ControlListener controlListener = new ComprehensiveMediaController.ControlListener() {
        @Override
        public void onBackClick(View view) {
            finish();
        }

        @Override
        public void onMoreClick(View view) {
        }

        @Override
        public void onBuyVipClick(View view) {
            // The purchase page URL is ApiUrls.BUY_VIP_URL formatted with the user's id, and this
            // screen closes once that page is opened.
            String vipPage = String.format(ApiUrls.BUY_VIP_URL, user.id);
            BuyVipActivity.start(ComprehensivePlayerActivity.this, vipPage);
            finish();
        }

        // Restarts the trial from the beginning and removes the trial-end panel that completion
        // showed.
        @Override
        public void onReplayTrialClick(View view) {
            playVideo(lesson.lesson_share_vedio_url, VideoType.SHARE);
            mediaController.hideTrialEnd();
        }

        @Override
        public void onPlayPaused() {
            if (videoType != VideoType.SHARE) {
                practiceTimer.pause();
            }
        }

        @Override
        public void onPlayResumed() {
            if (videoType != VideoType.SHARE) {
                practiceTimer.start();
            }
        }
    };

    /**
     * A quality tap stores the current position, flags a switch and fetches the stream for the
     * chosen quality. onSuccess then calls playVideo, and onPrepared seeks back to the stored
     * position. Ids other than the two buttons are ignored.
     */
    private RadioGroup.OnCheckedChangeListener qualityChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        @Instrumented
        public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
            VdsAgent.onCheckedChanged(this, radioGroup, checkedId);
            if (checkedId == R.id.button_video_high) {
                seekPosition = mVideoView.getCurrentPosition();
                qualitySwitching = true;
                requestStreamUrl(lesson.lesson_stream_media_high_filename, vipExpiredPauseCallback);
            } else if (checkedId == R.id.button_video_normal) {
                seekPosition = mVideoView.getCurrentPosition();
                qualitySwitching = true;
                requestStreamUrl(lesson.lesson_stream_media_filename, vipExpiredPauseCallback);
            }
        }
    };


    public void updateActionText() {
        mediaController.setCurrentActionText(lesson.lesson_name);
    }

    /**
     * onPause records whether the video was playing, so onResume restarts only playback the user
     * had not paused.
     */
    private boolean resumePlaying;

    @Override
    protected void onStart() {
        super.onStart();
        // Registered in onStart and unregistered in onStop, so the receiver lives only while the
        // screen is visible. Each start creates a new receiver instance.
        registerVolumeReceiver();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_comprehensive_player);
        ButterKnife.bind(this);
        // The user and the lesson must be loaded before setupPlayer and choosePlaybackSource,
        // which read both.
        user = getLoginUser();
        loadLessonFromIntent();

        setupPlayer();
        choosePlaybackSource();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mVideoView != null) {
            if (!mVideoView.isPlaying() && resumePlaying) {
                mediaController.resumePlayback();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mVideoView != null) {
            // isPlaying is read before pausing, because after pausePlayback it would report false.
            resumePlaying = mVideoView.isPlaying();
            if (mVideoView.isPlaying()) mediaController.pausePlayback();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        unregisterReceiver(volumeReceiver);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending stream requests so that a late reply cannot call playVideo on the player
        // being stopped on the next line.
        cancelPendingRequests();
        mVideoView.stopPlayback();
    }


    ///////////////////////////////////////////////////////////////////////////
    // Volume Receiver
    ///////////////////////////////////////////////////////////////////////////

    private AudioManager audioManager;
    private VolumeReceiver volumeReceiver;

    /**
     * On each volume-change broadcast, reads the music stream volume and passes it to the
     * controller, so the controller's volume follows changes to the system volume.
     */
    private void registerVolumeReceiver() {
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        volumeReceiver = new VolumeReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.media.VOLUME_CHANGED_ACTION");
        registerReceiver(volumeReceiver, filter);
    }

    private class VolumeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("android.media.VOLUME_CHANGED_ACTION")) {
                int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                if (mediaController != null) {
                    mediaController.setVolume(volume);
                }
            }
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // ApiCallback
    ///////////////////////////////////////////////////////////////////////////

    class StreamUrlCallback extends ApiCallback {

        /**
         * Cancelled calls, such as those dropped by cancelPendingRequests, fail silently; any
         * other failure shows the network dialog.
         */
        @Override
        public void onFailure(Call call, Exception e) {
            if (!call.isCanceled()) {
                showNetworkErrorDialog();
            }
        }

        /**
         * Expects a JSON body with a "url" field. If parsing fails, the error is printed and
         * nothing new plays, so whatever was loaded before stays.
         */
        @Override
        protected void onSuccess(String response) {
            String compelete_url;
            LogUtils.log(response);
            try {
                compelete_url = new JSONObject(response).getString("url");
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
            playVideo(compelete_url, VideoType.ONLINE);
        }
    }

    private void uploadPracticeRecord() {
        // The timer's long duration is truncated to int for ParamsBean. The lesson and -1 go to
        // UploadDataActivity, which replaces this screen after finish.
        PracticeManager.ParamsBean paramsBean = new PracticeManager.ParamsBean(lesson.id, 0, 0, (int) practiceTimer.getDuration(), 1, 0);
        UploadDataActivity.start(ComprehensivePlayerActivity.this, lesson, -1, paramsBean);
        finish();
    }

    /**
     * The quit choice finishes the activity. The wait choice has no listener of its own, so
     * playback stays paused until the user resumes it.
     */
    private void showNetworkErrorDialog() {
        new AlertDialog.Builder(this)
                .b("网络环境不佳，是否继续等待?")
                .a("退出", new DialogInterface.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(DialogInterface dialogInterface, int i) {
                        VdsAgent.onClick(this, dialogInterface, i);
                        finish();
                    }
                })
                .b("等待", null)
                .c();
    }

}
