/*
 * Runs the default overlay controls for a PLVideoTextureView. It shows and hides the top and
 * bottom bars, toggles play and pause, keeps a per-mille seek bar and clock text in step with
 * playback, and forwards other taps to a ControllerListener. Showing the controls posts
 * progressRunnable, which refreshes once a second while playing and visible, and hideRunnable,
 * which hides them after a timeout. A seek bar drag sets seeking, which freezes refreshes until
 * release. setMediaPlayer must come first, because several paths use the player without a null
 * check.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.player.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pili.pldroid.player.PLOnBufferingUpdateListener;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.player.TimeFormatter;

/**
 * 默认播放器控制类
 */

public class VideoControllerView extends FrameLayout {

    /**
     * Milliseconds the controls stay up after showControls before hideRunnable hides them.
     */
    public static final int DEFAULT_TIMEOUT_MS = 3000;
    @BindView(R.id.image_pause_play)
    ImageView imagePausePlay;
    @BindView(R.id.image_main_close)
    ImageView imageMainClose;
    @BindView(R.id.seekbar_video)
    SeekBar seekbarVideo;
    @BindView(R.id.image_lock)
    CheckBox imageLock;
    @BindView(R.id.image_tv)
    ImageView imageTv;
    @BindView(R.id.image_video_screenshot)
    ImageView imageVideoScreenShot;
    @BindView(R.id.text_current_action)
    TextView textCurrentAction;
    @BindView(R.id.image_scale)
    ImageView imageScale;
    @BindView(R.id.text_current_time)
    TextView textCurrentTime;
    @BindView(R.id.text_total_time)
    TextView textTotalTime;
    @BindView(R.id.video_quality)
    TextView videoQuality;
    @BindView(R.id.layout_main_top)
    View layoutMainTop;
    @BindView(R.id.layout_main_bottom)
    View layoutMainBottom;
    @BindView(R.id.layout_main)
    RelativeLayout layoutMain;
    @BindView(R.id.layout_root)
    FrameLayout layoutRoot;

    private PLVideoTextureView videoTextureView;
    /**
     * Starts true so the hideControls call at the end of bindListeners actually hides the bars.
     * hideControls returns early once it is false.
     */
    private boolean controlsVisible = true; //控制器UI是否可见
    private ControllerListener listener; //关于view的事件监听
    /**
     * While true, refreshProgress leaves the bar and clock alone and progressRunnable stops
     * reposting, so playback ticks don't fight the drag.
     */
    private boolean seeking; //是否正在跳转
    /**
     * Target position in milliseconds, starting at the current position when a touch begins and
     * then taken from the user drag.
     */
    private long seekPosition; //跳转的位置

    public VideoControllerView(Context context) {
        super(context);
        initView();
    }

    public VideoControllerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public VideoControllerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void setOnViewClickListener(ControllerListener listener) {
        this.listener = listener;
    }

    //=============初始化===============
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_comprehensive_media_controller, this);
        ButterKnife.bind(this, this);
        bindListeners();
    }

    private void bindListeners() {
        imagePausePlay.setOnClickListener(playPauseClickListener);
        imagePausePlay.setImageResource(R.mipmap.btn_pause);
        seekbarVideo.setOnSeekBarChangeListener(seekListener);
        // Toggling the lock re-shows the controls, which lays them out for the new lock state and
        // restarts the hide timer.
        imageLock.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                showControls();
            }
        });
        videoQuality.setOnClickListener(this::onQualityClicked);
        imageScale.setOnClickListener(this::onScaleClicked);
        imageVideoScreenShot.setOnClickListener(this::onScreenShotClicked);
        imageMainClose.setOnClickListener(this::onCloseClicked);
        imageTv.setOnClickListener(this::onTvClicked);
        // The seek bar works in per-mille of duration: 0 to 1000, with 500 at the midpoint.
        seekbarVideo.setMax(1000);
        hideControls();
    }

    private void onQualityClicked(View v) {
        if (listener != null) {
            listener.onQualityClick();
        }
    }

    private void onScaleClicked(View v) {
        if (listener != null) {
            listener.onScaleClick();
        }
    }

    private void onScreenShotClicked(View v) {
        if (listener != null) {
            listener.onScreenShotClick();
        }
    }

    private void onCloseClicked(View v) {
        if (listener != null) {
            listener.onCloseClick();
        }
    }

    private void onTvClicked(View v) {
        if (listener != null) {
            listener.onTvClick();
        }
    }

    /**
     * Must run before showControls, togglePlayPause or updatePlayPauseImage, which call the player
     * unchecked. The play icon is synced to the player state at once.
     */
    public void setMediaPlayer(PLVideoTextureView videoTextureView) {
        this.videoTextureView = videoTextureView;
        this.videoTextureView.setOnBufferingUpdateListener(new PLOnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(int percent) {
            }
        });
        updatePlayPauseImage();
    }

    //设置正在播放的动作名
    public void setActionName(String actionName) {
        textCurrentAction.setText(actionName);
    }

    public void toggleControls() {
        if (controlsVisible)
            hideControls();
        else
            showControls();
    }

    public void showControls() {
        showControlsFor(DEFAULT_TIMEOUT_MS);
    }

    /**
     * Progress is refreshed first so the bars appear with current values. A timeoutMs of zero or
     * less shows the controls without scheduling a hide, and leaves any pending hide in place.
     */
    public void showControlsFor(int timeoutMs) {
        refreshProgress();
        boolean isLocked = isLocked();
        // When locked, only the lock box stays visible, so it can still be tapped to unlock.
        if (isLocked) {
            layoutMainTop.setVisibility(GONE);
            layoutMainBottom.setVisibility(GONE);
            imageVideoScreenShot.setVisibility(GONE);
        } else {
            layoutMainTop.setVisibility(VISIBLE);
            layoutMainBottom.setVisibility(VISIBLE);
            imageVideoScreenShot.setVisibility(VISIBLE);
        }
        imageLock.setVisibility(VISIBLE);
        controlsVisible = true;

        updatePlayPauseImage();
        post(progressRunnable);
        if (timeoutMs > 0) {
            // Removing first means repeated calls push the hide back instead of stacking several
            // hides.
            removeCallbacks(hideRunnable);
            postDelayed(hideRunnable, timeoutMs);
        }
    }

    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            hideControls();
        }
    };

    /**
     * Stops progress ticks but not a pending hideRunnable; a late hide finds controlsVisible false
     * and returns at once.
     */
    public void hideControls() {
        if (!controlsVisible)
            return;
        layoutMainTop.setVisibility(GONE);
        layoutMainBottom.setVisibility(GONE);
        imageVideoScreenShot.setVisibility(GONE);
        imageLock.setVisibility(GONE);
        removeCallbacks(progressRunnable);
        controlsVisible = false;
    }

    private final Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            int pos = refreshProgress();
            // Reposts to land on the next whole second: at pos 12345 ms it waits 1000 - 345 = 655
            // ms. The chain ends when seeking starts, the controls hide or playback stops.
            if (!seeking && controlsVisible && videoTextureView.isPlaying())
                postDelayed(this, 1000 - (pos % 1000));
        }
    };

    //更新进度条
    private int refreshProgress() {
        // Returns 0 without drawing while dragging, so the drag time shown by onProgressChanged is
        // not overwritten.
        if (videoTextureView == null || seeking)
            return 0;
        int position = (int) videoTextureView.getCurrentPosition();
        int duration = (int) videoTextureView.getDuration();
        long percent = 1000L;
        if (seekbarVideo != null) {
            // Skips a zero duration. For position 30000 and duration 120000, the bar gets 1000 *
            // 30000 / 120000 = 250. Because percent is long, the product is computed in long.
            if (duration > 0)
                seekbarVideo.setProgress((int) (percent * position / duration));
            int percentBuffer = videoTextureView.getBufferPercentage();
            // The 0-100 buffer percentage is scaled to the 0-1000 bar, so 40 percent marks 400.
            seekbarVideo.setSecondaryProgress(percentBuffer * 10);
        }
        textCurrentTime.setText(TimeFormatter.formatClock(position));
        textTotalTime.setText(TimeFormatter.formatClock(duration));
        return position;
    }

    public boolean isLocked() {
        return imageLock.isChecked();
    }

    public void updatePlayPauseImage() {
        if (videoTextureView.isPlaying()) {
            imagePausePlay.setImageResource(R.mipmap.btn_pause);
        } else {
            imagePausePlay.setImageResource(R.mipmap.btn_start);
        }
    }

    private View.OnClickListener playPauseClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            togglePlayPause();
        }
    };

    public void togglePlayPause() {
        if (videoTextureView.isPlaying())
            pausePlayback();
        else
            startPlayback();
    }

    private void pausePlayback() {
        videoTextureView.pause();
        updatePlayPauseImage();
        // Cancels the pending hide so the controls stay on screen while paused.
        removeCallbacks(hideRunnable);
    }

    private void startPlayback() {
        videoTextureView.start();
        showControls();
    }

    private final SeekBar.OnSeekBarChangeListener seekListener = new SeekBar.OnSeekBarChangeListener() {

        public void onStartTrackingTouch(SeekBar bar) {
            // One hour keeps the controls up for the whole drag; startPlayback resets the normal
            // timeout on release.
            showControlsFor(60 * 60 * 1000);
            seeking = true;
            seekPosition = videoTextureView.getCurrentPosition();
            removeCallbacks(progressRunnable);
        }

        public void onProgressChanged(SeekBar bar, int progress, boolean fromuser) {
            // setProgress calls from refreshProgress also arrive here and are ignored.
            if (!fromuser) {
                return;
            }
            // Converts per-mille back to milliseconds: progress 250 on a 120000 ms video gives
            // 30000 ms. Only the label moves; the player seeks on release.
            long newposition = videoTextureView.getDuration() * progress / 1000L;
            seekPosition = newposition;
            if (textCurrentTime != null)
                textCurrentTime.setText(TimeFormatter.formatClock((int) seekPosition));
        }

        public void onStopTrackingTouch(SeekBar bar) {
            videoTextureView.seekTo((int) seekPosition);
            startPlayback();
            // seeking is cleared after startPlayback, so the refresh inside showControlsFor is
            // still skipped. The post below then restarts the one-second refresh from the new
            // position.
            seeking = false;
            seekPosition = 0;
            post(progressRunnable);
        }
    };

    //一些事件点击监听器
    public interface ControllerListener {
        void onScaleClick();

        void onCloseClick();

        void onQualityClick();

        void onScreenShotClick();

        void onTvClick();
    }

    //移除可能延迟的消息
    public void cancelScheduled() {
        removeCallbacks(progressRunnable);
        removeCallbacks(hideRunnable);
    }

    public void setScaleVisible(boolean usable) {
        imageScale.setVisibility(usable ? VISIBLE : GONE);
    }

    public void setQualityVisible(boolean visible) {
        videoQuality.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setScreenShotVisible(boolean visible) {
        imageVideoScreenShot.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Shows the text as given, unlike TvVideoControllerView, which maps quality codes to labels.
     */
    public void setQualityText(String text) {
        videoQuality.setText(text);
    }

    public void setTvVisible(boolean visible) {
        imageTv.setVisibility(visible ? VISIBLE : GONE);
    }
}
