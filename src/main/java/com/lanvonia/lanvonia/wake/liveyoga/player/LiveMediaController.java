/*
 * Provides the on-screen playback controls for a live video player: a play/pause button, a 0–1000
 * seek bar with time labels, volume buttons and bar, loading and completion panels, and touch
 * gestures for tap, double tap, horizontal seek and vertical volume. It works either as a view
 * declared in XML, where showing and hiding toggle the main layout, or as a view built in code,
 * where it is inflated into a PopupWindow once setAnchorView is called. The player is supplied
 * through setMediaPlayer, and show/hide drive a weakly held Handler that refreshes progress on
 * second boundaries and auto-hides after a timeout. Button taps and play/pause changes are
 * reported to an OnWakeViewClickListener.
 */
package com.lanvonia.lanvonia.wake.liveyoga.player;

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
import android.view.ViewGroup;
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

public class LiveMediaController extends FrameLayout implements IMediaController {

    private static final String LOG_TAG = "MediaController";

    /**
     * 不定
     */
    public static final int SCROLL_NONE = -1;
    /**
     * 音量
     */
    public static final int SCROLL_VOLUME = 1;
    /**
     * 屏幕亮度，暂未实现
     */
    public static final int SCROLL_BRIGHTNESS = 2;
    /**
     * 快进快退
     */
    public static final int SCROLL_SEEK = 3;

    /**
     * 滑动事件的最小辨识宽度(px)
     */
    private int touchSlop;

    public static final String SEEK_TEXT_FORMAT = "%s %s / %s";

    /**
     * Auto-hide delay in ms passed to show(int) by most callers; setAnchorView(null) sets it to 0,
     * which show treats as never scheduling a hide.
     */
    private int timeoutMs = 3000;
    private static final int SEEK_DELAY_MS = 200;
    private static final int MSG_HIDE = 1;
    private static final int MSG_PROGRESS = 2;

    private View rootView;
    private Context appContext;
    private PopupWindow popupWindow;
    private View anchorView;
    /**
     * True between a completed show and the next hide; the progress loop stops rescheduling when
     * it is false.
     */
    private boolean showing;
    private boolean dragging;
    private boolean instantSeeking = false;
    /**
     * True only for the XML constructor; selects between toggling mainLayout visibility and
     * showing or dismissing the PopupWindow.
     */
    private boolean attached = false;
    private int animationStyle;
    private AudioManager audioManager;
    /**
     * Duration cached by the last updateProgress call and used to map seek bar progress back to
     * ms; it stays 0 until the first progress update, so a drag before that maps to position 0.
     */
    private long duration;
    private int maxVolume;

    private IMediaController.MediaPlayerControl player;

    private ImageView pauseButton;

    private SeekBar seekBar;
    private TextView totalTimeText;
    private TextView currentTimeText;
    private ProgressBar centerLoadingBar;

    private View mainLayout;
    private View loadingLayout;
    private View completeLayout;

    private ImageView mainCloseButton;
    private ImageView mainToggleButton;

    private ImageView completeCloseButton;
    private ImageView completeToggleButton;

    private RadioGroup videoTypeGroup;

    private TextView restartText;
    private TextView buyVipText;
    private ImageView buyVipButton;

    private TextView currentActionText;

    private ProgressBar volumeBar;
    private ImageView volumeUpButton;
    private ImageView volumeDownButton;

    /**
     * When true the seek bar is disabled at binding time and setEnabled never re-enables it.
     */
    private boolean seekLocked = false;

    // For seekTo when user drag seekbar
    private Runnable rewindRunnable;
    private OnShownListener shownListener;
    private OnHiddenListener hiddenListener;
    private OnWakeViewClickListener wakeViewListener;
    private RadioGroup.OnCheckedChangeListener videoTypeListener;

    /**
     * Queued MSG_HIDE and MSG_PROGRESS messages all go through this handler, so removeMessages on
     * it cancels pending hides and progress ticks.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new ControllerHandler(this);

    /**
     * 滑动配置
     */
    private GestureDetector gestureDetector;
    /**
     * 上一次滑动的音量
     */
    private int startVolume = -1;
    /**
     * 上一次滑动的屏幕亮度
     */
    private float startBrightness = -1f;
    /**
     * 滑动模式
     */
    private int scrollMode = SCROLL_NONE;
    /**
     * 快进快退目标
     */
    private int seekTarget = -1;
    /**
     * 快进快退预期距离(px)
     */
    private int seekDistance = -1;

    private TextView fastForwardText;

    /**
     * Delegates to the single-argument constructor first, so the popup already exists; seekLocked
     * only takes effect when views are bound later in setAnchorView.
     */
    public LiveMediaController(Context context, boolean locked) {
        this(context);
        seekLocked = locked;
    }

    public LiveMediaController(Context context) {
        super(context);
        // attached is always false here, so the code-built path always gets a popup; the layout
        // itself is not inflated until setAnchorView.
        if (!attached && initialize(context)) {
            createPopupWindow();
        }
    }

    /**
     * 通过 XML 初始化，这里就不创建 popup 了
     */
    public LiveMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        // In the XML path the controller is its own root, so the layout is inflated into this view
        // and bound in onFinishInflate rather than in a popup.
        rootView = this;
        attached = true;
        initialize(context);
        inflateLayout();
    }

    /**
     * Caches the music stream's maximum volume, used as the upper clamp for every volume change
     * and as the volume bar's max, and builds the gesture detector fed by the root view's touch
     * listener.
     */
    private boolean initialize(Context context) {

        appContext = context.getApplicationContext();

        audioManager = (AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE);
        /* 获取系统最大音量 */
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

        gestureDetector = new GestureDetector(appContext, new ScrollGestureListener());

        touchSlop = ViewConfiguration.get(appContext).getScaledTouchSlop();

        return true;
    }

    @Override
    public void onFinishInflate() {
        // rootView is set only by the XML constructor, so only that path binds views here; the
        // code-built path binds them in setAnchorView.
        if(rootView!=null){
            bindViews(rootView);
        }
        super.onFinishInflate();
    }

    /**
     * The popup is non-focusable and has no background; its content and size are set later in
     * setAnchorView, so show must not run before that.
     */
    private void createPopupWindow() {
        popupWindow = new PopupWindow(appContext);
        popupWindow.setFocusable(false);
        popupWindow.setBackgroundDrawable(null);
        popupWindow.setOutsideTouchable(true);
        animationStyle = android.R.style.Animation;
    }

    /**
     * Passing this as parent attaches the inflated layout to the controller, so the returned view
     * is the controller itself.
     */
    protected View inflateLayout() {
        LayoutInflater inflater = (LayoutInflater) appContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View root = inflater.inflate(R.layout.view_live_preview_media_controller, this);
        return root;
    }

    /**
     * Looks up every child view and wires listeners; it can run more than once (onFinishInflate
     * and setAnchorView), each time replacing the listeners. Only the pause button and seek bar
     * are null-checked, so the rest of the layout ids must exist.
     */
    private void bindViews(View root) {
        pauseButton = (ImageView) root.findViewById(R.id.image_pause_play);
        if (pauseButton != null) {
            pauseButton.requestFocus();
            pauseButton.setOnClickListener(pauseClickListener);
        }

        seekBar = (SeekBar) root.findViewById(R.id.seekbar_video);
        if (seekBar != null) {
            seekBar.setOnSeekBarChangeListener(seekListener);
            seekBar.setThumbOffset(1);
            // Progress is kept in thousandths of the duration; updateProgress and the seek
            // listener both scale by 1000 against this max.
            seekBar.setMax(1000);
            seekBar.setEnabled(!seekLocked);
            seekBar.getThumb().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        }
        totalTimeText = (TextView) root.findViewById(R.id.text_total_time);
        currentTimeText = (TextView) root.findViewById(R.id.text_current_time);

        mainLayout = root.findViewById(R.id.layout_main);
        loadingLayout = root.findViewById(R.id.layout_loading);
        completeLayout = root.findViewById(R.id.layout_complete);
        mainCloseButton = (ImageView) root.findViewById(R.id.image_main_close);
        mainToggleButton = (ImageView) root.findViewById(R.id.image_main_toggle);
        completeCloseButton = (ImageView) root.findViewById(R.id.image_complete_close);
        completeToggleButton = (ImageView) root.findViewById(R.id.image_complete_toggle);

        restartText = (TextView) root.findViewById(R.id.text_restart);
        buyVipText = (TextView) root.findViewById(R.id.text_buy_vip);
        currentActionText = (TextView) root.findViewById(R.id.text_current_action);
        volumeBar = (ProgressBar) root.findViewById(R.id.progressbar_volume);
        // The bar shares the system range, so slideVolume and changeVolume can write stream
        // indices to it directly.
        volumeBar.setMax(maxVolume);
        volumeBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        volumeUpButton = (ImageView) root.findViewById(R.id.image_volume_up);
        volumeDownButton = (ImageView) root.findViewById(R.id.image_volume_down);

        fastForwardText = (TextView) findViewById(R.id.video_fast_forward_or_backward_text);
        fastForwardText.setVisibility(GONE);

        buyVipButton = (ImageView) root.findViewById(R.id.image_buy_vip);
        buyVipButton.setOnClickListener(buttonClickListener);

        mainCloseButton.setOnClickListener(buttonClickListener);
        mainToggleButton.setOnClickListener(buttonClickListener);
        completeCloseButton.setOnClickListener(buttonClickListener);
        completeToggleButton.setOnClickListener(buttonClickListener);
        restartText.setOnClickListener(buttonClickListener);
        buyVipText.setOnClickListener(buttonClickListener);
        volumeDownButton.setOnClickListener(buttonClickListener);
        volumeUpButton.setOnClickListener(buttonClickListener);
        centerLoadingBar = (ProgressBar) root.findViewById(R.id.progress_center_loading);
        // The gesture detector sees the event first; if it does not consume it, an up or cancel
        // ends the gesture and commits any pending seek. Returning true in every case keeps the
        // full touch stream coming to this listener.
        rootView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (gestureDetector.onTouchEvent(event))
                    return true;
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        resetScrollState();
                        break;
                    default:
                        break;
                }
                return true;
            }
        });

        videoTypeGroup = (RadioGroup) root.findViewById(R.id.radio_group_video_type);
        // The listener is applied only if it was set before binding; setting it after the last
        // bindViews call has no effect on the group.
        if (videoTypeListener != null) {
            videoTypeGroup.setOnCheckedChangeListener(videoTypeListener);
        }
    }

    public void setCurrentActionText(String text) {
        currentActionText.setText(text);
    }

    public void setOnWakeViewClickListener(OnWakeViewClickListener listener) {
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

    public void showCompleteView() {
        loadingLayout.setVisibility(GONE);
        completeLayout.setVisibility(VISIBLE);
        pauseButton.setVisibility(GONE);
    }

    public void hideCompleteView() {
        completeLayout.setVisibility(GONE);
        pauseButton.setVisibility(VISIBLE);
    }

    public void showLoadingView() {
        loadingLayout.setVisibility(VISIBLE);
        pauseButton.setVisibility(GONE);
    }

    public void hideLoadingView() {
        loadingLayout.setVisibility(GONE);
        pauseButton.setVisibility(VISIBLE);
    }

    public void hideCloseButtons() {
        mainCloseButton.setVisibility(INVISIBLE);
        completeCloseButton.setVisibility(INVISIBLE);
    }

    public void hideToggleButtons() {
        mainToggleButton.setVisibility(GONE);
        completeToggleButton.setVisibility(GONE);
    }

    public void showBuyVipButton() {
        buyVipButton.setVisibility(VISIBLE);
    }

    public void hideBuyVipButton() {
        buyVipButton.setVisibility(GONE);
    }

    public void setVolume(int volume) {
        if (volumeBar != null) {
            volumeBar.setProgress(volume);
        }
    }

    /**
     * Adds a step to the current music stream volume and clamps to 0..maxVolume; with max 15 and
     * current 15, +1 stays 15 and -1 gives 14.
     */
    public void changeVolume(int change) {
        int current = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        current += change;
        current = Math.max(Math.min(current, maxVolume), 0);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, current, 0);
        volumeBar.setProgress(current);
    }

    public void setInstantSeeking(boolean seeking) {
        instantSeeking = seeking;
    }

    /**
     * Only ever disables the pause button when the player cannot pause; it never re-enables it. An
     * IncompatibleClassChangeError from the player call is swallowed and leaves the button
     * unchanged.
     */
    private void updatePauseEnabled() {
        try {
            if (pauseButton != null && !player.canPause()) {
                pauseButton.setEnabled(false);
            }
        } catch (IncompatibleClassChangeError unused) {
        }
    }

    public void setAnimationStyle(int animationStyle) {
        this.animationStyle = animationStyle;
    }

    public void setOnShownListener(OnShownListener listener) {
        shownListener = listener;
    }

    public void setOnHiddenListener(OnHiddenListener listener) {
        hiddenListener = listener;
    }

    /**
     * Returns 0 without touching the UI while dragging so the user's thumb is not overwritten. For
     * example, position 90,000 ms of a 360,000 ms duration sets progress 1000*90000/360000 = 250.
     */
    private long updateProgress() {
        if (player == null || dragging) {
            return 0;
        }

        long position = player.getCurrentPosition();
        long duration = player.getDuration();
        if (seekBar != null) {
            if (duration > 0) {
                // use long to avoid overflow
                long pos = 1000L * position / duration;
                seekBar.setProgress((int) pos);
            }
        }
        this.duration = duration;
        if (totalTimeText != null) {
            totalTimeText.setText(formatTime(this.duration));
        }
        if (currentTimeText != null) {
            // The displayed current time is capped at the duration, but the uncapped position is
            // still returned to the handler.
            if (position > duration) {
                position = duration;
            }
            currentTimeText.setText(formatTime(position));
        }
        return position;
    }


    /**
     * Splits ms into fields by integer division: 3,725,000 ms is 3725 s, giving 01:02:05; under an
     * hour it prints only mm:ss, so 65,000 ms gives 01:05. Locale.US keeps digits ASCII.
     */
    private static String formatTime(long timeMs) {
        long totalSeconds = timeMs / 1000;
        int seconds = (int) totalSeconds % 60;
        int minutes = (int) totalSeconds / 60 % 60;
        int hours = (int) totalSeconds / 3600;
        if (hours > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }

    @Override
    public boolean onTrackballEvent(MotionEvent ev) {
        show(timeoutMs);
        return false;
    }

    /**
     * Play/pause keys toggle only on the first down event (repeat count 0) but show the controls
     * on both down and up. Stop pauses without showing, back and menu hide and are consumed, and
     * any other key shows the controls before normal dispatch.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        if (event.getRepeatCount() == 0 && (keyCode == KeyEvent.KEYCODE_HEADSETHOOK ||
                keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE ||
                keyCode == KeyEvent.KEYCODE_SPACE)) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) togglePlayPause();
            show(timeoutMs);
            if (pauseButton != null) {
                pauseButton.requestFocus();
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_STOP) {
            if (player != null && player.isPlaying()) {
                player.pause();
                updatePlayIcon();
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK ||
                keyCode == KeyEvent.KEYCODE_MENU) {
            hide();
            return true;
        } else {
            show(timeoutMs);
            return super.dispatchKeyEvent(event);
        }
    }

    private void updatePlayIcon() {
        if (rootView == null || pauseButton == null || player == null) {
            return;
        }
        if (player.isPlaying()) {
            pauseButton.setImageResource(R.mipmap.btn_pause);
        } else {
            pauseButton.setImageResource(R.mipmap.btn_start);
        }
    }

    public void togglePlayPause() {
        if (player == null) {
            return;
        }

        if (player.isPlaying()) {
            pausePlayback();
        } else {
            startPlayback();
        }
        updatePlayIcon();
    }

    public void pausePlayback() {
        player.pause();
        if (wakeViewListener != null) {
            wakeViewListener.onPaused();
        }
    }

    public void startPlayback() {
        player.start();
        if (wakeViewListener != null) {
            wakeViewListener.onPlayed();
        }
    }

    /**
     * In the code-built path each call discards the current children, reinflates the layout, sets
     * it as popup content at full width and wrapped height, and then rebinds all views; it must
     * run before show for the popup to have content.
     */
    @Override
    public void setAnchorView(View view) {
        anchorView = view;
        if (anchorView == null) {
            // timeoutMs is per instance, so a null anchor turns off auto-hide for this instance
            // only.
            timeoutMs = 0;
        }

        if (!attached) {
            removeAllViews();
            rootView = inflateLayout();
            popupWindow.setContentView(rootView);
            popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        bindViews(rootView);
    }

    @Override
    public void setMediaPlayer(IMediaController.MediaPlayerControl player) {
        this.player = player;
        updatePlayIcon();
    }


    @Override
    public void show() {
        if (player == null) {
            return;
        }
        show(timeoutMs);
    }


    /**
     * Setup runs only on the hidden-to-shown transition; on every call it refreshes the play icon,
     * kicks a progress tick, and with a nonzero timeout replaces any pending hide with a new one,
     * so repeated calls extend visibility.
     */
    @Override
    public void show(int timeout) {
        if (!showing) {

            if (anchorView != null && anchorView.getWindowToken() != null) {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                    anchorView.setSystemUiVisibility(View.STATUS_BAR_VISIBLE);
                }
            }

            if (pauseButton != null) {
                pauseButton.requestFocus();
            }

            updatePauseEnabled();

            if (attached) {
                mainLayout.setVisibility(View.VISIBLE);
            } else {
                int[] anchorPos = new int[2];
                Rect anchorRect = null;
                if (anchorView != null) {
                    anchorView.getLocationOnScreen(anchorPos);
                    anchorRect = new Rect(anchorPos[0], anchorPos[1],
                            anchorPos[0] + anchorView.getWidth(), anchorPos[1] + anchorView.getHeight());
                    popupWindow.setAnimationStyle(animationStyle);
                    // Popup is placed at the bottom of the anchor's window, shifted horizontally
                    // to the anchor's left screen edge.
                    popupWindow.showAtLocation(anchorView, Gravity.BOTTOM, anchorRect.left, 0);
                } else {
                    // With no anchor the coordinates stay 0,0, so the popup is shown relative to
                    // the controller itself at x offset 0.
                    anchorRect = new Rect(anchorPos[0], anchorPos[1],
                            anchorPos[0] + rootView.getWidth(), anchorPos[1] + rootView.getHeight());
                    popupWindow.setAnimationStyle(animationStyle);
                    popupWindow.showAtLocation(rootView, Gravity.BOTTOM, anchorRect.left, 0);
                }
            }

            showing = true;
            if (shownListener != null) {
                shownListener.onShown();
            }
        }

        updatePlayIcon();

        handler.sendEmptyMessage(MSG_PROGRESS);

        if (timeout != 0) {
            handler.removeMessages(MSG_HIDE);
            handler.sendMessageDelayed(handler.obtainMessage(MSG_HIDE), timeout);
        }
    }

    @Override
    public boolean isShowing() {
        return showing;
    }


    /**
     * Stops the progress loop before hiding; if the popup dismissal throws
     * IllegalArgumentException the controller is still marked hidden and the hidden listener still
     * fires.
     */
    @Override
    public void hide() {
        if (showing) {

            if (anchorView != null && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            }

            try {
                handler.removeMessages(MSG_PROGRESS);
                if (attached) {
                    mainLayout.setVisibility(View.GONE);
                } else {
                    popupWindow.dismiss();
                }
            } catch (IllegalArgumentException ex) {
                Log.d(LOG_TAG, "MediaController already removed");
            }

            showing = false;
            if (hiddenListener != null) {
                hiddenListener.onHidden();
            }
        }
    }

    /**
     * Pause button and seek bar follow the enabled flag, except a locked seek bar stays disabled;
     * updatePauseEnabled then disables the pause button again if the player cannot pause.
     */
    @Override
    public void setEnabled(boolean enabled) {
        if (pauseButton != null) {
            pauseButton.setEnabled(enabled);
        }

        if (seekBar != null && !seekLocked) {
            seekBar.setEnabled(enabled);
        }

        updatePauseEnabled();

        super.setEnabled(enabled);
    }

    public interface OnShownListener {
        void onShown();
    }

    public interface OnHiddenListener {
        void onHidden();
    }

    public interface OnWakeViewClickListener {

        void onBuyVipClicked(View view);

        void onToggleClicked(View view);

        void onCloseClicked(View view);

        void onRestartClicked(View view);

        void onPlayed();

        void onPaused();
    }

    /**
     * Holds the controller weakly so queued messages do not keep it alive; if it has been
     * collected, messages are dropped.
     */
    private static class ControllerHandler extends Handler {

        WeakReference<LiveMediaController> controller;

        public ControllerHandler(LiveMediaController controller) {
            this.controller = new WeakReference<>(controller);
        }

        @Override
        public void handleMessage(Message msg) {
            LiveMediaController controllerInstance = controller.get();
            if (controllerInstance == null) {
                return;
            }
            switch (msg.what) {
                case MSG_HIDE:
                    controllerInstance.hide();
                    break;
                case MSG_PROGRESS:
                    long pos = controllerInstance.updateProgress();
                    if (!controllerInstance.dragging && controllerInstance.showing) {
                        msg = obtainMessage(MSG_PROGRESS);
                        // Schedules the next tick at the next whole second of playback: at
                        // position 12,340 ms the delay is 1000 - 340 = 660 ms. The loop stops
                        // while dragging or hidden.
                        sendMessageDelayed(msg, 1000 - (pos % 1000));
                        controllerInstance.updatePlayIcon();
                    }
                    break;
            }
        }
    }

    private SeekBar.OnSeekBarChangeListener seekListener = new SeekBar.OnSeekBarChangeListener() {

        // Showing with a one-hour timeout keeps the controls up for the whole drag, and progress
        // ticks are stopped so they do not move the thumb; instant seeking mutes the music stream
        // during the drag.
        public void onStartTrackingTouch(SeekBar bar) {
            dragging = true;
            show(3600000);
            handler.removeMessages(MSG_PROGRESS);
            if (instantSeeking) {
                audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);
            }
        }

        // Only user drags are handled, since updateProgress also calls setProgress. With duration
        // 360,000 ms, progress 500 maps to 180,000 ms. In instant mode each change cancels the
        // previous pending seek and posts a new one 200 ms later, so only a position held for 200
        // ms is sought.
        public void onProgressChanged(SeekBar bar, int progress, boolean fromuser) {
            if (!fromuser) {
                return;
            }

            long newposition = (duration * progress) / 1000L;
            String time = formatTime(newposition);
            if (instantSeeking) {
                handler.removeCallbacks(rewindRunnable);
                rewindRunnable = new Runnable() {
                    @Override
                    public void run() {
                        player.seekTo(newposition);
                    }
                };
                handler.postDelayed(rewindRunnable, SEEK_DELAY_MS);
            }

            if (currentTimeText != null) {
                currentTimeText.setText(time);
            }
        }

        // Without instant seeking the single seek happens here on release. The stream is unmuted
        // whether or not it was muted, and the progress loop restarts after one second so the
        // player has time to move.
        public void onStopTrackingTouch(SeekBar bar) {
            if (!instantSeeking) {
                player.seekTo((duration * bar.getProgress()) / 1000L);
            }

            show(timeoutMs);
            handler.removeMessages(MSG_PROGRESS);
            audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
            dragging = false;
            handler.sendEmptyMessageDelayed(MSG_PROGRESS, 1000);
        }
    };

    private OnClickListener pauseClickListener = new OnClickListener() {
        public void onClick(View v) {
            togglePlayPause();
            show(timeoutMs);
        }
    };

    /**
     * Steps back 5,000 ms from the current position and steps forward 15,000 ms in the listener
     * below, without clamping; the seek bar and labels are refreshed at once, then the controls
     * are shown again.
     */
    private OnClickListener rewindClickListener = new OnClickListener() {
        public void onClick(View v) {

            int pos = (int) player.getCurrentPosition();
            pos -= 5000;
            player.seekTo(pos);
            updateProgress();
            show(timeoutMs);
        }
    };

    private OnClickListener forwardClickListener = new OnClickListener() {
        public void onClick(View v) {
            int pos = (int) player.getCurrentPosition();
            pos += 15000;
            player.seekTo(pos);
            updateProgress();
            show(timeoutMs);
        }
    };

    /**
     * Every button is ignored when no wake-view listener is set, including the volume buttons,
     * which otherwise change volume locally; both buy-VIP views report the same callback.
     */
    private OnClickListener buttonClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (wakeViewListener == null) {
                return;
            }
            switch (v.getId()) {
                case R.id.image_volume_down:
                    changeVolume(-1);
                    break;
                case R.id.image_volume_up:
                    changeVolume(1);
                    break;
                case R.id.image_buy_vip:
                    wakeViewListener.onBuyVipClicked(v);
                    break;
                case R.id.image_main_toggle:
                case R.id.image_complete_toggle:
                    wakeViewListener.onToggleClicked(v);
                    break;
                case R.id.image_main_close:
                case R.id.image_complete_close:
                    wakeViewListener.onCloseClicked(v);
                    break;
                case R.id.text_restart:
                    wakeViewListener.onRestartClicked(v);
                    break;
                case R.id.text_buy_vip:
                    wakeViewListener.onBuyVipClicked(v);
                    break;
            }
        }
    };

    /**
     * 滑动事件的封装，采用了内部类方式
     */
    private class ScrollGestureListener extends GestureDetector.SimpleOnGestureListener {

        /*
         * 滑动，类似于ACTION_MOVE事件的封装
         * e1 第一次按的位置
         * e2 新的移动位置，是实时变化的
         * distanceX|distanceY 自从上一个 onScroll 事件到新坐标的距离
         */
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2,
                                float distanceX, float distanceY) {
            //检测到纵向、水平的优先级冲突
            if (scrollMode == SCROLL_NONE) {
                // The mode is fixed by the first scroll event of a gesture and kept until
                // resetScrollState. A mostly horizontal first move selects seeking; a vertical one
                // starting in the left third (under 360 px on a 1080 px wide display) selects
                // volume and shows the controls, otherwise brightness.
                if (Math.abs(distanceX) > Math.abs(distanceY)) {
                    scrollMode = SCROLL_SEEK;
                } else {
                    float currentX = e1.getX();
                    if (currentX < DisplayUtil.getDisplayMetrics2(getContext()).widthPixels / 3.0) {
                        //屏幕宽度/3,当前点阈值,确定是left区域
                        show();
                        //调节音量
                        scrollMode = SCROLL_VOLUME;
                    } else {
                        //调节屏幕亮度
                        scrollMode = SCROLL_BRIGHTNESS;
                    }
                }
            }
            // Each later scroll event is routed by the chosen mode, not by its own direction.
            return handleScroll(e1, e2, distanceX, distanceY);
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
        public boolean onDoubleTap(MotionEvent e) {
            togglePlayPause();
            return true;
        }
    }

    /**
     * 处理滑动
     *
     * @param e1        事件1
     * @param e2        事件2
     * @param distanceX
     * @param distanceY
     */
    private boolean handleScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // Volume and brightness use the total vertical travel from the gesture's first touch as a
        // fraction of display height, positive for an upward drag; the per-event distances are
        // used only in seek mode.
        if (scrollMode == SCROLL_NONE) {
            return false;
        }

        if (scrollMode == SCROLL_SEEK) {
            return seekByScroll(e1, e2, distanceX, distanceY);
        }

        float oldX = e1.getX();
        float oldY = e1.getRawY(); //获得首次触摸时的坐标
        int y = (int) e2.getRawY();  //获取移动后的坐标
        DisplayMetrics disp = DisplayUtil.getDisplayMetrics2(getContext());
        int windowWidth = disp.widthPixels;
        int windowHeight = disp.heightPixels;
        if (scrollMode == SCROLL_VOLUME)
            slideVolume((oldY - y) / windowHeight);
        else
            slideBrightness((oldY - y) / windowHeight);

        return true;
    }

    /**
     * 滑动时计算快进快退的目标位置并显示提示
     */
    private boolean seekByScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // Only acts while playing; otherwise it returns false and the seek target stays unset.
        // distanceX is previous minus current x, so a rightward drag makes seekDistance negative
        // and the sign flip makes the offset positive. With duration 600,000 ms, a view 1080 px
        // wide and a net rightward drag near 108 px, the ratio is about -0.1 and about 60,000 ms
        // is added to the current position, clamped to 0..duration.
        if ((player != null && player.isPlaying())) {//只有正在播放的时候才生效
            seekDistance += distanceX;
            float deltaTime2 = (float) seekDistance / getMeasuredWidth();

            int duration = (int) player.getDuration();
            int currentPosition = (int) player.getCurrentPosition();

            int deltaTime = (int) (duration * deltaTime2 * -1);
            seekTarget = currentPosition + deltaTime;
            if (seekTarget < 0) seekTarget = 0;
            else if (seekTarget > duration) seekTarget = duration;
            fastForwardText.setVisibility(VISIBLE);
            // The forward or rewind label is picked by the sign of the offset, and the hint shows
            // the clamped target.
            if (deltaTime > 0) {
                fastForwardText.setText(formatForwardText(seekTarget, duration));
            } else {
                fastForwardText.setText(formatRewindText(seekTarget, duration));
            }
            return true;
        }
        return false;
    }

    private String formatForwardText(long timeMs, long duration) {
        return String.format(SEEK_TEXT_FORMAT, "> >", formatTime(timeMs), formatTime(duration));
    }

    private String formatRewindText(long timeMs, long duration) {
        return String.format(SEEK_TEXT_FORMAT, "< <", formatTime(timeMs), formatTime(duration));
    }

    /**
     * 滑动改变声音大小
     *
     * @param percent
     */
    private void slideVolume(final float percent) {
        // The start volume is read only on the first call of a gesture, so each event is relative
        // to the volume at gesture start. With max 15, start 5 and a 40% upward drag, 0.4*15 = 6
        // gives index 11, clamped to 0..15.
        TaggedLog.debugDefault("volume" + percent);
        if (startVolume == -1) {
            startVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            if (startVolume < 0)
                startVolume = 0;
        }
        int index = (int) (percent * maxVolume) + startVolume;
        index = Math.max(Math.min(index, maxVolume), 0);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, index, 0);
        volumeBar.setProgress(index);
    }

    /**
     * 滑动改变亮度
     */
    private void slideBrightness(final float percent) {
        // Only logs the fraction; no brightness is changed.
        TaggedLog.debugDefault("onBrightnessSlide : " + percent);
    }

    /**
     * 手势结束时重置滑动状态，快进快退时跳转到目标位置
     */
    private void resetScrollState() {
        // Runs on every up or cancel; a seek is issued only when a seek gesture set a target, and
        // resetting seekTarget and seekDistance keeps the next gesture from reusing them. All mode
        // and start values return to their unset sentinels.
        if (scrollMode == SCROLL_SEEK && seekTarget != -1) {
            player.seekTo(seekTarget);
            seekTarget = -1;
            seekDistance = -1;
        }
        scrollMode = SCROLL_NONE;
        startVolume = -1;
        startBrightness = -1f;
        fastForwardText.setVisibility(GONE);
    }
}
