/*
 * Plays a list of asana videos one at a time, keeping the screen on, starting at the index passed
 * to start(). onCreate reads the list and index from the intent and configures the player and its
 * controller. loadAsana then either plays a locally cached file or asks the API for a URL, and
 * urlCallback passes that URL to playVideo. Player listeners show or hide the loading indicator.
 * On an error or an early stop they save the playback position in resumeRecord and offer a reload,
 * after which onPrepared seeks back. Controller clicks move to the next asana (wrapping to the
 * first), restart the current one, or close.
 */
package com.lanvonia.lanvonia.wake.practice.asanas;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.orhanobut.logger.Logger;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLMediaPlayer;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.bean.AsanasBean;
import com.lanvonia.lanvonia.manager.ApiManager;
import com.lanvonia.lanvonia.manager.api.ApiCallback;
import com.lanvonia.lanvonia.okhttp.callback.BaseCallback;
import com.lanvonia.lanvonia.okhttp.request.ApiRequest;
import com.lanvonia.lanvonia.utils.FileUtils;
import com.lanvonia.lanvonia.utils.NetworkUtils;
import com.lanvonia.lanvonia.utils.ToastUtils;
import com.lanvonia.lanvonia.wake.practice.lesson.ResumeRecord;

import java.util.ArrayList;

import org.json.JSONException;

/**
 * 体式播放页
 */
public class AsanasVideoActivity extends AppCompatActivity {

    @BindView(R.id.texture_view)
    PLVideoTextureView mVideoView;
    @BindView(R.id.media_controller)
    MediaController mediaController;
    /**
     * Index of the asana being shown. loadIntentData checks it against the list on entry, and
     * onNextClick wraps it to 0 past the end, so asanasList.get(position) stays in range.
     */
    private int position;
    private ArrayList<AsanasBean> asanasList;

    private AudioManager audioManager;
    private VolumeReceiver volumeReceiver;
    /**
     * URL lookup in flight for the current asana, or null. releaseRequest cancels it before each
     * new load and on destroy.
     */
    private ApiRequest pendingRequest;
    /**
     * Holds a playback position saved on error or early stop until the next onPrepared seeks to it
     * and clears it.
     */
    private ResumeRecord resumeRecord = new ResumeRecord();

    /**
     * The list travels as a Serializable extra and is read back by loadIntentData under the same
     * keys.
     */
    public static void start(Context context, ArrayList<AsanasBean> asanasList, int position) {
        Intent intent = new Intent(context, AsanasVideoActivity.class);
        intent.putExtra("asanas_list", asanasList);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_asanas_video);
        ButterKnife.bind(this);
        // A missing list or out-of-range index closes the activity before any player setup, so
        // later code can index asanasList directly.
        if (!loadIntentData()) {
            finish();
        } else {
            setupPlayer();
            loadAsana(this.position);
        }
    }

    private boolean loadIntentData() {
        asanasList = (ArrayList<AsanasBean>) getIntent().getSerializableExtra("asanas_list");
        position = getIntent().getIntExtra("position", 0);
        // Example: a list of 3 accepts positions 0 to 2, while position 3, position -1 or a null
        // list returns false.
        return asanasList != null && position >= 0 && position < asanasList.size();
    }

    private void setupPlayer() {
        mediaController.setOnWakeViewClickListener(controlListener);
        mediaController.initialize();

        AVOptions options = new AVOptions();
        options.setInteger("mediacodec", 0);
        options.setInteger("probesize", 500 * 1000); // 设置 probesize 选项
        mVideoView.setAVOptions(options);

        mVideoView.setDisplayAspectRatio(2);
        mVideoView.setMediaController(mediaController);

        mVideoView.setOnCompletionListener(completionListener);
        mVideoView.setOnErrorListener(errorListener);
        mVideoView.setOnPreparedListener(preparedListener);
        mVideoView.setOnInfoListener(infoListener);
    }

    private void loadAsana(int position) {
        AsanasBean asana = asanasList.get(position);
        releaseRequest();
        // A cached file plays at once with no network. Otherwise the video name is sent to the
        // API, and urlCallback starts playback when the URL arrives.
        if (FileUtils.exists(asana.asanas_vedio_filename)) { // 优先使用缓存视频
            playVideo(FileUtils.getFilePath(asana.asanas_vedio_filename));
        } else { // 使用云端视频
            releaseRequest();
            pendingRequest = ApiManager.requestVideoUrl(this, asana.asanas_vedio_filename);
            pendingRequest.execute(urlCallback);
        }

    }

    private void releaseRequest() {
        if (this.pendingRequest != null) {
            this.pendingRequest.cancel();
            this.pendingRequest = null;
        }
    }

    private void playVideo(String url) {
        mVideoView.setVideoPath(url);
        // Captions are refreshed only here, once a path is set, so during a URL lookup the
        // controller still shows the previous labels.
        updateCurrentActionText();
        updateNextActionText();
    }

    public void updateCurrentActionText() {
        AsanasBean asana = asanasList.get(position);
        mediaController.setCurrentActionText(asana.asanas_name);
    }

    private void updateNextActionText() {
        // Wraps like onNextClick: with 3 asanas at position 2, the next one named is index 0, and
        // with a single asana it names itself.
        int nextPosition = (position + 1) >= asanasList.size() ? 0 : (position + 1);
        AsanasBean nextAsana = asanasList.get(nextPosition);
        mediaController.setNextActionText(String.format("下一个动作：%s", (nextAsana).asanas_name));
    }

    @Override
    protected void onPause() {
        super.onPause();
        mVideoView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered in onStart and unregistered in onStop, so the receiver exists only while the
        // activity is started; each start creates a new receiver.
        registerVolumeReceiver();
    }

    @Override
    protected void onStop() {
        super.onStop();
        unregisterReceiver(volumeReceiver);
    }

    private void registerVolumeReceiver() {
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        volumeReceiver = new VolumeReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.media.VOLUME_CHANGED_ACTION");
        registerReceiver(volumeReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both teardown steps are needed because playback and a pending lookup are started by
        // different paths, the cached file or the remote URL.
        mVideoView.stopPlayback();
        releaseRequest();
    }

    // 播放器监听器----------------------------------------------------------------------------

    private void showNetworkWarning() {
        // With no network, only a toast is shown. Otherwise a dialog offers to finish the activity
        // or to reload the current asana, and the reload's onPrepared seeks to the saved position.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils.showToast("没有网络");
        } else {
            new android.support.v7.app.AlertDialog.Builder(this)
                    .setMessage("网络环境不佳，是否继续等待?")
                    .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(DialogInterface dialog, int which) {
                            VdsAgent.onClick(this, dialog, which);
                            AsanasVideoActivity.this.finish();
                        }
                    }).setNegativeButton("等待", new DialogInterface.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(DialogInterface dialog, int which) {
                            VdsAgent.onClick(this, dialog, which);
                            try {
                                loadAsana(AsanasVideoActivity.this.position);
                            } catch (Exception e) {
                            }
                        }
                    }).show();
        }
    }

    PLMediaPlayer.OnPreparedListener preparedListener = new PLMediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(PLMediaPlayer plMediaPlayer, int i) {
            // Applies the saved position once, then clears it so it is not applied again on a
            // later prepare.
            if (resumeRecord.hasPosition()) {
                Logger.i("seek to error postion %s", resumeRecord.getPosition());
                mVideoView.seekTo(resumeRecord.getPosition());
                resumeRecord.clear();
            }
        }
    };

    PLMediaPlayer.OnCompletionListener completionListener = new PLMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(PLMediaPlayer mp) {
            // Stopping more than 10 seconds before the end means playback was interrupted
            boolean completed = (mp.getCurrentPosition() + 10 * 1000L) < mp.getDuration();
            // Example: at 50000 ms of a 120000 ms video, 60000 < 120000, so the position is saved
            // and the prompt shown; at 115000 ms the sum 125000 is not less, so the completion
            // screen appears.
            if (completed) {
                resumeRecord.savePosition(mp.getCurrentPosition());
                showNetworkWarning();
            } else {
                mediaController.showComplete();
            }
        }
    };

    private PLMediaPlayer.OnErrorListener errorListener = new PLMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(PLMediaPlayer mp, int errorCode) {
            Logger.e("error:%s:%s", errorCode, mp.getCurrentPosition());
            // Saving the position lets a reload from the dialog resume where the error occurred,
            // through onPrepared.
            resumeRecord.savePosition(mp.getCurrentPosition());
            showNetworkWarning();
            mediaController.showLoading();
            // Returning true reports the error as handled by this listener.
            return true;
        }
    };

    private PLMediaPlayer.OnInfoListener infoListener = new PLMediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(PLMediaPlayer mp, int what, int extra) {
            switch (what) {
                case PLMediaPlayer.MEDIA_INFO_BUFFERING_START:
                    mediaController.showLoading();
                    break;
                // Buffering end and the first rendered frame both hide the indicator, covering the
                // initial load as well as rebuffering.
                case PLMediaPlayer.MEDIA_INFO_BUFFERING_END:
                case PLMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                    mediaController.hideLoading();
                    break;
            }
            return true;
        }
    };

    //控制事件----------------------------------------------------------------------------

    private MediaController.WakeClickListener controlListener = new MediaController.WakeClickListener() {
        @Override
        public void onToggleClick(View v) {

        }

        @Override
        public void onCloseClick(View v) {
            finish();
        }

        @Override
        public void onNextClick(View v) {
            // Example with 3 asanas: position 1 becomes 2, and position 2 wraps to 0.
            position = ((position + 1) >= asanasList.size()) ? 0 : ++position;
            loadAsana(position);
            mediaController.reset();

        }

        @Override
        public void onRestartClick(View v) {
            // Reloads the same index from the start: a cached file replays, otherwise a new URL
            // lookup is made.
            loadAsana(position);
            mediaController.reset();
        }
    };

    BaseCallback urlCallback = new ApiCallback() {
        @Override
        public void onSuccess(String extraData) {
            String url = null;
            try {
                // The response must be a JSON object with a url string. A missing or malformed
                // field shows a toast and returns without touching the player.
                url = NBSJSONObjectInstrumentation.init(extraData).getString("url");
            } catch (JSONException e) {
                e.printStackTrace();
                ToastUtils.showToast("视频地址获取失败");
                return;
            }
            playVideo(url);
        }
    };

    private class VolumeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // audioManager is assigned in registerVolumeReceiver before this receiver is
            // registered, so it is set whenever a broadcast arrives.
            if (intent.getAction().equals("android.media.VOLUME_CHANGED_ACTION")) {
                // Reads the current media stream volume from AudioManager instead of taking a
                // value from the intent.
                int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                if (mediaController != null)
                    mediaController.setVolume(volume);
            }
        }
    }
}
