/*
 * Shows the control bar used while TV video is on screen. It inflates its layout, binds the child
 * views through ButterKnife, and forwards taps on the play/pause, quality, scale, close and TV
 * buttons to one ControllerListener. The owner pushes all state in from outside: action name,
 * progress and time text, quality label and TV button visibility. Unlike VideoControllerView it
 * keeps no playback state and runs no timers, so the seek bar and play icon only show what callers
 * set.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.player.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.player.TimeFormatter;

/**
 * 有tv视频时的播放器控制器
 */

public class TvVideoControllerView extends FrameLayout {

    @BindView(R.id.image_pause_play)
    public ImageView imagePausePlay;
    @BindView(R.id.seekbar_video)
    public SeekBar seekbarVideo;
    @BindView(R.id.image_main_close)
    ImageView imageMainClose;
    @BindView(R.id.image_tv)
    ImageView imageTv;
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

    /**
     * May stay null; each click handler checks it, so taps before setOnViewClickListener are
     * ignored.
     */
    private ControllerListener listener; //关于view的事件监听

    public TvVideoControllerView(Context context) {
        super(context);
        initView();
    }

    public TvVideoControllerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public TvVideoControllerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void setOnViewClickListener(ControllerListener listener) {
        this.listener = listener;
    }

    //=============初始化===============
    private void initView() {
        // Inflation must come before binding, because ButterKnife finds the views among the
        // children this call adds. Binding must come before bindListeners, which uses the bound
        // fields.
        LayoutInflater.from(getContext()).inflate(R.layout.view_tv_media_controller, this);
        ButterKnife.bind(this, this);
        bindListeners();
    }

    private void bindListeners() {
        // The scale button starts hidden, but its click handler is still attached below.
        imageScale.setVisibility(GONE);
        imagePausePlay.setOnClickListener(this::onPlayPauseClicked);
        imagePausePlay.setImageResource(R.mipmap.btn_pause);
        videoQuality.setOnClickListener(this::onQualityClicked);
        imageScale.setOnClickListener(this::onScaleClicked);
        imageMainClose.setOnClickListener(this::onCloseClicked);
        imageTv.setOnClickListener(this::onTvClicked);
        // This max of 1000 only holds until the first updateProgress call, which replaces it with
        // the caller's total.
        seekbarVideo.setMax(1000);
    }

    private void onPlayPauseClicked(View v) {
        if (listener != null) {
            listener.onPlayPauseClick();
        }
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

    private void onCloseClicked(View v) {
        if (listener != null) {
            listener.onCloseClick();
        }
    }

    private void onTvClicked(View view) {
        if (listener != null) {
            listener.onTvClick();
        }
    }

    //设置正在播放的动作名
    public void setActionName(String actionName) {
        textCurrentAction.setText(actionName);
    }

    /**
     * Both values are in the unit TimeFormatter.formatDuration takes. The seek bar max becomes the
     * total, so a current value of 30 against a total of 120 fills a quarter of the bar.
     */
    public void updateProgress(int currentProgress, int totalProgress) {
        textCurrentTime.setText(TimeFormatter.formatDuration(currentProgress));
        textTotalTime.setText(TimeFormatter.formatDuration(totalProgress));
        seekbarVideo.setMax(totalProgress);
        seekbarVideo.setProgress(currentProgress);
    }

    public void setQualityText(String text) {
        // Null or empty text blanks the label. Any code other than the four below leaves the
        // previous label in place, because the switch has no default.
        if (TextUtils.isEmpty(text)) {
            videoQuality.setText("");
            return;
        }
        switch (text) {
            case "FD":
                videoQuality.setText("流畅");
                break;
            case "SD":
                videoQuality.setText("高清");
                break;
            case "LD":
                videoQuality.setText("标清");
                break;
            case "HD":
                videoQuality.setText("超清");
                break;
        }
    }

    public void setTvVisible(boolean visible) {
        imageTv.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Returns a constant false, whatever the view currently shows.
     */
    public boolean isTvMode() {
        return false;
    }

    //一些事件点击监听器
    public interface ControllerListener {
        void onScaleClick();

        void onCloseClick();

        void onQualityClick();

        void onTvClick();

        void onPlayPauseClick();
    }

    /**
     * Uses GONE, so the label gives up its layout space and does not just turn invisible.
     */
    public void hideQuality() {
        videoQuality.setVisibility(View.GONE);
    }
}
