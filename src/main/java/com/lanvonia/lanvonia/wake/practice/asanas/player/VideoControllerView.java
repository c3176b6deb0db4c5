/*
 * Drives playback controls for a PLDroid player through IMediaController: play/pause, a per-mille
 * seek bar, time labels, volume and action labels, plus loading and completion overlays. It runs
 * in one of two modes. The attribute constructor inflates into itself and shows or hides
 * mainLayout. The context constructor builds a PopupWindow, which setAnchorView fills and show()
 * displays. A weakly referenced Handler carries two messages: MSG_PROGRESS refreshes progress
 * about once per playback second while shown and not dragging, and MSG_FADE_OUT hides the
 * controller after the timeout. Touch gestures toggle visibility on a single tap and change volume
 * on left-third vertical swipes. setMediaPlayer must come before show, toggling or key handling.
 */
package com.lanvonia.lanvonia.wake.practice.asanas.player;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.pili.pldroid.player.IMediaController;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.utils.DisplayUtil;
import com.lanvonia.lanvonia.utils.TaggedLog;

import java.lang.ref.WeakReference;
import java.util.Locale;

public class VideoControllerView extends FrameLayout implements IMediaController {

    private static final String TAG = "MediaController";

    /**
     * Receives close, toggle, next and restart clicks from controlClickListener; while it is null
     * those clicks are dropped.
     */
    private MediaControllerView.WakeClickListener wakeViewClickListener;
    private OnShownListener onShownListener;
    private OnHiddenListener onHiddenListener;

    /**
     * Per instance, so setAnchorView(null) sets it to 0 for this controller only.
     */
    private int defaultTimeout = 3000;
    /**
     * Debounce for instant seeking: every drag change cancels the pending seek and reposts it, so
     * only a position held for 200 ms reaches the player.
     */
    private static final int SEEK_DELAY = 200;

    private static final int MSG_FADE_OUT = 1;
    private static final int MSG_PROGRESS = 2;

    private MediaPlayerControl mediaPlayer;
    private ImageView pausePlayButton;
    private SeekBar seekBar;
    private Context context;

    private TextView totalTimeView;
    private TextView currentTimeView;
    private TextView nextActionView;
    private TextView currentActionView;

    private View mainLayout;
    private View loadingLayout;
    private View completeLayout;

    /**
     * True between show and hide; it gates the one-time show setup and keeps the progress loop
     * alive.
     */
    private boolean showing;
    /**
     * True from the start to the end of seek-bar tracking; while it is set, updateProgress returns
     * 0 and the progress loop stops rescheduling.
     */
    private boolean dragging;
    private int maxVolume;
    /**
     * True seeks during the drag (debounced) and mutes the stream; false seeks once on release.
     */
    private boolean instantSeeking = true;
    /**
     * True means the controller is embedded in a layout and toggles mainLayout; false means popup
     * mode.
     */
    private boolean initialized = false;
    /**
     * Last duration seen by updateProgress. Seek positions are computed from it, so it is 0 until
     * the first progress update.
     */
    private long duration;

    private View anchorView;
    private View rootView;
    private PopupWindow popupWindow;
    private int animationStyle;

    private ProgressBar centerLoading;

    private Runnable seekRunnable;

    private ImageView closeButton;
    private ImageView toggleButton;
    private ImageView tvIcon;

    private ImageView volumeUpButton;
    private ImageView volumeDownButton;
    private ProgressBar volumeProgress;
    private AudioManager audioManager;

    private boolean seekDisabled = false;

    /**
     * Popup mode. initialize always returns true, so the popup is always created here; the views
     * are bound later, in setAnchorView.
     */
    public VideoControllerView(Context context) {
        super(context);
        if (!initialized && initialize(context)) {
            initPopupWindow();
        }
    }

    /**
     * Layout mode. rootView and initialized are set before createView, so the layout inflates into
     * this view, and bindViews waits for onFinishInflate.
     */
    public VideoControllerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rootView = this;
        initialized = true;
        initialize(context);
        createView();
    }

    public VideoControllerView(Context context, boolean disableSeek) {
        this(context);
        // This is set after the delegated constructor, but before bindViews runs in setAnchorView,
        // so the seek bar still receives it.
        seekDisabled = disableSeek;
    }

    private boolean initialize(Context context) {
        // The popup and the inflater use the application context, while the brand color and the
        // display metrics use getContext().
        this.context = context.getApplicationContext();
        audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        gestureDetector = new GestureDetector(this.context, new GestureListener());
        touchSlop = ViewConfiguration.get(this.context).getScaledTouchSlop();

        return true;
    }

    @Override
    public void onFinishInflate() {
        // rootView is non-null only in layout mode or after setAnchorView, so popup mode skips
        // binding here.
        if (rootView != null) {
            bindViews(rootView);
        }
        super.onFinishInflate();
    }

    private void initPopupWindow() {
        // A non-focusable popup with no background, so key focus stays with the window underneath;
        // the animation style can be replaced before the first show.
        popupWindow = new PopupWindow(context);
        popupWindow.setFocusable(false);
        popupWindow.setBackgroundDrawable(null);
        popupWindow.setOutsideTouchable(true);
        animationStyle = android.R.style.Animation;
    }

    protected View createView() {
        LayoutInflater inflate = (LayoutInflater) context.getSystemService(Context
                .LAYOUT_INFLATER_SERVICE);
        // Inflating with a parent attaches the children to this view and returns this view itself,
        // so rootView and the popup content are this controller.
        View controllerView = inflate.inflate(R.layout.view_custom_media_controller, this);
        return controllerView;
    }

    /**
     * Runs again on each setAnchorView. Only the pause/play and seek-bar lookups are null-checked;
     * every other id is dereferenced, so the layout must contain them.
     */
    private void bindViews(View view) {
        //播放暂停开始键
        pausePlayButton = (ImageView) view.findViewById(R.id.image_pause_play);
        if (pausePlayButton != null) {
            pausePlayButton.requestFocus();
            pausePlayButton.setOnClickListener(playPauseClickListener);
        }
        //进度条
        seekBar = (SeekBar) view.findViewById(R.id.seekbar_video);
        if (seekBar != null) {
            seekBar.setOnSeekBarChangeListener(seekBarListener);
            seekBar.setThumbOffset(1);
            // Progress is per-mille of the duration: with a 30000 ms clip, progress 500 means
            // 15000 ms.
            seekBar.setMax(1000);
            seekBar.setEnabled(!seekDisabled);
            seekBar.getThumb().setColorFilter(Color.WHITE,PorterDuff.Mode.SRC_ATOP);
        }
        //总时间
        totalTimeView = (TextView) view.findViewById(R.id.text_total_time);
        //当前观看时长
        currentTimeView = (TextView) view.findViewById(R.id.text_current_time);

        mainLayout = view.findViewById(R.id.layout_main);
        loadingLayout = view.findViewById(R.id.layout_loading);
        completeLayout = view.findViewById(R.id.layout_complete);
        closeButton = (ImageView) view.findViewById(R.id.image_main_close);
        toggleButton = (ImageView) view.findViewById(R.id.image_main_toggle);
        tvIcon = (ImageView) view.findViewById(R.id.image_tv);
        tvIcon.setVisibility(View.GONE);
        nextActionView = (TextView) view.findViewById(R.id.text_next_action);
        currentActionView = (TextView) view.findViewById(R.id.text_current_action);
        // 关闭按钮
        closeButton.setOnClickListener(controlClickListener);
        // 切换按钮
        toggleButton.setOnClickListener(controlClickListener);

        volumeProgress = (ProgressBar) view.findViewById(R.id.progressbar_volume);
        volumeProgress.setMax(maxVolume);
        // The bar starts at the current music-stream volume, scaled from 0 to maxVolume.
        volumeProgress.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        volumeUpButton = (ImageView) view.findViewById(R.id.image_volume_up);
        volumeDownButton = (ImageView) view.findViewById(R.id.image_volume_down);
        volumeDownButton.setOnClickListener(controlClickListener);
        volumeUpButton.setOnClickListener(controlClickListener);

        centerLoading = (ProgressBar) view.findViewById(R.id.progress_center_loading);
        if (centerLoading.getIndeterminateDrawable() != null) {
            centerLoading.getIndeterminateDrawable().setColorFilter(
                    ContextCompat.getColor(getContext(), R.color.appgreen), PorterDuff.Mode.SRC_ATOP);
        }

        // Every touch on the root is consumed. Gestures go first, and ACTION_UP or ACTION_CANCEL
        // clears the swipe start state so the next swipe reads the current volume again.
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Taps and scrolls go to the detector first; a true result means the gesture has
                // been handled.
                if (gestureDetector.onTouchEvent(event)) {
                    return true;
                }
                int action = event.getAction();
                switch (action & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // 触摸结束后重置手势状态
                        resetGestureState();
                        break;
                    default:
                        break;
                }

                return true;
            }
        });
    }


    public void setNextActionText(String text) {
        nextActionView.setText(text);
    }

    public void setCurrentActionText(String text) {
        currentActionView.setText(text);
    }

    public void setOnWakeViewClickListener(MediaControllerView.WakeClickListener wakeViewClickListener) {
        this.wakeViewClickListener = wakeViewClickListener;
    }

    /**
     * Completion hides both the loading overlay and the play button; hideComplete restores the
     * button but leaves the loading overlay alone.
     */
    public void showComplete() {
        loadingLayout.setVisibility(View.GONE);
        completeLayout.setVisibility(View.VISIBLE);
        pausePlayButton.setVisibility(View.GONE);

    }

    public void hideComplete() {
        completeLayout.setVisibility(View.GONE);
        pausePlayButton.setVisibility(View.VISIBLE);
    }

    public void showLoading() {
        loadingLayout.setVisibility(View.VISIBLE);
        pausePlayButton.setVisibility(View.GONE);
    }

    public void hideLoading() {
        loadingLayout.setVisibility(View.GONE);
        pausePlayButton.setVisibility(View.VISIBLE);
    }

    public void hideCloseButton() {
        // INVISIBLE keeps the close button's space in the layout, while the toggle below uses
        // GONE.
        closeButton.setVisibility(View.INVISIBLE);
    }

    public void hideToggleButton() {
        toggleButton.setVisibility(View.GONE);
    }

    public void setVolume(int currentVolume) {
        volumeProgress.setProgress(currentVolume);
    }

    /**
     * Steps the music stream and clamps it to 0..maxVolume: with max 15 and current 15, delta +1
     * gives 16, which is clamped to 15. Flag 0 shows no system volume UI.
     */
    public void adjustVolume(int delta) {
        int targetVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) + delta;
        targetVolume = Math.max(Math.min(targetVolume, maxVolume), 0);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, targetVolume, 0);
        volumeProgress.setProgress(targetVolume);
    }

    public void setInstantSeeking(boolean seekWhenDragging) {
        this.instantSeeking = seekWhenDragging;
    }

    /**
     * Only ever disables the button; nothing here enables it again once canPause() has returned
     * false.
     */
    private void updatePauseButtonState() {
        try {
            if (pausePlayButton != null && !mediaPlayer.canPause()) {
                pausePlayButton.setEnabled(false);
            }
        } catch (IncompatibleClassChangeError ex) {
            // The player control lacks canPause(); leave the button enabled.
        }
    }

    /**
     * MessageHandler holds this controller only weakly, so pending messages do not keep it alive.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new MessageHandler(this);

    public void setAnimationStyle(int animationStyle) {
        this.animationStyle = animationStyle;
    }

    public void setOnShownListener(OnShownListener listener) {
        onShownListener = listener;
    }

    public void setOnHiddenListener(OnHiddenListener listener) {
        onHiddenListener = listener;
    }

    /**
     * Returns the position, which the progress loop uses to schedule its next tick. Example:
     * position 45000 and duration 180000 give progress 250, "00:45" and "03:00". The position is
     * clamped to the duration only in the text.
     */
    private long updateProgress() {
        if (mediaPlayer == null || dragging) {
            return 0;
        }

        long position = mediaPlayer.getCurrentPosition();
        long duration = mediaPlayer.getDuration();
        if (seekBar != null) {
            if (duration > 0) {
                // use long to avoid overflow
                int pos = (int) (1000 * position / duration);
                seekBar.setProgress(pos);
            }
        }

        this.duration = duration;
        if (totalTimeView != null) {
            totalTimeView.setText(formatTime(this.duration));
        }

        if (currentTimeView != null) {
            if (position > duration) {
                position = duration;
            }
            currentTimeView.setText(formatTime(position));
        }

        return position;
    }

    /**
     * Truncates to whole seconds, and adds hours only when needed: 3725000 ms gives "01:02:05",
     * while 65000 ms gives "01:05". Locale.US keeps the digits ASCII.
     */
    private static String formatTime(long timeMs) {
        int totalSeconds = (int) (timeMs / 1000);
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;

        if (hours > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds);
        } else {
            return String.format(Locale.US, "%02d:%02d", minutes, seconds);
        }
    }

    /**
     * Shows the controller but returns false, so the event is not consumed.
     */
    @Override
    public boolean onTrackballEvent(MotionEvent ev) {
        show(defaultTimeout);
        return false;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        // Repeat count 0 makes a held key act once; the toggle fires only on ACTION_DOWN, while
        // the show happens on both down and up.
        if (event.getRepeatCount() == 0 && (keyCode == KeyEvent.KEYCODE_HEADSETHOOK ||
                keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE ||
                keyCode == KeyEvent.KEYCODE_SPACE)) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) togglePlayPause();
            show(defaultTimeout);
            if (pausePlayButton != null) {
                pausePlayButton.requestFocus();
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_STOP) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                updatePlayPauseButton();
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MENU) {
            hide();
            return true;
        } else {
            // Any other key refreshes the hide timer and then continues to normal dispatch.
            show(defaultTimeout);
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * 播放暂停按钮
     */
    private View.OnClickListener playPauseClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Toggling also restarts the auto-hide timer.
            togglePlayPause();
            show(defaultTimeout);
        }
    };


    private View.OnClickListener controlClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // With no listener set, every control click is ignored except the volume buttons,
            // which do not use the listener.
            if (wakeViewClickListener == null && v.getId() != R.id.image_volume_up
                    && v.getId() != R.id.image_volume_down) {
                return;
            }
            switch (v.getId()) {
                case R.id.image_main_close:
                case R.id.image_complete_close:
                    wakeViewClickListener.onCloseClick(v);
                    break;
                case R.id.image_main_toggle:
                case R.id.image_complete_toggle:
                    wakeViewClickListener.onToggleClick(v);
                    break;
                case R.id.layoutImageNext:
                    wakeViewClickListener.onNextClick(v);
                    break;
                case R.id.layout_image_restart:
                    wakeViewClickListener.onRestartClick(v);
                    break;
                case R.id.image_volume_up:
                    // Each press moves the stream by one volume step.
                    adjustVolume(1);
                    break;
                case R.id.image_volume_down:
                    adjustVolume(-1);
                    break;
                default:
                    break;
            }
        }
    };

    private void updatePlayPauseButton() {
        // In popup mode rootView stays null until setAnchorView, so nothing is drawn before then.
        if (rootView == null || pausePlayButton == null) {
            return;
        }
        if (mediaPlayer.isPlaying()) {
            pausePlayButton.setImageResource(R.mipmap.btn_pause);
        } else {
            pausePlayButton.setImageResource(R.mipmap.btn_start);
        }
    }

    /**
     * Pauses the stream if it is playing, otherwise starts it,
     * then updates the play/pause button image.
     */
    private void togglePlayPause() {
        // Requires a player from setMediaPlayer.
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        } else {
            mediaPlayer.start();
        }
        updatePlayPauseButton();
    }

    /**
     * Both modes bind here. Popup mode first rebuilds its content, and the popup is full width
     * with wrapping height.
     */
    @Override
    public void setAnchorView(View view) {
        anchorView = view;
        if (anchorView == null) {
            // With no anchor, show() schedules no fade-out, so the controller stays up until
            // hide().
            defaultTimeout = 0;
        }
        if (!initialized) {
            // Removing the children first stops repeated calls from stacking duplicate inflated
            // layouts.
            removeAllViews();
            rootView = createView();
            popupWindow.setContentView(rootView);
            popupWindow.setWidth(LayoutParams.MATCH_PARENT);
            popupWindow.setHeight(LayoutParams.WRAP_CONTENT);
        }
        bindViews(rootView);
    }

    /**
     * Sets the MediaPlayer instance which will be controlled by this VideoControllerView.
     *
     * @param player the player to control.
     */
    @Override
    public void setMediaPlayer(IMediaController.MediaPlayerControl player) {
        // The button image reflects the player's state at once.
        this.mediaPlayer = player;
        updatePlayPauseButton();
    }

    /**
     * Show the controller on screen. It will go away automatically after
     * 'defaultTimeout' milliseconds of inactivity.
     */
    @Override
    public void show() {

        // Unlike show(int), this does nothing until a player is set.
        if (mediaPlayer == null) {
            return;
        }
        show(defaultTimeout);
    }

    /**
     * The setup block runs only on the first show; later calls just refresh the button, restart
     * the progress loop and reset the timer.
     */
    @Override
    public void show(final int timeout) {

        if (!showing) {
            if (anchorView != null && anchorView.getWindowToken() != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                    anchorView.setSystemUiVisibility(View.STATUS_BAR_VISIBLE);
                }
            }

            if (pausePlayButton != null) {
                pausePlayButton.requestFocus();
            }

            updatePauseButtonState();

            if (initialized) {
                mainLayout.setVisibility(View.VISIBLE);
            } else {
                // Without an anchor the location stays {0, 0}, so the popup is placed at x = 0.
                int[] location = new int[2];

                if (anchorView != null) {
                    anchorView.getLocationOnScreen(location);
                    Rect anchorRect =
                            new Rect(location[0], location[1], location[0] + anchorView.getWidth(), location[1]
                                    + anchorView.getHeight());
                    popupWindow.setAnimationStyle(animationStyle);
                    // BOTTOM gravity with y 0 sits the popup at the bottom of the anchor's window,
                    // shifted to the anchor's left edge.
                    popupWindow.showAtLocation(anchorView, Gravity.BOTTOM, anchorRect.left, 0);

                } else {
                    Rect anchorRect =
                            new Rect(location[0], location[1], location[0] + rootView.getWidth(), location[1]
                                    + rootView.getHeight());
                    popupWindow.setAnimationStyle(animationStyle);
                    popupWindow.showAtLocation(rootView, Gravity.BOTTOM, anchorRect.left, 0);
                }
            }

            showing = true;
            if (onShownListener != null) {
                onShownListener.onShown();
            }
        }
        updatePlayPauseButton();
        // Starts the progress loop at once; MessageHandler keeps it going only while the
        // controller is shown and not dragging.
        handler.sendEmptyMessage(MSG_PROGRESS);

        // A timeout of 0 schedules no fade-out, but any fade-out already pending is left in place
        // and will still fire.
        if (timeout != 0) {
            handler.removeMessages(MSG_FADE_OUT);
            handler.sendMessageDelayed(handler.obtainMessage(MSG_FADE_OUT), timeout);
        }
    }

    @Override
    public boolean isShowing() {
        return showing;
    }

    /**
     * Stops the progress loop and then hides either the main layout or the popup. An
     * IllegalArgumentException from dismiss is only logged, and the state is still marked hidden.
     */
    @Override
    public void hide() {
        if (showing) {
            if (anchorView != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                }
            }
            try {
                handler.removeMessages(MSG_PROGRESS);
                if (initialized) {
                    mainLayout.setVisibility(View.GONE);
                } else {
                    popupWindow.dismiss();
                }
            } catch (IllegalArgumentException ex) {
                Log.d(TAG, "MediaController already removed");
            }
            showing = false;
            if (onHiddenListener != null) {
                onHiddenListener.onHidden();
            }
        }
    }

    /**
     * A seek bar disabled at construction stays disabled whatever value is passed here.
     */
    @Override
    public void setEnabled(boolean enabled) {
        if (pausePlayButton != null) {
            pausePlayButton.setEnabled(enabled);
        }
        if (seekBar != null && !seekDisabled) {
            seekBar.setEnabled(enabled);
        }
        updatePauseButtonState();
        super.setEnabled(enabled);
    }

    private SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onStartTrackingTouch(SeekBar bar) {
            // A one-hour timeout keeps the controller up during the drag; the progress loop stops
            // so it cannot move the thumb under the finger.
            dragging = true;
            show(3600000);
            handler.removeMessages(MSG_PROGRESS);
            if(instantSeeking){
                audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);
            }
        }

        @Override
        public void onProgressChanged(SeekBar bar, int progress, boolean fromuser) {

            if (!fromuser) {
                // We're not interested in programmatically generated changes to
                // the progress bar's position.
                return;
            }
            // Example: duration 200000 ms and progress 250 give 50000 ms. The runnable captures
            // this position, and each newer change replaces the pending one.
            long position = duration * progress / 1000L;
            final String timeformat = formatTime(position);
            if (instantSeeking) {
                handler.removeCallbacks(seekRunnable);
                seekRunnable = new Runnable() {
                    @Override
                    public void run() {
                        mediaPlayer.seekTo(position);
                    }
                };
                handler.postDelayed(seekRunnable, SEEK_DELAY);
            }

            if (currentTimeView != null) {
                currentTimeView.setText(timeformat);
            }
        }

        @Override
        public void onStopTrackingTouch(SeekBar bar) {
            if (!instantSeeking) {
                // Without instant seeking, the only seek happens on release, at the final thumb
                // position.
                mediaPlayer.seekTo(duration * bar.getProgress() / 1000L);
            }

            show(defaultTimeout);
            handler.removeMessages(MSG_PROGRESS);
            // The stream is unmuted on every release, even when instant seeking was off and
            // nothing was muted.
            audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
            dragging = false;
            // Progress resumes one second after release.
            handler.sendEmptyMessageDelayed(MSG_PROGRESS, 1000);
        }
    };

    /**
     * Called once per hidden-to-shown change.
     */
    public interface OnShownListener {

        public void onShown();
    }

    /**
     * Called once per shown-to-hidden change.
     */
    public interface OnHiddenListener {

        public void onHidden();
    }

    // =======================手势识别

    private GestureDetector gestureDetector;
    private int touchSlop;
    /**
     * 手势滑动的音量起始值，-1表示还没初始化，到手势滑动时才初始化
     */
    private int startVolume = -1;
    /**
     * 手势滑动屏幕亮度起始值
     */
    private float initialBrightness = -1f;

    /**
     * 根据滑动比例距离调节音量
     * 从屏幕左侧三分之一宽度以内滑动
     * @param percent
     */
    private void adjustVolumeByRatio(float percent) {
        // startVolume is captured on the first scroll event of a swipe, so the whole swipe is
        // measured from the volume at its start.
        TaggedLog.debugDefault("volume" + percent);
        if(startVolume == -1){
            // 不允许初始值为负数
            startVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            if (startVolume < 0) startVolume = 0;
        }
        int mOldPos = startVolume;
        int mMaxVolume = maxVolume;
        // percent is upward travel over screen height. With max 15, start 5 and a swipe up of 40%,
        // 15 * 0.4 = 6 gives 11. The int cast truncates toward zero, so -1.5 becomes -1.
        int deltaV = (int) (mMaxVolume * percent) + mOldPos;

        int targetVolume = Math.max(Math.min(deltaV, mMaxVolume), 0);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, targetVolume, 0);
        volumeProgress.setProgress(targetVolume);
    }

    /**
     * 根据滑动比例距离调节屏幕亮度
     * 从屏幕的三分之二宽度以上位置滑动
     * @param percent
     */
    private void adjustBrightness(float percent) {
        // Only logs the ratio; screen brightness is not changed.
        TaggedLog.debugDefault("onBrightnessSlide : " + percent);
    }

    /**
     * 恢复手势监听状态
     */
    private void resetGestureState() {
        // Called on ACTION_UP or ACTION_CANCEL, so the next swipe reads the current volume again.
        startVolume = -1;
        initialBrightness = -1;
    }

    /**
     * Routes single taps and scrolls from the root touch listener.
     */
    private class GestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // show() does nothing without a player, so a tap only hides in that case.
            if(isShowing()){
                hide();
            }else{
                show();
            }
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent downEvent, MotionEvent currentEvent, float distanceX,
                                float distanceY) {
            // X is relative to the view, Y is in raw screen coordinates, and both are compared
            // with the display size. On a 1080-wide display, a swipe starting before x 360 adjusts
            // volume, one starting after x 720 goes to brightness, and the middle returns false.
            float mOldX = downEvent.getX(), mOldY = downEvent.getRawY();
            int y = (int) currentEvent.getRawY();
            DisplayMetrics dm = DisplayUtil.getDisplayMetrics2(getContext());
            int windowWidth = dm.widthPixels;
            int windowHeight = dm.heightPixels;
            if (mOldX < (double) windowWidth / 3) {
                // 左边滑动
                show();
                adjustVolumeByRatio((mOldY - y) / windowHeight);
                return true;
            } else if (mOldX > (double) windowWidth * 2 / 3) {
                // 右边滑动
                adjustBrightness((mOldY - y) / windowHeight);
                return true;
            }

            return false;
        }
    }

    /**
     * Drives fade-out and progress on the thread whose Looper was current when the view was
     * created. Messages for a controller that has been collected are dropped.
     */
    private static class MessageHandler extends Handler {
        WeakReference<VideoControllerView> controllerRef;
        public MessageHandler(VideoControllerView controller){
            controllerRef = new WeakReference<>(controller);
        }

        @Override
        public void handleMessage(Message msg) {
            VideoControllerView controller = controllerRef.get();
            if(controller == null) return;
            long pos;
            switch (msg.what) {
                case MSG_FADE_OUT:
                    controller.hide();
                    break;
                case MSG_PROGRESS:
                    pos = controller.updateProgress();
                    if (!controller.dragging && controller.showing) {
                        msg = obtainMessage(MSG_PROGRESS);
                        // Aligns the next tick to the next whole playback second: position 45300
                        // gives a 700 ms delay, and a position of 0 gives 1000 ms.
                        sendMessageDelayed(msg, 1000 - (pos % 1000));
                        controller.updatePlayPauseButton();
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
