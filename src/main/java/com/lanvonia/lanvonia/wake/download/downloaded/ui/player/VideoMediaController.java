/*
 * Media controller overlay for the player's IMediaController interface, working in one of two
 * modes. Built from XML, `initialized` is true: the controls are inflated into the view itself,
 * and show/hide only toggle mainLayout. Built from a Context, it creates a PopupWindow, and
 * setAnchorView inflates the controls, binds them and makes them the popup content. show starts a
 * MSG_SHOW_PROGRESS refresh loop and schedules a MSG_FADE_OUT hide on a weakly referencing
 * MediaHandler. The seek bar uses a 0..1000 scale converted with the duration cached by
 * updateProgress; a horizontal swipe sets a pending seek applied on release, and a vertical swipe
 * picks brightness or volume. setMediaPlayer and, in popup mode, setAnchorView must run before the
 * controls are used.
 */
package com.lanvonia.lanvonia.wake.download.downloaded.ui.player;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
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
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.pili.pldroid.player.IMediaController;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.utils.DisplayUtil;
import com.lanvonia.lanvonia.utils.TaggedLog;

import java.lang.ref.WeakReference;
import java.util.Locale;

/**
 * Controls for a media player: play/pause, a progress bar, volume buttons
 * and touch gestures. Shown either inline or as a popup window, and
 * hidden again after a timeout.
 */
public class VideoMediaController extends FrameLayout implements IMediaController {
    /**
     * 手势相关
     */
    public static final int GESTURE_NONE = -1;
    /**
     * Values held in gestureType: the first scroll of a touch picks one, and it stays fixed until
     * endGesture resets it to GESTURE_NONE on ACTION_UP or ACTION_CANCEL.
     */
    public static final int GESTURE_BRIGHTNESS = 1;
    public static final int GESTURE_VOLUME = 2;
    public static final int GESTURE_SEEK = 3;
    /**
     * 显示具体seek时间的文本格式
     */
    public static final String FORMAT_SEEK_TEXT = "%s %s / %s";
    private static final String LOG_TAG = "MediaController";
    // 拖动进度条时延迟seek的时间
    private static final int SEEK_DELAY_MS = 200;
    /**
     * MediaHandler turns this message into hide(); show removes any queued copy before posting a
     * new one, so the most recent non-zero timeout decides when the controls disappear.
     */
    private static final int MSG_FADE_OUT = 1;
    // 用于更新progress
    private static final int MSG_SHOW_PROGRESS = 2;
    // 控制器显示后自动隐藏的延时
    private int timeout = 3000;
    private ImageView pausePlayButton;
    private SeekBar seekBar;
    private TextView totalTimeText, currentTimeText, currentActionText;

    /**
     * mainLayout is what show/hide toggle in inline mode; loadingLayout and completeLayout are
     * swapped in against the play button by the showLoading and showCompleteLayout families.
     */
    private View mainLayout, loadingLayout, completeLayout;

    private ImageView mainCloseButton, mainToggleButton;
    private ImageView completeCloseButton, completeToggleButton;
    private TextView restartText, buyVipText;

    /**
     * volumeProgress gets maxVolume as its max in bindViews, so its progress is a raw music-stream
     * volume index with no scaling.
     */
    private ProgressBar volumeProgress, centerLoadingProgress;
    private ImageView volumeUpButton, volumeDownButton;
    private TextView seekHintText;
    // vip购买按钮
    private ImageView buyVipButton;

    /**
     * The listener in videoTypeListener is attached to this group only inside bindViews, so it
     * must be set before the views are bound.
     */
    private RadioGroup videoTypeGroup;

    /**
     * May be null; each call site checks it, and buttonClickListener returns early without it,
     * which also makes the volume buttons do nothing.
     */
    private WakeViewListener wakeViewListener;
    private RadioGroup.OnCheckedChangeListener videoTypeListener;
    /**
     * Null until setMediaPlayer; show(), togglePlayback and updateProgress return early while it
     * is null, but the seek-bar, rewind, forward, gesture and media-stop handlers call it
     * directly.
     */
    private IMediaController.MediaPlayerControl player;
    private Context appContext;
    /**
     * Created only by the single-Context constructor and used only while initialized is false.
     */
    private PopupWindow popupWindow;
    private AudioManager audioManager;
    private GestureDetector gestureDetector;
    private View anchorView;
    /**
     * In inline mode this view; in popup mode the return of inflateControls, which is also this
     * view, because inflating with a root attaches to it and returns that root.
     */
    private View rootView;
    private int touchSlop;
    /**
     * Cached by updateProgress and used by the seek-bar handlers to turn 0..1000 progress into
     * milliseconds; while it is still 0 every drag maps to position 0.
     */
    private long duration;
    /**
     * Guards the first branch of show so popup placement and the shown listener run once per
     * showing, and lets MediaHandler stop its refresh loop after hide.
     */
    private boolean showing;
    /**
     * True between onStartTrackingTouch and onStopTrackingTouch; during it updateProgress leaves
     * the UI alone and returns 0, and MediaHandler does not reschedule.
     */
    private boolean dragging;
    /**
     * When true, a drag seeks repeatedly (debounced by SEEK_DELAY_MS) with the music stream muted;
     * when false, a single seek happens on release.
     */
    private boolean instantSeeking = false;
    private boolean initialized = false;
    /**
     * Kept separately so setEnabled(true) cannot re-enable a seek bar that was disabled at
     * construction.
     */
    private boolean seekDisabled = false;
    private int maxVolume;
    /**
     * Defaults to android.R.style.Animation in createPopup and is applied to the popup on each
     * show.
     */
    private int animationStyle;
    private OnShownListener shownListener;
    private OnHiddenListener hiddenListener;
    /**
     * Routes every plain button to the listener by view id; the two volume buttons step the music
     * stream by one unit instead of calling the listener.
     */
    private View.OnClickListener buttonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (wakeViewListener == null) return;
            switch (view.getId()) {
                case R.id.text_restart:
                    wakeViewListener.onRestartClicked(view);
                    break;
                case R.id.text_buy_vip:
                    wakeViewListener.onBuyVipClicked(view);
                    break;
                case R.id.image_main_close:
                case R.id.image_complete_close:
                    wakeViewListener.onCloseClicked(view);
                    break;
                case R.id.image_main_toggle:
                case R.id.image_complete_toggle:
                    wakeViewListener.onToggleClicked(view);
                    break;
                case R.id.image_volume_up:
                    adjustVolume(1);
                    break;
                case R.id.image_volume_down:
                    adjustVolume(-1);
                    break;
                case R.id.image_buy_vip:
                    wakeViewListener.onBuyVipClicked(view);
                    break;
            }
        }
    };
    /**
     * MediaHandler holds only a weak reference, so queued fade and progress messages do not keep
     * this controller alive.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new MediaHandler(this);
    /**
     * Toggling also restarts the hide timer so the controls stay up after the tap.
     */
    private View.OnClickListener playPauseClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            togglePlayback();
            show(timeout);
        }
    };
    private SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // Set first so a refresh already in flight cannot move the thumb under the user's
            // finger.
            dragging = true;
            // An hour-long timeout keeps the controls visible for the whole drag;
            // onStopTrackingTouch replaces it with the normal timeout.
            show(3600000);
            handler.removeMessages(MSG_SHOW_PROGRESS);
            // The mute is undone unconditionally in onStopTrackingTouch.
            if (instantSeeking) audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromuser) {
            // Ignores changes made by updateProgress's own setProgress calls, so only user drags
            // compute a position.
            if (!fromuser) return;
            // Example: duration 120000 ms and progress 250 give 120000 * 250 / 1000 = 30000 ms,
            // shown as 00:30.
            final long position = duration * progress / 1000L;
            String timeText = formatTime(position);
            if (instantSeeking) {
                // Each change cancels the previously queued seek, so only a position held for
                // SEEK_DELAY_MS (200 ms) actually reaches the player.
                handler.removeCallbacks(seekRunnable);
                seekRunnable = new Runnable() {
                    @Override
                    public void run() {
                        player.seekTo(position);
                    }
                };
                handler.postDelayed(seekRunnable, SEEK_DELAY_MS);
            }
            if (currentTimeText != null) currentTimeText.setText(timeText);
        }

        @Override
        public void onStopTrackingTouch(SeekBar bar) {
            // Without instant seeking this is the only seek of the drag, taken from the final
            // thumb position.
            if (!instantSeeking) {
                player.seekTo(duration * bar.getProgress() / 1000L);
            }
            show(timeout);
            handler.removeMessages(MSG_SHOW_PROGRESS);
            audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
            dragging = false;
            // Restarts the refresh loop one second after release, giving the player time to report
            // the new position.
            handler.sendEmptyMessageDelayed(MSG_SHOW_PROGRESS, 1000);
        }
    };
    private View.OnClickListener rewindClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The position is truncated to int and the target is not clamped here, so near the
            // start a negative value goes to seekTo.
            int pos = (int) player.getCurrentPosition();
            pos -= 5000; // milliseconds
            player.seekTo(pos);
            updateProgress();
            show(timeout);
        }
    };
    private View.OnClickListener forwardClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int pos = (int) player.getCurrentPosition();
            pos += 15000; // milliseconds
            player.seekTo(pos);
            updateProgress();
            show(timeout);
        }
    };

    // 拖动进度条时延迟执行的seek
    private Runnable seekRunnable;
    // 记录手势（滑动）发生时声音的大小
    private int startVolume = -1;
    // 记录手势（滑动）发生时原来的亮度
    private float startBrightness = -1;
    // 当前的手势
    private int gestureType = GESTURE_NONE;
    // 记录拖动后的seek
    private int pendingSeekPosition = -1;
    // 用于累加用户滑动的seek时间
    private float seekDelta = 0f;

    /**
     * Popup mode: sets up services and the PopupWindow only; the controls are inflated and bound
     * later by setAnchorView.
     */
    public VideoMediaController(Context context) {
        super(context);
        if (!initialized && init(context)) {
            createPopup();
        }
    }

    /**
     * Inline mode: the controls are inflated into this view now and bound in onFinishInflate, once
     * rootView is set.
     */
    public VideoMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        rootView = this;
        initialized = true;
        init(context);
        inflateControls();
    }

    /**
     * @param context     上下文
     * @param seekDisable 禁止拖动
     */
    public VideoMediaController(Context context, boolean seekDisable) {
        this(context);
        // Set after the delegated constructor but still before setAnchorView calls bindViews, so
        // the seek bar's initial enabled state honours it.
        this.seekDisabled = seekDisable;
    }

    /**
     * Uses the application context for the audio manager and gesture detector; always returns
     * true.
     */
    private boolean init(Context context) {
        appContext = context.getApplicationContext();
        audioManager = (AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE);
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        gestureDetector = new GestureDetector(appContext, new GestureListener());
        touchSlop = ViewConfiguration.get(appContext).getScaledTouchSlop();
        return true;
    }

    /**
     * Binds only in inline mode, where the constructor already set rootView; in popup mode
     * rootView is still null here.
     */
    @Override
    public void onFinishInflate() {
        if (rootView != null) bindViews(rootView);
        super.onFinishInflate();
    }

    /**
     * A non-focusable popup leaves input focus with the window underneath; a null background and
     * outside-touchable are set as shown.
     */
    private void createPopup() {
        popupWindow = new PopupWindow(appContext);
        popupWindow.setFocusable(false);
        popupWindow.setBackgroundDrawable(null);
        popupWindow.setOutsideTouchable(true);
        animationStyle = android.R.style.Animation;
    }

    /**
     * Attaches the layout to this view and returns this view, not the layout's own root.
     */
    protected View inflateControls() {
        LayoutInflater inflater = (LayoutInflater) appContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return inflater.inflate(R.layout.view_plan_media_controller, this);
    }

    /**
     * Finds and wires every control; the views checked for null are optional, and the rest are
     * assumed present in the layout.
     */
    private void bindViews(View rootView) {
        pausePlayButton = rootView.findViewById(R.id.image_pause_play);
        if (pausePlayButton != null) {
            pausePlayButton.requestFocus();
            pausePlayButton.setOnClickListener(playPauseClickListener);
        }
        seekBar = rootView.findViewById(R.id.seekbar_video);
        if (seekBar != null) {
            seekBar.setOnSeekBarChangeListener(seekBarListener);
            seekBar.setThumbOffset(1);
            // The 0..1000 range is the per-mille scale that updateProgress and the seek-bar
            // listener convert to and from milliseconds.
            seekBar.setMax(1000);
            seekBar.setEnabled(!seekDisabled);
            seekBar.getThumb().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        }
        totalTimeText = rootView.findViewById(R.id.text_total_time);
        currentTimeText = rootView.findViewById(R.id.text_current_time);

        mainLayout = rootView.findViewById(R.id.layout_main);
        loadingLayout = rootView.findViewById(R.id.layout_loading);
        completeLayout = rootView.findViewById(R.id.layout_complete);

        mainCloseButton = rootView.findViewById(R.id.image_main_close);
        mainToggleButton = rootView.findViewById(R.id.image_main_toggle);

        completeCloseButton = rootView.findViewById(R.id.image_complete_close);
        completeToggleButton = rootView.findViewById(R.id.image_complete_toggle);

        restartText = rootView.findViewById(R.id.text_restart);
        buyVipText = rootView.findViewById(R.id.text_buy_vip);
        currentActionText = rootView.findViewById(R.id.text_current_action);

        volumeProgress = rootView.findViewById(R.id.progressbar_volume);
        volumeProgress.setMax(maxVolume);
        volumeProgress.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        volumeUpButton = rootView.findViewById(R.id.image_volume_up);
        volumeDownButton = rootView.findViewById(R.id.image_volume_down);

        seekHintText = (TextView) findViewById(R.id.video_fast_forward_or_backward_text);
        seekHintText.setVisibility(GONE);

        buyVipButton = rootView.findViewById(R.id.image_buy_vip);
        buyVipButton.setOnClickListener(buttonClickListener);

        mainCloseButton.setOnClickListener(buttonClickListener);
        mainToggleButton.setOnClickListener(buttonClickListener);
        completeCloseButton.setOnClickListener(buttonClickListener);
        completeToggleButton.setOnClickListener(buttonClickListener);
        restartText.setOnClickListener(buttonClickListener);
        buyVipText.setOnClickListener(buttonClickListener);
        volumeDownButton.setOnClickListener(buttonClickListener);
        volumeUpButton.setOnClickListener(buttonClickListener);

        centerLoadingProgress = rootView.findViewById(R.id.progress_center_loading);

        // The detector handles taps and scrolls. An ACTION_UP or ACTION_CANCEL it doesn't consume
        // still ends the gesture. Always returning true keeps the whole touch sequence on this
        // view.
        rootView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (gestureDetector.onTouchEvent(event)) return true;
                // 处理手势结束
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        endGesture();
                        break;
                    default:
                }
                return true;
            }
        });

        videoTypeGroup = rootView.findViewById(R.id.radio_group_video_type);
        // A listener set after this point is never attached, because only this line applies it.
        if (videoTypeListener != null) videoTypeGroup.setOnCheckedChangeListener(videoTypeListener);
    }

    /**
     * 设置当前正在做的事情
     */
    public void setCurrentActionText(String text) {
        currentActionText.setText(text);
    }

    /**
     * @param listener 唯一的view响应类接口
     */
    public void setOnWakeViewClickListener(WakeViewListener listener) {
        wakeViewListener = listener;
    }

    public void setOnVideoTypeChangedListener(RadioGroup.OnCheckedChangeListener listener) {
        videoTypeListener = listener;
    }

    public void showVideoTypeGroup() {
        videoTypeGroup.setVisibility(VISIBLE);
    }

    public void hideVideoTypeGroup() {
        videoTypeGroup.setVisibility(GONE);
    }

    /**
     * Also hides the loading layout so the two overlays never show together.
     */
    public void showCompleteLayout() {
        loadingLayout.setVisibility(GONE);
        completeLayout.setVisibility(VISIBLE);
        pausePlayButton.setVisibility(GONE);
    }

    public void hideCompleteLayout() {
        completeLayout.setVisibility(GONE);
        pausePlayButton.setVisibility(VISIBLE);
    }

    public void showLoading() {
        loadingLayout.setVisibility(VISIBLE);
        pausePlayButton.setVisibility(GONE);
    }

    public void hideLoading() {
        loadingLayout.setVisibility(GONE);
        pausePlayButton.setVisibility(VISIBLE);
    }

    public void hideCloseButtons() {
        // INVISIBLE keeps the close buttons' space in the layout, while hideToggleButtons uses
        // GONE and frees it.
        mainCloseButton.setVisibility(INVISIBLE);
        completeCloseButton.setVisibility(INVISIBLE);
    }

    public void hideToggleButtons() {
        mainToggleButton.setVisibility(GONE);
        completeToggleButton.setVisibility(GONE);
    }

    public void showBuyVip() {
        buyVipButton.setVisibility(VISIBLE);
    }

    public void hideBuyVip() {
        buyVipButton.setVisibility(GONE);
    }

    /**
     * 设置当前的声音大小
     */
    public void setVolume(int curVolume) {
        // Updates only the bar; the system volume is not changed.
        if (volumeProgress != null) volumeProgress.setProgress(curVolume);
    }

    /**
     * 调整声音大小
     *
     * @param delta 音量的变化量
     */
    public void adjustVolume(int delta) {
        // Clamped to 0..maxVolume; for example, with a maximum of 15 and a current volume of 15,
        // +1 gives 16 and is stored as 15.
        int newVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) + delta;
        newVolume = Math.min(newVolume, maxVolume);
        newVolume = Math.max(newVolume, 0);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, newVolume, 0);
        volumeProgress.setProgress(newVolume);
    }

    /**
     * 设置seek时是否立即seek
     */
    public void setInstantSeeking(boolean seeking) {
        instantSeeking = seeking;
    }

    /**
     * Only ever disables the button; nothing here re-enables it when canPause later becomes true.
     */
    private void updatePauseEnabled() {
        try {
            if (pausePlayButton != null && !player.canPause()) {
                pausePlayButton.setEnabled(false);
            }
        } catch (IncompatibleClassChangeError ex) {
            // We were given an old version of the interface, that doesn't have
            // the canPause/canSeekXYZ methods. This is OK, it just means we
            // assume the media can be paused and seeked, and so we don't disable
            // the buttons.
        }
    }

    /**
     * 设置动画样式
     *
     * @param animationStyle animation style to use when the controller appears
     *                       and disappears. Set it to -1 for the default animation, 0 for no
     *                       animation, or a resource identifier for an explicit animation.
     */
    public void setAnimationStyle(int animationStyle) {
        this.animationStyle = animationStyle;
    }

    public void setOnShownListener(OnShownListener shownListener) {
        this.shownListener = shownListener;
    }

    public void setOnHiddenListener(OnHiddenListener hiddenListener) {
        this.hiddenListener = hiddenListener;
    }

    /**
     * Returns the position in milliseconds so MediaHandler can time the next refresh; it returns 0
     * without touching the UI while there is no player or a drag is active.
     */
    private long updateProgress() {
        if (player == null || dragging) return 0;
        long position = player.getCurrentPosition();
        final long duration = player.getDuration();
        if (seekBar != null && duration > 0) {
            // Example: position 30000 and duration 120000 give 1000 * 30000 / 120000 = 250; the
            // duration > 0 test avoids division by zero for unknown lengths.
            final long pos = (1000 * position) / duration;
            seekBar.setProgress((int) pos);
        }
        this.duration = duration;
        if (totalTimeText != null) totalTimeText.setText(formatTime(this.duration));
        if (currentTimeText != null) {
            // Clamped so the current time never reads past the total; the clamped value is also
            // what is returned.
            if (position > duration) position = duration;
            currentTimeText.setText(formatTime(position));
        }
        return position;
    }

    /**
     * Example: 3725000 ms is 3725 s, so 01:02:05; 65000 ms has no hours, so 01:05. Locale.US keeps
     * the digits ASCII.
     */
    private static String formatTime(long timeMilliSeconds) {
        int totalSeconds = (int) (timeMilliSeconds / 1000);
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        return hours > 0 ?
                String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds) :
                String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }

    @Override
    public boolean onTrackballEvent(MotionEvent ev) {
        show(timeout);
        return false;
    }

    /**
     * Play/pause keys toggle only on the first ACTION_DOWN, but both down and up restart the hide
     * timer; BACK and MENU hide and are consumed; other keys restart the timer and go to the
     * normal dispatch.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        if (event.getRepeatCount() == 0 &&
                (keyCode == KeyEvent.KEYCODE_HEADSETHOOK
                        || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE
                        || keyCode == KeyEvent.KEYCODE_SPACE)) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) togglePlayback();
            show(timeout);
            if (pausePlayButton != null) {
                pausePlayButton.requestFocus();
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_STOP) {
            if (player.isPlaying()) {
                player.pause();
                updatePauseButtonImage();
            }
            return true;
        } else if (keyCode != KeyEvent.KEYCODE_BACK && keyCode != KeyEvent.KEYCODE_MENU) {
            show(timeout);
            return super.dispatchKeyEvent(event);
        } else {
            hide();
            return true;
        }
    }

    /**
     * Does nothing until views are bound, because rootView is null before then.
     */
    private void updatePauseButtonImage() {
        if (rootView == null || pausePlayButton == null) return;
        if (player.isPlaying()) {
            pausePlayButton.setImageResource(R.mipmap.btn_pause);
        } else {
            pausePlayButton.setImageResource(R.mipmap.btn_start);
        }
    }

    public void togglePlayback() {
        if (player == null) return;
        if (player.isPlaying()) {
            pausePlayback();
        } else {
            startPlayback();
        }
        updatePauseButtonImage();
    }

    /**
     * Unlike togglePlayback, this and startPlayback do not check for a null player and do not
     * refresh the button image.
     */
    public void pausePlayback() {
        player.pause();
        if (wakeViewListener != null) wakeViewListener.onPaused();
    }

    public void startPlayback() {
        player.start();
        if (wakeViewListener != null) wakeViewListener.onStarted();
    }

    /**
     * In popup mode each call re-inflates the controls and sets them as the popup content; in both
     * modes the views are then rebound.
     */
    @Override
    public void setAnchorView(View view) {
        anchorView = view;
        if (anchorView == null) {
            // This 0 applies to this instance only. show() with a timeout of 0
            // schedules no fade-out.
            timeout = 0;
        }

        if (!initialized) {
            removeAllViews();
            rootView = inflateControls();
            popupWindow.setContentView(rootView);
            popupWindow.setWidth(LayoutParams.MATCH_PARENT);
            popupWindow.setHeight(LayoutParams.WRAP_CONTENT);
        }
        bindViews(rootView);
    }

    /**
     * Refreshes the play/pause image right away if the views are already bound.
     */
    @Override
    public void setMediaPlayer(IMediaController.MediaPlayerControl player) {
        this.player = player;
        updatePauseButtonImage();
    }

    @Override
    public void show() {
        if (player == null) return;
        show(timeout);
    }

    @Override
    public void show(int timeout) {
        if (!showing) {
            // Makes the system UI visible again when the anchor is attached to a window.
            if (anchorView != null && anchorView.getWindowToken() != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                    anchorView.setSystemUiVisibility(SYSTEM_UI_FLAG_VISIBLE);
                }
            }
            if (pausePlayButton != null) pausePlayButton.requestFocus();
            updatePauseEnabled();
            if (initialized) {
                mainLayout.setVisibility(VISIBLE);
            } else {
                int[] location = new int[2];

                if (anchorView != null) {
                    anchorView.getLocationOnScreen(location);
                    Rect anchorRect = new Rect(location[0], location[1], location[0] + anchorView.getWidth(), location[1] + anchorView.getHeight());
                    popupWindow.setAnimationStyle(animationStyle);
                    // The popup is placed at the bottom of the anchor's window, offset
                    // horizontally by the anchor's left edge on screen; only that left edge of the
                    // rect is used.
                    popupWindow.showAtLocation(anchorView, Gravity.BOTTOM, anchorRect.left, 0);
                } else {
                    // With no anchor, location stays {0, 0}, so the popup sits at the bottom-left
                    // of rootView's window.
                    Rect anchorRect = new Rect(location[0], location[1], location[0] + rootView.getWidth(), location[1] + rootView.getHeight());
                    popupWindow.setAnimationStyle(animationStyle);
                    popupWindow.showAtLocation(rootView, Gravity.BOTTOM, anchorRect.left, 0);
                }
            }
            showing = true;
            if (shownListener != null) shownListener.onShown();
        }
        updatePauseButtonImage();

        // Sent on every call, even when already showing; MediaHandler then keeps the refresh loop
        // going on its own.
        handler.sendEmptyMessage(MSG_SHOW_PROGRESS);
        // With timeout 0, any fade-out queued by an earlier call is left in place.
        if (timeout != 0) {
            handler.removeMessages(MSG_FADE_OUT);
            handler.sendMessageDelayed(handler.obtainMessage(MSG_FADE_OUT), timeout);
        }
    }

    @Override
    public boolean isShowing() {
        return showing;
    }

    @Override
    public void hide() {
        if (!showing) return;
        if (anchorView != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
        }
        try {
            // Removing the refresh message stops MediaHandler's loop; it reschedules only from a
            // message it is handling.
            handler.removeMessages(MSG_SHOW_PROGRESS);
            if (initialized) {
                mainLayout.setVisibility(GONE);
            } else {
                popupWindow.dismiss();
            }
        } catch (IllegalArgumentException e) {
            Log.d(LOG_TAG, "MediaController already removed");
        }
        showing = false;
        if (hiddenListener != null) hiddenListener.onHidden();
    }

    @Override
    public void setEnabled(boolean enabled) {
        if (pausePlayButton != null) pausePlayButton.setEnabled(enabled);
        if (seekBar != null && !seekDisabled) seekBar.setEnabled(enabled);
        updatePauseEnabled();
        super.setEnabled(enabled);
    }

    /**
     * 手势结束
     */
    private void endGesture() {
        if (gestureType == GESTURE_SEEK) {
            // A value of -1 means no seek target was computed, for example because the player was
            // not playing during the swipe.
            if (pendingSeekPosition != -1) {
                player.seekTo(pendingSeekPosition);
                pendingSeekPosition = -1;
                seekDelta = 0f;
            }
        }

        gestureType = GESTURE_NONE;
        startVolume = -1;
        startBrightness = -1;
        // 手势结束后隐藏seek时间
        seekHintText.setVisibility(GONE);
    }

    private class GestureListener extends GestureDetector.SimpleOnGestureListener {

        /**
         * Toggles playback as opposed to visibility; a single tap is delivered only after the
         * double-tap window passes.
         */
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            togglePlayback();
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            if (isShowing()) {
                hide();
            } else {
                show();
            }
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (gestureType == GESTURE_NONE) {
                boolean xMoved = Math.abs(distanceX) > Math.abs(distanceY);
                if (xMoved) {
                    gestureType = GESTURE_SEEK;
                } else {
                    if (e1.getX() < DisplayUtil.getDisplayMetrics2(getContext()).widthPixels / 3.0) { // 左边
                        // 首先显示controller
                        show();
                        gestureType = GESTURE_BRIGHTNESS;
                    } else { // 右边
                        gestureType = GESTURE_VOLUME;
                    }
                }
            }
            return handleScroll(e1, e2, distanceX, distanceY);
        }
    }

    /**
     * Returns false without a gesture type so the touch listener can still end the gesture.
     */
    private boolean handleScroll(MotionEvent me1, MotionEvent me2, float distanceX, float distanceY) {
        if (gestureType == GESTURE_NONE) {
            return false;
        }
        if (gestureType == GESTURE_SEEK) {
            return handleSeekScroll(me1, me2, distanceX, distanceY);
        }
        float oldX = me1.getX(), oldY = me1.getY();
        int y = (int) me2.getY();
        Context context = getContext();
        DisplayMetrics displayMetrics = DisplayUtil.getDisplayMetrics2(context);
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;
        // The offset is measured from the down event, not the previous event, so the value is
        // cumulative; for example, a 480 px upward move on a 1920 px tall screen gives 0.25.
        float delta = (oldY - y) / height;
        if (gestureType == GESTURE_BRIGHTNESS) {
            adjustBrightness(delta);
        } else {
            adjustBrightnessOrVolume(delta);
        }
        return true;
    }

    /**
     * 处理seek的手势，这里会展示ui
     */
    private boolean handleSeekScroll(MotionEvent me1, MotionEvent me2, float distanceX, float distanceY) {
        if (player == null || !player.isPlaying()) return false;
        // 选定seekDelta
        seekDelta += distanceX;
        float seekProgress = (float) seekDelta / getMeasuredWidth();
        int duration = (int) player.getDuration();
        int currentPosition = (int) player.getCurrentPosition();
        // Example: width 1080, finger 270 px right gives seekDelta -270 and seekProgress -0.25;
        // with duration 200000 that is +50000, so from 60000 the target is 110000.
        int deltaSeek = (int) (duration * seekProgress * -1);
        // The current position is re-read on every event, so the target is always relative to the
        // live playback position and clamped to 0..duration.
        int finalSeek = currentPosition + deltaSeek;
        if (finalSeek < 0) finalSeek = 0;
        else if (finalSeek > duration) finalSeek = duration;
        pendingSeekPosition = finalSeek;
        // UI展示
        seekHintText.setVisibility(VISIBLE);
        // A zero offset shows the rewind hint.
        if (deltaSeek > 0) {
            seekHintText.setText(formatForwardHint(finalSeek, duration));
        } else {
            seekHintText.setText(formatRewindHint(finalSeek, duration));
        }
        return true;
    }

    /**
     * Fills FORMAT_SEEK_TEXT with a direction marker, the target and the total; for example,
     * 110000 of 200000 gives "> > 01:50 / 03:20".
     */
    private String formatForwardHint(long finalSeek, long duration) {
        String finalTime = formatTime(finalSeek);
        String totalTime = formatTime(duration);
        return String.format(FORMAT_SEEK_TEXT, "> >", finalTime, totalTime);
    }

    private String formatRewindHint(long finalSeek, long duration) {
        String finalTime = formatTime(finalSeek);
        String totalTime = formatTime(duration);
        return String.format(FORMAT_SEEK_TEXT, "< <", finalTime, totalTime);
    }

    /**
     * Despite its name it only changes the music-stream volume, and startVolume is captured once
     * per gesture so each event applies the total swipe to the original level.
     */
    private void adjustBrightnessOrVolume(float delta) {
        TaggedLog.debugDefault("volume" + delta);
        // 初始化声音
        if (startVolume == -1) {
            startVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            if (startVolume < 0) startVolume = 0;
        }
        // 改变声音并更新音量条
        int newVolume = (int) (delta * maxVolume) + startVolume;
        newVolume = Math.min(newVolume, maxVolume);
        newVolume = Math.max(newVolume, 0);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, newVolume, 0);
        volumeProgress.setProgress(newVolume);
    }

    private void adjustBrightness(float delta) {
        TaggedLog.debugDefault("onBrightnessSlide : " + delta);
    }

    /**
     * onPaused and onStarted come from pausePlayback and startPlayback; the click callbacks come
     * from buttonClickListener, which sends both buy-vip views to onBuyVipClicked.
     */
    public interface WakeViewListener {
        void onPaused();

        void onCloseClicked(View v);

        void onStarted();

        void onToggleClicked(View v);

        void onBuyVipClicked(View v);

        void onRestartClicked(View v);
    }

    /**
     * Called from show only when the controls go from hidden to shown.
     */
    public interface OnShownListener {
        void onShown();
    }

    /**
     * Called from hide after `showing` is cleared, including when dismissing the popup threw.
     */
    public interface OnHiddenListener {
        void onHidden();
    }

    private static class MediaHandler extends Handler {
        WeakReference<VideoMediaController> controller;

        public MediaHandler(VideoMediaController mediaController) {
            controller = new WeakReference<VideoMediaController>(mediaController);
        }

        @Override
        public void handleMessage(Message msg) {
            // Drops the message once the controller has been garbage-collected.
            VideoMediaController mediaController = controller.get();
            if (mediaController == null) return;
            switch (msg.what) {
                case MSG_FADE_OUT:
                    mediaController.hide();
                    break;
                case MSG_SHOW_PROGRESS:
                    long pos = mediaController.updateProgress();
                    // The loop continues only while the controls are shown and no drag is active;
                    // hide and onStartTrackingTouch stop it.
                    if (!mediaController.dragging && mediaController.showing) {
                        msg = obtainMessage(MSG_SHOW_PROGRESS);
                        // Aligns the next refresh to the next whole second of playback; for
                        // example, position 12340 gives a delay of 1000 - 340 = 660 ms.
                        sendMessageDelayed(msg, 1000 - (pos % 1000));
                        mediaController.updatePauseButtonImage();
                    }
                    break;
            }
        }
    }
}
