/*
 * Drives an on-screen video control bar for a player reached through the
 * IMediaController.MediaPlayerControl interface, with play/pause, a seek bar, time labels, volume
 * and several action buttons. It runs in one of two modes: embedded, when built from XML, where
 * showing and hiding toggle mainLayout, or popup, when built in code, where setAnchorView inflates
 * the layout into a PopupWindow. show() starts a one-second progress loop on MediaHandler and
 * queues a delayed hide. Touches go through a GestureDetector for volume swipes, double-tap
 * play/pause and tap-to-toggle. Button clicks are forwarded to a WakeClickListener, and the TV
 * button opens LeboActivity with the current position. In popup mode setAnchorView must run before
 * show, and setMediaPlayer must run before any icon update.
 */
package com.lanvonia.lanvonia.wake.practice.asanas.player;

import android.annotation.SuppressLint;
import android.content.Context;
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
import com.lanvonia.lanvonia.utils.DisplayUtil;
import com.lanvonia.lanvonia.utils.TaggedLog;
import com.lanvonia.lanvonia.utils.ToastUtils;
import com.lanvonia.lanvonia.wake.practice.lebo.LeboActivity;

import java.lang.ref.WeakReference;
import java.util.Locale;

public class MediaControllerView extends FrameLayout implements IMediaController {
    private static final String TAG = "MediaController";

    /**
     * Message codes handled by MediaHandler: one hides the controller, the other refreshes
     * progress and reschedules itself.
     */
    private static final int MSG_HIDE = 1;
    private static final int MSG_PROGRESS = 2;
    /**
     * Milliseconds a drag must pause before its position is sent to the player when instant
     * seeking is on.
     */
    private static final int SEEK_DELAY = 200;
    /**
     * Static and not final, so setAnchorView(null) sets it to 0 for every instance, and show calls
     * that pass it then queue no auto-hide.
     */
    private static int DEFAULT_TIMEOUT = 3000;

    private IMediaController.MediaPlayerControl mediaPlayerControl;
    private Context appContext;
    private PopupWindow popupWindow;
    private View anchorView;
    private View rootView;
    private SeekBar seekBar;
    private TextView totalTimeText;
    private TextView currentTimeText;
    private ImageView pausePlayButton;
    private ImageView mainCloseView;
    private ImageView mainToggleView;
    private ImageView completeCloseView;
    private ImageView completeToggleView;
    private ImageView tvView;
    private View mainLayout;
    private View loadingLayout;
    private View completeLayout;
    public View nextView;
    public View restartView;
    public View exitView;
    private TextView nextActionText;
    private TextView currentActionText;
    private ProgressBar volumeProgress;
    private ProgressBar centerLoadingProgress;
    private ImageView volumeUpView;
    private ImageView volumeDownView;

    private String videoUrl;

    /**
     * Last duration read by updateProgress; the seek bar listener uses it to turn progress into
     * milliseconds, so before the first update any drag maps to position 0.
     */
    private long duration;
    /**
     * When true, seeks are sent while dragging (debounced) and music is muted during the drag;
     * when false, one seek is made on release.
     */
    private boolean instantSeeking = true;
    private boolean showing;
    /**
     * True only for the XML constructor; it selects layout visibility instead of the popup in show
     * and hide.
     */
    private boolean embedded = false;
    private boolean dragging;
    /**
     * Set only by the three-argument constructor; keeps the seek bar disabled in bindViews and
     * setEnabled.
     */
    private boolean seekDisabled = false;

    private int animationStyle;
    private Runnable seekRunnable;
    private OnShownListener shownListener;
    private OnHiddenListener hiddenListener;

    @SuppressLint("HandlerLeak")
    private Handler handler = new MediaHandler(this);
    private Context context;

    /**
     * Popup mode: views are not bound here, so setAnchorView must be called before the controls
     * are used.
     */
    public MediaControllerView(Context context) {
        super(context);
        if (!embedded) {
            if (!initContext(context)) return;
            initPopupWindow();
        }
    }

    /**
     * Embedded mode: the layout is inflated into this view, and views are bound later in
     * onFinishInflate because rootView is already set.
     */
    public MediaControllerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.rootView = this;
        this.embedded = true;
        initContext(context);
        inflateView();
    }

    public MediaControllerView(Context context, boolean emulateTouch) {
        this(context);
        // Assigned after this(context) but before bindViews, which runs from setAnchorView, so the
        // seek bar picks it up.
        this.seekDisabled = emulateTouch;
    }

    /**
     * Hours are not wrapped. Example: 3725000 ms gives 3725 s, minute (3725/60)%60 = 2, hour 1,
     * second 5, so "01:02:05"; 65000 ms gives "01:05".
     */
    private static String formatTime(long millisecond) {
        int second = (int) (millisecond / 1000);
        int minute = (second / 60) % 60;
        int hour = second / 3600;
        second %= 60;
        if (hour > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", hour, minute, second);
        } else {
            return String.format(Locale.US, "%02d:%02d", minute, second);
        }
    }

    /**
     * Returns true on every path, so the early return in the first constructor is never taken. It
     * must run before bindViews, which reads maxVolume and audioManager.
     */
    private boolean initContext(Context context) {
        appContext = context.getApplicationContext();
        this.context = context;
        audioManager = (AudioManager) appContext.getSystemService(
                Context.AUDIO_SERVICE);
        maxVolume = audioManager
                .getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        gestureDetector = new GestureDetector(appContext, new GestureHandler());
        touchSlop = ViewConfiguration.get(appContext).getScaledTouchSlop();
        return true;
    }

    /**
     * The popup does not take focus, and touches outside it are passed to it; the animation style
     * is applied each time the popup is shown.
     */
    private void initPopupWindow() {
        popupWindow = new PopupWindow(appContext);
        popupWindow.setFocusable(false);
        popupWindow.setBackgroundDrawable(null);
        popupWindow.setOutsideTouchable(true);
        animationStyle = android.R.style.Animation;
    }

    /**
     * Inflating with this as parent attaches the layout and returns this view, so rootView ends up
     * as this in both modes.
     */
    protected View inflateView() {
        LayoutInflater inflater = (LayoutInflater) appContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return inflater.inflate(R.layout.view_custom_media_controller, this);
    }

    /**
     * Only pausePlayButton and seekBar are null-checked; every other id is dereferenced, so the
     * layout must contain them all.
     */
    private void bindViews(View rootView) {
        pausePlayButton = (ImageView) rootView.findViewById(R.id.image_pause_play);
        if (pausePlayButton != null) {
            pausePlayButton.requestFocus();
            pausePlayButton.setOnClickListener(pausePlayClickListener);
        }

        seekBar = (SeekBar) rootView.findViewById(R.id.seekbar_video);
        if (seekBar != null) {
            seekBar.setOnSeekBarChangeListener(seekBarListener);
            seekBar.setThumbOffset(1);
            // Progress runs 0..1000 as a fraction of duration, so a position of 45300 ms in 90600
            // ms shows as 500.
            seekBar.setMax(1000);
            seekBar.setEnabled(!seekDisabled);
            seekBar.getThumb().setColorFilter(0xFFFFFFFF, PorterDuff.Mode.SRC_ATOP);
        }

        totalTimeText = (TextView) rootView.findViewById(R.id.text_total_time);
        currentTimeText = (TextView) rootView.findViewById(R.id.text_current_time);
        mainLayout = rootView.findViewById(R.id.layout_main);
        loadingLayout = rootView.findViewById(R.id.layout_loading);
        completeLayout = rootView.findViewById(R.id.layout_complete);
        mainCloseView = (ImageView) rootView.findViewById(R.id.image_main_close);
        mainToggleView = (ImageView) rootView.findViewById(R.id.image_main_toggle);
        completeCloseView = (ImageView) rootView.findViewById(R.id.image_complete_close);
        completeToggleView = (ImageView) rootView.findViewById(R.id.image_complete_toggle);
        tvView = (ImageView) rootView.findViewById(R.id.image_tv);
        nextView = rootView.findViewById(R.id.layoutImageNext);
        restartView = rootView.findViewById(R.id.layout_image_restart);
        exitView = rootView.findViewById(R.id.layout_image_exit);
        nextActionText = (TextView) rootView.findViewById(R.id.text_next_action);
        currentActionText = (TextView) rootView.findViewById(R.id.text_current_action);
        volumeProgress = (ProgressBar) rootView.findViewById(R.id.progressbar_volume);
        // The bar runs 0..maxVolume and starts at the current music stream volume.
        volumeProgress.setMax(maxVolume);
        volumeProgress.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        volumeUpView = (ImageView) rootView.findViewById(R.id.image_volume_up);
        volumeDownView = (ImageView) rootView.findViewById(R.id.image_volume_down);

        mainCloseView.setOnClickListener(controlClickListener);
        mainToggleView.setOnClickListener(controlClickListener);
        completeCloseView.setOnClickListener(controlClickListener);
        completeToggleView.setOnClickListener(controlClickListener);
        nextView.setOnClickListener(controlClickListener);
        restartView.setOnClickListener(controlClickListener);
        exitView.setOnClickListener(controlClickListener);
        tvView.setOnClickListener(controlClickListener);

        volumeDownView.setOnClickListener(controlClickListener);
        volumeUpView.setOnClickListener(controlClickListener);
        centerLoadingProgress = (ProgressBar) rootView.findViewById(R.id.progress_center_loading);

        // Always returns true, so this view consumes every touch. ACTION_UP or ACTION_CANCEL
        // clears the slide baseline so the next swipe starts from the current volume.
        this.rootView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // The gesture detector sees each event first; only events it does not consume
                // reach the slide reset.
                if (gestureDetector.onTouchEvent(event)) {
                    return true;
                }
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        resetSlideState();
                        break;
                    default:
                        break;
                }
                return true;
            }
        });
    }

    public void setTvisShow(boolean visible) {
        updateTvVisibility(visible);
    }

    /**
     * GONE removes the TV button from layout rather than only hiding it.
     */
    public void updateTvVisibility(boolean v) {
        tvView.setVisibility(v ? VISIBLE : GONE);
    }

    public void setNextActionText(String action) {
        nextActionText.setText(action);
    }

    public void setCurrentActionText(String action) {
        // Kept so the TV button can pass the current action name to LeboActivity.
        currentActionName = action;
        currentActionText.setText(action);
    }

    private String currentActionName;


    public void setOnWakeViewClickListener(WakeClickListener wakeClickListener) {
        clickListener = wakeClickListener;
    }

    private View.OnClickListener pausePlayClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            // Toggling also restarts the auto-hide timer so the bar stays up after the tap.
            togglePlayPause();
            show(DEFAULT_TIMEOUT);
        }
    };

    private SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (!fromUser) {
                // We're not interested in programmatically generated changes
                // to
                // the progress bar's position.
                return;
            }

            // Multiplying before dividing in long keeps precision: duration 200000 and progress
            // 250 give 50000 ms.
            final long position = duration * progress / 1000;
            String time = formatTime(position);
            if (instantSeeking) {
                // Each change cancels the pending seek and posts a new one, so only the position
                // held for 200 ms is sent to the player.
                handler.removeCallbacks(seekRunnable);
                seekRunnable = new Runnable() {
                    @Override
                    public void run() {
                        mediaPlayerControl.seekTo(position);
                    }
                };
                handler.postDelayed(seekRunnable, SEEK_DELAY);
            }
            if (currentTimeText != null) {
                currentTimeText.setText(time);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            dragging = true;
            show(3600000); // keep the controller visible while dragging
            // Stopping progress messages keeps updateProgress from moving the thumb under the
            // finger.
            handler.removeMessages(MSG_PROGRESS);
            if (instantSeeking) {
                audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);
            }
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            if (!instantSeeking) {
                // Without instant seeking the single seek happens here, from the final thumb
                // position.
                mediaPlayerControl.seekTo(duration * seekBar.getProgress() / 1000);
            }
            show(DEFAULT_TIMEOUT);
            handler.removeMessages(MSG_PROGRESS);
            // Unmutes whether or not the drag muted the stream.
            audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
            dragging = false;
            // Restarts the progress loop one second after release, since the drag removed it.
            handler.sendEmptyMessageDelayed(MSG_PROGRESS, 1000);
        }
    };

    private View.OnClickListener rewindClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            int pos = (int) (mediaPlayerControl.getCurrentPosition() - 5000);
            mediaPlayerControl.seekTo(pos);
            updateProgress();
            show(DEFAULT_TIMEOUT);
        }
    };

    private View.OnClickListener forwardClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            int pos = (int) (mediaPlayerControl.getCurrentPosition() + 15000);
            mediaPlayerControl.seekTo(pos);
            updateProgress();
            show(DEFAULT_TIMEOUT);
        }
    };

    private WakeClickListener clickListener;

    private View.OnClickListener controlClickListener = new OnClickListener() {

        @Override
        public void onClick(View view) {
            // With no listener set, every button here does nothing, including volume and TV.
            if (clickListener == null)
                return;
            switch (view.getId()) {
                case R.id.image_main_close:
                case R.id.image_complete_close:
                    clickListener.onCloseClick(view);
                    break;
                case R.id.image_main_toggle:
                case R.id.image_complete_toggle:
                    clickListener.onToggleClick(view);
                    break;
                case R.id.image_tv:
                    // Position is passed in whole seconds; the cast only happens when a non-empty
                    // URL is set, otherwise a toast is shown.
                    int timePosition = (int) (mediaPlayerControl.getCurrentPosition() / 1000);
                    if (videoUrl != null && !videoUrl.equals("")) {
                        LeboActivity.start(context, null, false, timePosition, videoUrl, 0, currentActionName, 0, null, null, null);
                    } else {
                        ToastUtils.show("地址错误，请重试");
                    }
                    break;
                // Exit is reported through the same callback as the close buttons.
                case R.id.layout_image_exit:
                    clickListener.onCloseClick(view);
                    break;
                case R.id.image_volume_up:
                    adjustVolume(1);
                    break;
                case R.id.image_volume_down:
                    adjustVolume(-1);
                    break;
                case R.id.layoutImageNext:
                    clickListener.onNextClick(view);
                    break;
                case R.id.layout_image_restart:
                    clickListener.onRestartClick(view);
                    break;
            }
        }
    };

    /**
     * The complete layout replaces loading and the play/pause button; hideComplete restores only
     * the button.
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

    public void showLoading() {
        loadingLayout.setVisibility(VISIBLE);
        pausePlayButton.setVisibility(GONE);
    }

    public void hideLoading() {
        loadingLayout.setVisibility(GONE);
        pausePlayButton.setVisibility(VISIBLE);
    }

    public void hideCloseButtons() {
        // INVISIBLE keeps the close buttons' space in the layout, unlike the toggle buttons, which
        // are set GONE.
        mainCloseView.setVisibility(INVISIBLE);
        completeCloseView.setVisibility(INVISIBLE);
    }

    public void hideToggleButtons() {
        mainToggleView.setVisibility(GONE);
        completeToggleView.setVisibility(GONE);
    }

    /**
     * Updates only the bar; the audio stream volume is not changed.
     */
    public void setVolume(int volume) {
        if (volumeProgress != null) {
            volumeProgress.setProgress(volume);
        }
    }

    private int maxVolume;

    /**
     * Steps the music stream and clamps to 0..maxVolume: with max 15 and current 15, +1 gives 16
     * and is clamped to 15. Flags 0 means no system volume UI.
     */
    public void adjustVolume(int delta) {
        int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        volume += delta;
        volume = Math.min(volume, maxVolume);
        volume = Math.max(volume, 0);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
        volumeProgress.setProgress(volume);
    }

    public void setInstantSeeking(boolean seekWhenDragging) {
        instantSeeking = seekWhenDragging;
    }

    /**
     * Only ever disables the button; nothing here re-enables it when the player can pause again.
     */
    private void updatePauseEnabled() {
        try {
            if (pausePlayButton != null && !mediaPlayerControl.canPause()) {
                pausePlayButton.setEnabled(false);
            }
        } catch (IncompatibleClassChangeError ex) {
            // We were given an old version of the interface, that doesn't have
            // the canPause/canSeekXYZ methods. This is OK, it just means we
            // assume the media can be paused and seeked, and so we don't
            // disable
            // the buttons.
        }
    }

    public void setAnimationStyle(int animationStyle) {
        this.animationStyle = animationStyle;
    }

    public static interface OnShownListener {
        void onShown();
    }

    public static interface OnHiddenListener {
        void onHidden();
    }

    public void setOnShownListener(OnShownListener l) {
        shownListener = l;
    }

    public void setOnHiddenListener(OnHiddenListener l) {
        hiddenListener = l;
    }

    /**
     * Returns 0 with no player or during a drag, so the progress loop's delay falls back to a full
     * second. duration is stored even when it is not positive, but the seek bar is left unchanged
     * then.
     */
    private long updateProgress() {
        if (mediaPlayerControl == null || dragging) {
            return 0;
        }
        long position = mediaPlayerControl.getCurrentPosition();
        long duration = mediaPlayerControl.getDuration();
        if (seekBar != null && duration > 0) {
            int prog = (int) (position * 1000 / duration);
            seekBar.setProgress(prog);
        }
        this.duration = duration;
        if (totalTimeText != null) {
            totalTimeText.setText(formatTime(duration));
        }
        if (currentTimeText != null) {
            // The label is clamped to the duration, while the returned position is clamped too,
            // which keeps the next tick delay within 0..1000 ms.
            if (position > duration) {
                position = duration;
            }
            currentTimeText.setText(formatTime(position));
        }
        return position;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        // Only the first press counts; play/pause toggles on ACTION_DOWN, but show runs on both
        // down and up.
        if (event.getRepeatCount() == 0
                && (keyCode == KeyEvent.KEYCODE_HEADSETHOOK || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE || keyCode == KeyEvent.KEYCODE_SPACE)) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) togglePlayPause();
            show(DEFAULT_TIMEOUT);
            if (pausePlayButton != null) {
                pausePlayButton.requestFocus();
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_STOP) {
            if (mediaPlayerControl.isPlaying()) {
                mediaPlayerControl.pause();
                updatePlayPauseIcon();
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MENU) {
            hide();
            return true;
        } else {
            // Any other key restarts the hide timer and then goes to the normal dispatch.
            show(DEFAULT_TIMEOUT);
        }
        return super.dispatchKeyEvent(event);
    }

    public void setVideoUrl(String _videoUrl) {
        videoUrl = _videoUrl;
    }

    /**
     * Checks rootView and the button but not mediaPlayerControl, so a player must be set once
     * views are bound.
     */
    private void updatePlayPauseIcon() {
        if (rootView == null || pausePlayButton == null) {
            return;
        }
        if (mediaPlayerControl.isPlaying()) {
            pausePlayButton.setImageResource(R.mipmap.btn_pause);
        } else {
            pausePlayButton.setImageResource(R.mipmap.btn_start);
        }
    }

    private void togglePlayPause() {
        if (mediaPlayerControl == null) {
            return;
        }

        if (mediaPlayerControl.isPlaying()) {
            mediaPlayerControl.pause();
        } else {
            mediaPlayerControl.start();
        }
        updatePlayPauseIcon();
    }

    @Override
    public void setMediaPlayer(MediaPlayerControl player) {
        mediaPlayerControl = player;
        updatePlayPauseIcon();
    }

    @Override
    public void show() {
        if (mediaPlayerControl == null) {
            return;
        }

        show(DEFAULT_TIMEOUT);
    }

    @Override
    public void show(int timeout) {
        if (!showing) {
            if (anchorView != null && anchorView.getWindowToken() != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                    anchorView.setSystemUiVisibility(SYSTEM_UI_FLAG_VISIBLE);
                }
            }

            if (pausePlayButton != null) {
                pausePlayButton.requestFocus();
            }
            updatePauseEnabled();
            if (embedded) {
                mainLayout.setVisibility(View.VISIBLE);
            } else {
                // Only the anchor's left edge is used: the popup is placed at the bottom with that
                // x offset and y 0. Without an anchor the offsets stay 0 and rootView is used as
                // parent.
                int[] anchorPos = new int[2];
                if (anchorView != null) {
                    anchorView.getLocationOnScreen(anchorPos);
                    Rect anchorRect =
                            new Rect(anchorPos[0], anchorPos[1], anchorPos[0] + anchorView.getWidth(), anchorPos[1]
                                    + anchorView.getHeight());
                    popupWindow.setAnimationStyle(animationStyle);
                    popupWindow.showAtLocation(anchorView, Gravity.BOTTOM, anchorRect.left, 0);
                } else {
                    Rect anchorRect =
                            new Rect(anchorPos[0], anchorPos[1], anchorPos[0] + rootView.getWidth(), anchorPos[1]
                                    + rootView.getHeight());
                    popupWindow.setAnimationStyle(animationStyle);
                    popupWindow.showAtLocation(rootView, Gravity.BOTTOM, anchorRect.left, 0);
                }
            }
            // Marked showing before the callback, so the listener sees isShowing() as true.
            showing = true;
            if (shownListener != null) {
                shownListener.onShown();
            }
        }
        updatePlayPauseIcon();
        handler.sendEmptyMessage(MSG_PROGRESS);
        if (timeout != 0) {
            handler.removeMessages(MSG_HIDE);
            handler.sendMessageDelayed(handler.obtainMessage(MSG_HIDE), timeout);
        }
    }

    @Override
    public void hide() {
        if (showing) {
            try {
                // Stopping the progress loop first keeps it from running while hidden.
                handler.removeMessages(MSG_PROGRESS);
                if (embedded) {
                    mainLayout.setVisibility(View.GONE);
                } else {
                    popupWindow.dismiss();
                }

            } catch (IllegalArgumentException ex) {
                Log.d(TAG, "MediaController already removed");
            }
            showing = false;
            if (hiddenListener != null) {
                hiddenListener.onHidden();
            }
        }
    }

    @Override
    public boolean isShowing() {
        return showing;
    }

    @Override
    public void setAnchorView(View view) {
        anchorView = view;
        if (anchorView == null) {
            DEFAULT_TIMEOUT = 0;
        }
        if (!embedded) {
            removeAllViews();
            rootView = inflateView();
            popupWindow.setContentView(rootView);
            popupWindow.setWidth(LayoutParams.MATCH_PARENT);
            popupWindow.setHeight(LayoutParams.WRAP_CONTENT);
        }
        bindViews(rootView);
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

    @Override
    public boolean onTrackballEvent(MotionEvent ev) {
        show(DEFAULT_TIMEOUT);
        return false;
    }

    /**
     * Holds the view weakly so queued messages do not keep it alive; messages arriving after it is
     * collected are dropped.
     */
    private static class MediaHandler extends Handler {
        WeakReference<MediaControllerView> ownerRef;

        public MediaHandler(MediaControllerView view) {
            ownerRef = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            long pos;
            MediaControllerView owner = ownerRef.get();
            if (owner == null) {
                return;
            }
            switch (msg.what) {
                case MSG_HIDE:
                    owner.hide();
                    break;
                case MSG_PROGRESS:
                    pos = owner.updateProgress();
                    if (!owner.dragging && owner.showing) {
                        msg = obtainMessage(MSG_PROGRESS);
                        // The delay lines the next tick up with the next whole second: position
                        // 12340 gives 1000 - 340 = 660 ms. The loop stops once hidden or dragging,
                        // and show or the end of a drag restarts it.
                        sendMessageDelayed(msg, 1000 - pos % 1000);
                        owner.updatePlayPauseIcon();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onFinishInflate() {
        if (rootView != null) {
            bindViews(rootView);
        }
        super.onFinishInflate();
    }

    /**
     * Callbacks for the controller's action buttons; exit reports onCloseClick.
     */
    public interface WakeClickListener {
        void onCloseClick(View v);

        void onToggleClick(View v);

        void onNextClick(View v);

        void onRestartClick(View v);
    }

    private GestureDetector gestureDetector;
    private int touchSlop;

    private class GestureHandler extends GestureDetector.SimpleOnGestureListener {
        /**
         * The start x picks a zone: the left third changes volume, the right third brightness, and
         * the middle returns false. The fraction is (start y - current y) / screen height,
         * positive upward: a 480 px upward swipe on a 1920 px screen gives 0.25.
         */
        @Override
        public boolean onScroll(MotionEvent me1, MotionEvent me2, float distanceX, float distanceY) {
            float oldX = me1.getX();
            float oldY = me1.getY();
            int y = (int) me2.getY();
            DisplayMetrics dm = DisplayUtil.getDisplayMetrics2(getContext());
            int windowWidth = dm.widthPixels;
            int windowHeight = dm.heightPixels;
            if (oldX < windowWidth / 3.0) {       // 音量
                show();
                slideVolume((oldY - y) / windowHeight);
                return true;
            } else if (oldX > windowWidth * 2 / 3.0) {    // 亮度
                slideBrightness((oldY - y) / windowHeight);
                return true;
            }
            return false;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            togglePlayPause();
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
    }

    private float oldBrightness = -1;
    /**
     * -1 marks no baseline; the first scroll of a swipe records the stream volume and the reset on
     * up or cancel clears it, so each scroll is measured from the swipe's start instead of adding
     * up.
     */
    private int oldVolume = -1;
    private AudioManager audioManager;

    private void slideVolume(float x) {
        TaggedLog.debugDefault("volume" + x);

        // Truncates toward zero: with maxVolume 15 and fraction 0.25 the delta is 3, and a swipe
        // shorter than 1/15 of the height changes nothing.
        int volumeDelta = (int) (maxVolume * x);
        if (oldVolume == -1) {
            oldVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            if (oldVolume < 0)
                oldVolume = 0;
        }
        // adjust
        int volume = volumeDelta + oldVolume;
        volume = Math.min(volume, maxVolume);
        volume = Math.max(volume, 0);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
        volumeProgress.setProgress(volume);
    }

    /**
     * Only logs the fraction; the screen brightness is not changed.
     */
    private void slideBrightness(float x) {
        TaggedLog.debugDefault("onBrightnessSlide : " + x);
    }

    private void resetSlideState() {
        oldVolume = -1;
        oldBrightness = -1;
    }
}
