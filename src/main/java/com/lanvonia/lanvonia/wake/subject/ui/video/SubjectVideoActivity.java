/*
 * Plays one video URL full screen with the screen kept on, and closes when playback completes, the
 * close button is pressed or the user declines to wait. onCreate reads the URL from the launch
 * intent, wires the player listeners and the media controller, and starts loading. The prepared
 * listener then starts playback and registers the noisy helper. On an error the current position
 * is saved in resumeState and a network dialog is offered; confirming reloads the same URL, and
 * the next prepare seeks back to the saved position. A volume receiver lives from onStart to
 * onStop and copies the music-stream volume into the controller.
 */
package com.lanvonia.lanvonia.wake.subject.ui.video;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.logging.core.Logger;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnPreparedListener;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.dialog.CommonTipsDialog;
import com.lanvonia.lanvonia.utils.NetworkUtils2;
import com.lanvonia.lanvonia.utils.ToastUtils;
import com.lanvonia.lanvonia.wake.practice.helper.NoisyHelper;
import com.lanvonia.lanvonia.wake.practice.lesson.TimeCounter;
import me.iwf.photopicker.utils.AndroidLifecycleUtils;

public class SubjectVideoActivity extends AppCompatActivity implements CommonTipsDialog.CancelListener, CommonTipsDialog.ConfirmListener ,NoisyHelper.NoisyListener{
    private AudioManager audioManager;
    private VolumeReceiver volumeReceiver;
    @BindView(R.id.texture_view)
    PLVideoTextureView mVideoView;
    @BindView(R.id.media_controller)
    SubjectMediaController mediaController;

    /**
     * Holds the position saved on error; onPrepared seeks to it once and then resets it.
     */
    private TimeCounter resumeState = new TimeCounter();
    private String videoUrl;
    /**
     * Takes this activity as both context and listener, so onNoisy is called back here.
     */
    private NoisyHelper noisyHelper = new NoisyHelper(this,this);
    /**
     * Tracks whether noisyHelper is registered, so onDestroy unregisters only when onPrepared
     * registered it and onCompletion has not already unregistered it.
     */
    private boolean noisyRegistered;

    /**
     * Stores the URL under the "url" extra, which readUrlFromIntent reads back.
     */
    public static void start(Context context, String videoUrl) {
        Intent intent = new Intent(context, SubjectVideoActivity.class);
        intent.putExtra("url", videoUrl);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_subject_video);
        // Binding must come before initPlayer, which dereferences mVideoView and mediaController.
        ButterKnife.bind(this);

        // readUrlFromIntent returns true as written, so setup continues; a false return would
        // finish before initPlayer touches the views.
        if (!readUrlFromIntent()) {
            finish();
            return;
        }
        initPlayer();
        playVideo(videoUrl);
    }

    private boolean readUrlFromIntent() {
        videoUrl = getIntent().getStringExtra("url");
        return true;
    }

    private void initPlayer() {
        mediaController.setOnWakeViewClickListener(wakeClickListener);
        mediaController.hideToggleButtons();

        AVOptions options = new AVOptions();
        options.setInteger("mediacodec", 0);
        mVideoView.setAVOptions(options);

        mVideoView.setDisplayAspectRatio(1);
        mVideoView.setMediaController(mediaController);
        mVideoView.setOnCompletionListener(completionListener);
        mVideoView.setOnErrorListener(errorListener);
        mVideoView.setOnPreparedListener(preparedListener);
        mVideoView.setOnInfoListener(infoListener);
    }

    /**
     * Shared by onCreate, onRestartClick and onConfirm, so every replay goes through the same
     * setVideoPath call.
     */
    private void playVideo(String videoUrl) {
        loadVideo(videoUrl);
    }

    private void loadVideo(String url) {
        mVideoView.setVideoPath(url);
    }


    @Override
    protected void onPause() {
        super.onPause();
        // onResume does not call start, so the video stays paused after the activity returns.
        mVideoView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void onStart() {
        super.onStart();
        registerVolumeReceiver();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pairs with registerVolumeReceiver in onStart, which creates a fresh receiver each time.
        unregisterReceiver(volumeReceiver);
    }

    /*****************************************************
     *                  music volume
     *****************************************************/
    private void registerVolumeReceiver() {
        audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
        volumeReceiver = new VolumeReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.media.VOLUME_CHANGED_ACTION");
        registerReceiver(volumeReceiver, filter);
    }

    private class VolumeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Whichever stream changed, only the music-stream level is read and pushed to the
            // controller.
            if (intent.getAction().equals("android.media.VOLUME_CHANGED_ACTION")) {
                //获取系统当前声音值
                int currentVolumn = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                if (mediaController != null) {
                    mediaController.setVolume(currentVolumn);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (noisyRegistered) {
            noisyHelper.unregister();
            noisyRegistered = false;
        }
        mVideoView.stopPlayback();
    }

    @Override
    public void onNoisy() {
        // Guards against the view field being null, as it is once the binding is cleared.
        if (mVideoView == null) {
            return;
        }
        if (mVideoView.isPlaying()) {
            mVideoView.pause();
        }
    }

    /*******************
     * 播放监听器
     *****************/

    PLOnPreparedListener preparedListener = new PLOnPreparedListener() {
        @Override
        public void onPrepared(int prepareTime) {
            // resumeState is set only by errorListener here; for example, an error at position
            // 42000 stores 42000, and after the reload prepares, playback seeks there and the
            // state is reset so later prepares start from the beginning.
            if (resumeState.hasElapsed()) {
                Logger.debug("seek to error postion %s", resumeState.getElapsed());
                mVideoView.seekTo(resumeState.getElapsed());
                resumeState.reset();
            }
            mVideoView.start();
            noisyHelper.register();
            noisyRegistered = true;
        }
    };
    PLOnCompletionListener completionListener = new PLOnCompletionListener() {
        @Override
        public void onCompletion() {
            // Clearing the flag before finish keeps onDestroy from unregistering a second time.
            noisyHelper.unregister();
            noisyRegistered = false;
            finish();
        }
    };

    private PLOnInfoListener infoListener = new PLOnInfoListener() {
        @Override
        public void onInfo(int what, int extra) {
            // Only buffering start and end are handled; other info codes are ignored.
            switch (what) {
                case PLOnInfoListener.MEDIA_INFO_BUFFERING_START:
                    mediaController.showLoading();
                    break;
                case PLOnInfoListener.MEDIA_INFO_BUFFERING_END:
                    mediaController.hideLoading();
                    break;
            }
        }
    };
    private PLOnErrorListener errorListener = new PLOnErrorListener() {

        @Override
        public boolean onError(int errorCode) {
            switch (errorCode) {
                // These two codes are consumed without saving the position or prompting; every
                // branch returns true, marking the error as handled.
                case -4:
                case -3:
                    return true;
                default:
                    Logger.error("error:%s:%s", errorCode, mVideoView.getCurrentPosition());
                    // Saves where playback stopped so onPrepared can seek back after the onConfirm
                    // reload.
                    resumeState.setElapsed(mVideoView.getCurrentPosition());
                    showNetworkDialog();
                    // Hidden again only by the MEDIA_INFO_BUFFERING_END case.
                    mediaController.showLoading();
                    return true;
            }
        }
    };

    /*****************
     * 控制栏点击监听
     *****************/
    private SubjectMediaController.OnWakeViewClickListener wakeClickListener = new SubjectMediaController.OnWakeViewClickListener() {
        @Override
        public void onToggleClick(View v) {

        }

        @Override
        public void onNextClick(View v) {

        }

        @Override
        public void onCloseClick(View v) {
            finish();
        }

        @Override
        public void onRestartClick(View v) {
            playVideo(videoUrl);
            mediaController.hideCompleted();
        }
    };


    /***********************************************
     *
     *              视频错误时，处理网络问题
     *
     ************************************************/
    /**
     * 视频出错时根据网络状况提示：
     * 无网络时提示，网络不佳时显示dialog
     */
    private void showNetworkDialog() {
        // With no connection only a toast is shown, so neither onConfirm nor onCancel follows from
        // this error.
        if (!NetworkUtils2.isConnected(this)) {
            ToastUtils.show("没有网络");
            return;
        }
        // Skips the dialog when AndroidLifecycleUtils.canLoadImage returns false for this
        // activity.
        if (!AndroidLifecycleUtils.canLoadImage(this)) {
            return;
        }
        CommonTipsDialog tipsDialog = CommonTipsDialog.show(this);
        tipsDialog.setTip("网络环境不佳，是否继续等待?");
        tipsDialog.setButtonTexts("退出", "等待");
        // Both buttons come back here: confirm reloads the video and cancel finishes.
        tipsDialog.setConfirmListener(this);
        tipsDialog.setCancelListener(this);
    }


    @Override
    public void onConfirm(int resultCode) {
        // Any exception from the reload is printed and swallowed, so the activity stays open.
        try {
            playVideo(videoUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCancel() {
        finish();
    }
}
