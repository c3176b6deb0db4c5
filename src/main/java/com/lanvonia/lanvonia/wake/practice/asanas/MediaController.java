/*
 * Drives on-screen playback controls for a video player through the player library's
 * IMediaController contract. The controls are a seek bar with elapsed and total time, play/pause,
 * volume buttons and bar, loading and completion panels, and close, toggle, next and restart
 * buttons, which are forwarded to a WakeClickListener. In layout mode the controls are inflated
 * into this view and shown or hidden by toggling the main panel; when built in code they live in a
 * PopupWindow, filled by setAnchorView, which must run before show. A Handler runs two timed jobs:
 * a progress refresh that reschedules itself on whole seconds of playback, and a delayed hide.
 * Touch gestures toggle visibility on a single tap, toggle playback on a double tap, and change
 * music volume with vertical swipes that start in the left third of the screen.
 */
package com.lanvonia.lanvonia.wake.practice.asanas;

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
import android.widget.SeekBar;
import android.widget.TextView;

import com.pili.pldroid.player.IMediaController;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.utils.Logger;
import com.lanvonia.lanvonia.utils.ScreenUtils;

import java.lang.ref.WeakReference;
import java.util.Locale;

@SuppressWarnings("ResultOfMethodCallIgnored")
public class MediaController extends FrameLayout implements IMediaController {

    /**
     * Player that the controls act on, set by setMediaPlayer; taps, keys and seeks read it
     * directly, so it must be set before the controls are used.
     */
    private MediaPlayerControl mediaPlayer;
    private Context appContext;
    /**
     * Created only when the controller is built in code; in layout mode it stays null and the main
     * panel's visibility is toggled instead.
     */
    private PopupWindow popupWindow;
    private View anchorView;
    /**
     * Holds the controls: this view in layout mode, or the view returned by inflateControls when
     * setAnchorView fills the popup.
     */
    private View rootView;
    /**
     * True from the show call that actually displays the controls until the next hide; show skips
     * its display steps while this is true, and the progress loop stops once it turns false.
     */
    private boolean showing;
    /**
     * Set while a finger is on the seek bar, so syncProgress stops moving the thumb and the
     * progress loop stops rescheduling itself.
     */
    private boolean userSeeking;
    /**
     * When true, dragging seeks while it moves (debounced) and mutes music during the drag; when
     * false, one seek is made on release.
     */
    private boolean instantSeeking = true;
    private boolean inflatedFromXml = false;
    private boolean seekDisabled = false;
    /**
     * Duration in ms from the last syncProgress; seek bar progress is scaled by it, so seeking
     * before the first sync maps every progress value to 0.
     */
    private long duration;
    /**
     * Pending delayed seek used by instant seeking, kept so the next progress change can cancel
     * it.
     */
    private Runnable seekRunnable;
    /**
     * Static, so every instance shares it: setAnchorView(null) sets it to 0 for all controllers,
     * after which show leaves the controls up until hide is called.
     */
    private static int displayTimeout = 3000;

    private OnShownListener shownListener;
    private OnHiddenListener hiddenListener;

    private ImageView pausePlayButton;
    private ImageView restartButton;
    private ImageView nextButton;
    private ImageView mainCloseButton;
    private ImageView mainToggleButton;
    private ImageView completeCloseButton;
    private ImageView completeToggleButton;
    private ImageView volumeUpButton;
    private ImageView volumeDownButton;
    private SeekBar seekBar;
    private View loadingLayout;//中间的loading,main侧的
    private View completeLayout;
    private View mainLayout;
    private TextView currentTimeText;
    private TextView totalTimeText;
    private ProgressBar volumeBar;
    private ProgressBar centerLoading;//中间的loading,player侧的
    private TextView nextActionText;
    private TextView currentActionText;
    private AudioManager audioManager;

    /**
     * Maximum music stream volume, read once in initialize; all volume changes are clamped to
     * 0..maxVolume, and the volume bar uses it as its max.
     */
    private int maxVolume;
    private GestureDetector gestureDetector;//对Touch（手指轻触屏幕）事件进行检测
    private int touchSlop;//系统所能识别的能识别滑动的最小距离
    private WakeClickListener wakeClickListener;

    public MediaController(Context context) {
        super(context);
        // In this constructor the flag still holds its initial false value, so the popup is always
        // created; its content is added later by setAnchorView.
        if (!inflatedFromXml && initialize(context)) {
            createPopup();
        }
    }

    public MediaController(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Layout mode: the controller is its own root and the controls are inflated as its
        // children; views are bound in onFinishInflate.
        rootView = this;
        inflatedFromXml = true;
        initialize(context);
        inflateControls();
    }

    public MediaController(Context context, boolean disableSeek) {
        // seekDisabled is set after construction, but it is read only when bindViews runs in
        // setAnchorView and in setEnabled, so it still takes effect on the seek bar.
        this(context);
        seekDisabled = disableSeek;
    }

    private boolean initialize(Context context) {
        appContext = context.getApplicationContext();
        audioManager = (AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE);
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        //gestureDetector手势检测器
        gestureDetector = new GestureDetector(appContext, new GestureListener());
        touchSlop = ViewConfiguration.get(appContext).getScaledTouchSlop();
        return true;
    }

    @Override
    public void onFinishInflate() {
        // rootView is non-null here only in layout mode, so a controller built in code binds
        // nothing yet and waits for setAnchorView.
        if (rootView != null) {
            bindViews(rootView);
        }
        super.onFinishInflate();
    }

    private void createPopup() {
        // Non-focusable popup with no background; its animation starts as the platform default and
        // can be replaced through setAnimationStyle before the next show.
        popupWindow = new PopupWindow(appContext);
        popupWindow.setFocusable(false);
        popupWindow.setBackgroundDrawable(null);
        popupWindow.setOutsideTouchable(true);
        animationStyle = android.R.style.Animation;
    }

    protected View inflateControls() {
        LayoutInflater inflater = (LayoutInflater) appContext.getSystemService(appContext.LAYOUT_INFLATER_SERVICE);
        // With a non-null root, the inflater attaches the layout to this view and returns this
        // view, which setAnchorView then hands to the popup as its content.
        return inflater.inflate(R.layout.view_custom_media_controller, this);
    }

    private void bindViews(View view) {
        pausePlayButton = (ImageView) view.findViewById(R.id.image_pause_play);

        if (pausePlayButton != null) {
            pausePlayButton.requestFocus();
            pausePlayButton.setOnClickListener(pausePlayClickListener);
        }

        seekBar = (SeekBar) view.findViewById(R.id.seekbar_video);
        if (seekBar != null) {
            seekBar.setOnSeekBarChangeListener(seekBarChangeListener);
            // Progress is kept on a 0..1000 per-mille scale; syncProgress and the seek listener
            // convert between it and milliseconds using the duration.
            seekBar.setThumbOffset(1);
            //setMax方法用于设置最大值
            seekBar.setMax(1000);
            //一些情况下，我们想要禁止这么控件，或者说控制这么添加按钮来实现控制。
            seekBar.setEnabled(!seekDisabled);
            seekBar.getThumb().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        }

        totalTimeText = (TextView) view.findViewById(R.id.text_total_time);//总时间
        currentTimeText = (TextView) view.findViewById(R.id.text_current_time);//当前时间

        mainLayout = view.findViewById(R.id.layout_main);
        loadingLayout = view.findViewById(R.id.layout_loading);
        completeLayout = view.findViewById(R.id.layout_complete);

        mainCloseButton = (ImageView) view.findViewById(R.id.image_main_close);
        mainToggleButton = (ImageView) view.findViewById(R.id.image_main_toggle);
        completeCloseButton = (ImageView) view.findViewById(R.id.image_complete_close);
        completeToggleButton = (ImageView) view.findViewById(R.id.image_complete_toggle);
        nextButton = (ImageView) view.findViewById(R.id.image_next);
        restartButton = (ImageView) view.findViewById(R.id.image_restart);

        nextActionText = (TextView) view.findViewById(R.id.text_next_action);
        currentActionText = (TextView) view.findViewById(R.id.text_current_action);

        volumeBar = (ProgressBar) view.findViewById(R.id.progressbar_volume);
        // The volume bar uses AudioManager's stream units, so later setProgress calls can pass
        // stream volumes directly.
        volumeBar.setMax(maxVolume);
        volumeBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        volumeUpButton = (ImageView) view.findViewById(R.id.image_volume_up);
        volumeDownButton = (ImageView) view.findViewById(R.id.image_volume_down);

        // All of these buttons share mainClickListener, which dispatches on the view id.
        mainCloseButton.setOnClickListener(mainClickListener);
        mainToggleButton.setOnClickListener(mainClickListener);
        completeCloseButton.setOnClickListener(mainClickListener);
        completeToggleButton.setOnClickListener(mainClickListener);
        nextButton.setOnClickListener(mainClickListener);
        restartButton.setOnClickListener(mainClickListener);
        volumeDownButton.setOnClickListener(mainClickListener);
        volumeUpButton.setOnClickListener(mainClickListener);

        centerLoading = (ProgressBar) view.findViewById(R.id.progress_center_loading);


        // Every touch is consumed. When the detector does not handle an ACTION_UP or
        // ACTION_CANCEL, the saved starting volume is cleared so the next swipe reads the live
        // volume again.
        rootView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (!gestureDetector.onTouchEvent(event)) {
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                            resetGestureState();
                            break;
                    }
                }
                return true;
            }
        });
    }


    public void setNextActionText(String text) {
        nextActionText.setText(text);
    }

    public void setCurrentActionText(String text) {
        currentActionText.setText(text);
    }

    public void setOnWakeViewClickListener(WakeClickListener listener) {
        this.wakeClickListener = listener;
    }

    /**
     * The complete panel hides the loading panel and the play/pause button; hideComplete brings
     * the button back but leaves loading hidden.
     */
    public void showComplete() {

        loadingLayout.setVisibility(GONE);

        completeLayout.setVisibility(VISIBLE);
        pausePlayButton.setVisibility(GONE);
    }

    public void hideComplete() {

        completeLayout.setVisibility(GONE);
        pausePlayButton.setVisibility(VISIBLE);
    }

    /**
     * Loading and complete both hide the play/pause button, and each hide method makes it visible
     * again even if the other panel is still up.
     */
    public void showLoading() {

        loadingLayout.setVisibility(VISIBLE);

        pausePlayButton.setVisibility(GONE);


    }

    public void hideLoading() {

        loadingLayout.setVisibility(GONE);
        pausePlayButton.setVisibility(VISIBLE);

    }

    public void hideToggleButtons() {
        mainToggleButton.setVisibility(GONE);

        completeToggleButton.setVisibility(GONE);
    }

    public void setVolume(int value) {
        if (volumeBar != null) {
            volumeBar.setProgress(value);
        }
    }

    /**
     * Moves music volume by delta from the live stream volume and clamps the result to
     * 0..maxVolume. For example, with maxVolume 15 and a current volume of 15, +1 stays at 15.
     * Flag 0 means no system volume UI is shown.
     */
    public void adjustVolume(int delta) {
        int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int volume = Math.min(currentVolume + delta, maxVolume);
        volume = Math.max(volume, 0);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
        volumeBar.setProgress(volume);
    }

    @SuppressWarnings("SameParameterValue")
    public void setInstantSeeking(boolean seekWhenDragging) {
        instantSeeking = seekWhenDragging;
    }

    /**
     * This only ever disables the button; the button is re-enabled only by setEnabled(true), which
     * then calls this method again.
     */
    private void updatePauseEnabled() {
        try {
            if (pausePlayButton != null && !mediaPlayer.canPause()) {
                pausePlayButton.setEnabled(false);
            }
        } catch (IncompatibleClassChangeError ex) {
            // We were given an old version of the interface, that doesn't have
            // the canPause/canSeekXYZ methods. This is OK, it just means we
            // assume the media can be paused and seeked, and so we leave it
            // enabled.
        }
    }

    /**
     * Sets the {@link OnShownListener} that is invoked when the controller
     * is shown.
     *
     * @param l The OnShownListener to use.
     */
    @SuppressWarnings("unused")
    public void setOnShownListener(OnShownListener l) {
        shownListener = l;
    }

    /**
     * Sets the {@link OnHiddenListener} that is invoked when the controller
     * is hidden.
     *
     * @param l The OnHiddenListener to use.
     */
    @SuppressWarnings("unused")
    public void setOnHiddenListener(OnHiddenListener l) {
        hiddenListener = l;
    }

    /**
     * Popup animation applied on each display in popup mode; createPopup sets the platform
     * default.
     */
    private int animationStyle;

    @SuppressWarnings("unused")
    public void setAnimationStyle(int animationStyle) {
        this.animationStyle = animationStyle;
    }

    /**
     * Reads position and duration from the player and writes them to the seek bar and time labels,
     * returning the position in ms (0 with no player or while the user drags). For example,
     * position 45000 and duration 180000 give progress 1000*45000/180000 = 250. The bar is left
     * unchanged when the duration is 0 or less, and the current-time label is capped at the
     * duration.
     */
    private long syncProgress() {
        long position = 0;

        if (mediaPlayer != null && !userSeeking) {
            position = mediaPlayer.getCurrentPosition();
            long duration = mediaPlayer.getDuration();

            if (seekBar != null && duration > 0) {
                long pos = 1000L * position / duration;
                seekBar.setProgress((int) pos);
            }

            this.duration = duration;

            if (totalTimeText != null) {
                totalTimeText.setText(formatTime(this.duration));
            }

            if (currentTimeText != null) {
                if (position > duration)
                    position = duration;
                currentTimeText.setText(formatTime(position));
            }
        }

        return position;
    }

    /**
     * Splits ms into hours, minutes and seconds, truncating to whole seconds, and shows hours only
     * when they are non-zero. For example, 3725000 ms is 3725 s, which is 1 h 2 min 5 s and prints
     * as "01:02:05"; 125000 ms prints as "02:05". Locale.US keeps the digits ASCII.
     */
    private static String formatTime(long timeMs) {
        int totalSeconds = (int) (timeMs / 1000);
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;

        return hours > 0 ?
                String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds) :
                String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }

    @Override
    public boolean onTrackballEvent(MotionEvent ev) {
        // Any trackball movement keeps the controls up for the normal timeout, but the event is
        // not consumed.
        show(displayTimeout);
        return false;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();

        // Only the first press of a play/pause key counts: playback toggles on the down event,
        // while both down and up restart the hide timer. Repeated presses of these keys fall
        // through to the last branch.
        if (event.getRepeatCount() == 0
                && (keyCode == KeyEvent.KEYCODE_HEADSETHOOK
                || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE
                || keyCode == KeyEvent.KEYCODE_SPACE)) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) togglePlayback();
            show(displayTimeout);

            if (pausePlayButton != null) {
                pausePlayButton.requestFocus();
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_STOP) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                updatePlayPauseIcon();
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MENU) {
            hide();
            return true;
        } else {
            // Any other key restarts the hide timer and is then dispatched normally.
            show(displayTimeout);
            return super.dispatchKeyEvent(event);
        }
    }

    /**
     * Returns before the switch when no WakeClickListener is set, so even the volume buttons,
     * which only change volume locally, do nothing until one is set.
     */
    private OnClickListener mainClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            if (wakeClickListener == null) {
                return;
            }
            switch (view.getId()) {

                case R.id.image_main_close:
                case R.id.image_complete_close:
                    wakeClickListener.onCloseClick(view);
                    break;
                case R.id.image_main_toggle:
                case R.id.image_complete_toggle:
                    wakeClickListener.onToggleClick(view);
                    break;
                case R.id.image_volume_up:
                    adjustVolume(1);
                    break;
                case R.id.image_volume_down:
                    adjustVolume(-1);
                    break;
                case R.id.image_restart:
                    wakeClickListener.onRestartClick(view);
                    break;
                case R.id.image_next:
                    wakeClickListener.onNextClick(view);
                    break;
            }
        }
    };

    /**
     * The icon follows the player's live state rather than a stored flag, so it stays right after
     * a pause or start made elsewhere.
     */
    private void updatePlayPauseIcon() {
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
     * Does nothing without a player; otherwise flips between play and pause and updates the icon
     * at once rather than at the next progress tick.
     */
    private void togglePlayback() {
        if (mediaPlayer == null) {
            return;
        }

        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        } else {
            mediaPlayer.start();
        }

        updatePlayPauseIcon();
    }

    @Override
    public void setAnchorView(View view) {
        anchorView = view;

        if (anchorView == null) {
            displayTimeout = 0;
        }
        if (!inflatedFromXml) {
            removeAllViews();
            rootView = inflateControls();
            popupWindow.setContentView(rootView);
            popupWindow.setWidth(LayoutParams.MATCH_PARENT);
            popupWindow.setHeight(LayoutParams.WRAP_CONTENT);
        }
        bindViews(rootView);
    }

    @Override
    public void setMediaPlayer(MediaPlayerControl player) {
        mediaPlayer = player;
        updatePlayPauseIcon();
    }

    @Override
    public void show() {
        // With no player set, show() does nothing, so a single tap before setMediaPlayer never
        // shows the controls.
        if (mediaPlayer != null) {
            show(displayTimeout);
        }
    }

    @Override
    public void show(int timeout) {
        if (!showing) {

            // Asks for a visible status bar on the anchor, but only once the anchor is attached to
            // a window.
            if (anchorView != null && anchorView.getWindowToken() != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                    anchorView.setSystemUiVisibility(View.STATUS_BAR_VISIBLE);
                }
            }

            if (pausePlayButton != null) {
                pausePlayButton.requestFocus();
            }

            updatePauseEnabled();

            if (inflatedFromXml) {
                mainLayout.setVisibility(VISIBLE);
            } else {
                // The popup is placed at the bottom of the window at the anchor's left screen x;
                // with no anchor it is placed on rootView at x 0.
                int[] position = {0, 0};
                if (anchorView != null) {
                    anchorView.getLocationOnScreen(position);
                    Rect anchorRect =
                            new Rect(position[0], position[1],
                                    position[0] + anchorView.getWidth(),
                                    position[1] + anchorView.getHeight());
                    popupWindow.setAnimationStyle(animationStyle);
                    popupWindow.showAtLocation
                            (anchorView, Gravity.BOTTOM, anchorRect.left, 0);
                } else {
                    Rect anchorRect =
                            new Rect(position[0], position[1],
                                    position[0] + rootView.getWidth(),
                                    position[1] + rootView.getHeight());
                    popupWindow.setAnimationStyle(animationStyle);
                    popupWindow.showAtLocation
                            (rootView, Gravity.BOTTOM, anchorRect.left, 0);
                }
            }

            showing = true;
            if (shownListener != null) {
                shownListener.onShown();
            }
        }
        updatePlayPauseIcon();
        // An immediate SHOW_PROGRESS starts the refresh loop, which ControllerHandler keeps
        // rescheduling while the controls are showing and no drag is in progress.
        handler.sendEmptyMessage(SHOW_PROGRESS);

        if (timeout != 0) {
            handler.removeMessages(FADE_OUT);
            Message msg = handler.obtainMessage(FADE_OUT);
            handler.sendMessageDelayed(msg, timeout);
        }
    }

    @Override
    public boolean isShowing() {
        return showing;
    }

    @Override
    public void hide() {
        // Hiding first stops the progress loop and then removes the controls. If removal throws
        // IllegalArgumentException, the exception is logged and the controller still counts as
        // hidden.
        if (showing) {
            if (anchorView != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            }
            try {
                handler.removeMessages(SHOW_PROGRESS);
                if (inflatedFromXml) {
                    mainLayout.setVisibility(GONE);
                } else {
                    popupWindow.dismiss();
                }
            } catch (IllegalArgumentException ex) {
                Log.d("MediaController", "MediaController already removed");
            }
            showing = false;
            if (hiddenListener != null) {
                hiddenListener.onHidden();
            }
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        if (pausePlayButton != null) {
            pausePlayButton.setEnabled(enabled);
        }
        if (seekBar != null && !seekDisabled) {
            seekBar.setEnabled(enabled);
        }
        updatePauseEnabled();
        super.setEnabled(enabled);
    }

    /**
     * Message codes for the handler: a delayed hide and a progress tick.
     */
    private static final int FADE_OUT = 1;
    private static final int SHOW_PROGRESS = 2;

    @SuppressLint("HandlerLeak")
    private Handler handler = new ControllerHandler(this);

    /**
     * Holds the controller only through a weak reference, so queued messages do not keep it alive;
     * messages that arrive after it has been collected are dropped.
     */
    private static class ControllerHandler extends Handler {
        WeakReference<MediaController> controllerRef;

        public ControllerHandler(MediaController controller) {
            controllerRef = new WeakReference<MediaController>(controller);
        }

        @Override
        public void handleMessage(Message msg) {
            MediaController controller = controllerRef.get();
            if (controller == null) {
                return;
            }

            long position;
            switch (msg.what) {
                case FADE_OUT:
                    controller.hide();
                    break;

                case SHOW_PROGRESS:
                    // After each sync, the next tick is timed to the next whole second of
                    // playback: at position 12345 ms the delay is 1000 - 345 = 655 ms. The loop,
                    // including its icon refresh, ends once the user starts dragging or the
                    // controls are hidden.
                    position = controller.syncProgress();
                    if (!controller.userSeeking && controller.showing) {
                        msg = obtainMessage(SHOW_PROGRESS);
                        sendMessageDelayed(msg, 1000 - (position % 1000));
                        controller.updatePlayPauseIcon();
                    }
                    break;
            }
        }
    }

    private View.OnClickListener pausePlayClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Every tap also restarts the hide countdown.
            togglePlayback();
            show(displayTimeout);
        }
    };

    private SeekBar.OnSeekBarChangeListener seekBarChangeListener
            = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onStartTrackingTouch(SeekBar bar) {
            userSeeking = true;
            show(3600000);
            handler.removeMessages(SHOW_PROGRESS);
            if (instantSeeking) {
                audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);
            }
        }

        @Override
        public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
            if (!fromUser) {
                return;
            }
            final int newPosition = (int) (duration * progress / 1000);
            String time = formatTime(newPosition);

            if (instantSeeking) {
                handler.removeCallbacks(seekRunnable);
                seekRunnable = new Runnable() {
                    @Override
                    public void run() {
                        mediaPlayer.seekTo(newPosition);
                    }
                };
                handler.postDelayed(seekRunnable, 200);
            }

            if (currentTimeText != null) {
                currentTimeText.setText(time);
            }
        }

        @Override
        public void onStopTrackingTouch(SeekBar bar) {
            if (!instantSeeking) {
                mediaPlayer.seekTo((int) (duration * bar.getProgress() / 1000));
            }
            show(displayTimeout);
            handler.removeMessages(SHOW_PROGRESS);
            audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
            userSeeking = false;

            handler.sendEmptyMessageDelayed(SHOW_PROGRESS, 1000);
        }
    };

    @SuppressWarnings("unused")
    private View.OnClickListener rewindClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int pos = (int) mediaPlayer.getCurrentPosition() - 5000;
            mediaPlayer.seekTo(pos);
            syncProgress();
            show(displayTimeout);
        }
    };

    @SuppressWarnings("unused")
    private View.OnClickListener forwardClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int pos = (int) mediaPlayer.getCurrentPosition() + 15000;
            mediaPlayer.seekTo(pos);
            syncProgress();
            show(displayTimeout);
        }
    };

    public interface OnShownListener {
        void onShown();
    }

    public interface OnHiddenListener {
        void onHidden();
    }

    /**
     * Volume at the start of the current swipe, or -1 when no swipe is in progress. Each scroll
     * offset is applied to this fixed base, not to the live volume, so repeated scroll events
     * during one swipe do not add up.
     */
    private int startVolume = -1;
    /**
     * Cleared together with startVolume when a gesture ends; scrollBrightness does not read it.
     */
    private float startBrightness = -1;

    /**
     * 根据手指在功能区的上下滑动成都来改变音量
     *
     */
    private void scrollVolume(float percent) {
        // percent is the total vertical travel since the finger went down, as a fraction of screen
        // height, positive upward. For example, with maxVolume 15, a starting volume of 5 and
        // percent 0.2, the result is (int)3.0 + 5 = 8. The cast truncates toward zero, and the
        // result is clamped to 0..maxVolume.
        Logger.debug("volume" + percent);
        if (startVolume == -1) {
            startVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            if (startVolume < 0)
                startVolume = 0;
        }

        int v = (int) (percent * maxVolume) + startVolume;
        v = Math.min(v, maxVolume);
        v = Math.max(v, 0);

        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, v, 0);
        volumeBar.setProgress(v);
    }

    /**
     * 根据手指在功能区右边的上下滑动处理亮度（目前只打印日志）
     *
     */
    private void scrollBrightness(float percent) {
        Logger.debug("onBrightnessSlide : " + percent);
    }

    private void resetGestureState() {
        startVolume = -1;
        startBrightness = -1;
    }

    /**
     * 监听mainLayout的点击事件，供上层使用
     */
    public interface WakeClickListener {
        void onCloseClick(View view);

        void onToggleClick(View view);

        void onNextClick(View view);

        void onRestartClick(View view);
    }

    /**
     * 手势检测处理类
     */
    private class GestureListener extends GestureDetector.SimpleOnGestureListener {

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
            // The zone depends on where the swipe started: an x below a third of the display width
            // adjusts volume, an x above two thirds goes to scrollBrightness, and the middle third
            // is left unhandled. With a width of 1080, a start at x 200 adjusts volume and a start
            // at x 500 is ignored. The vertical offset uses raw screen y for both points, divided
            // by display height, so moving up 480 px on a 2400 px screen gives 0.2. The start x is
            // relative to the view, while the width is the display's.
            boolean handled = false;
            float downX = e1.getX();
            float downY = e1.getRawY();
            int dy = (int) e2.getRawY();

            DisplayMetrics metrics = ScreenUtils.getDisplayMetrics(getContext());
            int width = metrics.widthPixels;//x
            int height = metrics.heightPixels;//y

            if (downX < width / 3.0) {//控制声音
                float percent = (downY - dy) / height;
                // A volume swipe also calls show, which keeps the controls and volume bar up and
                // restarts the hide timer.
                show();
                scrollVolume(percent);
                handled = true;
            } else if (downX > width * 2.0 / 3) {//控制亮度
                float percent = (downY - dy) / height;
                scrollBrightness(percent);
                handled = true;
            }
            return handled;
        }
    }

}
