/*
 * Drives an on-video control overlay for a player reached through
 * IMediaController.MediaPlayerControl: a play/pause button, a seek bar measured in thousandths of
 * the duration, elapsed and total time, volume buttons and bar, and loading, playing and complete
 * panels. It runs in one of two modes, fixed by the constructor used. Laid out from XML, it
 * inflates into itself and shows or hides its main panel. Built in code, it waits for
 * setAnchorView to inflate the layout into a PopupWindow shown at the bottom of the anchor. show
 * and hide set the showing flag and feed ProgressHandler, which redraws progress while shown and
 * hides the controls after a timeout. Touches go through a GestureDetector whose scrolls lock into
 * seek, volume or brightness mode until endGesture applies any pending seek and clears that state.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.pili.pldroid.player.IMediaController;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.utils.Logger;
import com.lanvonia.lanvonia.utils.ScreenUtils;

import java.lang.ref.WeakReference;
import java.util.Locale;

/**
 * The viewInflated flag selects the mode: true means the panels live inside this view, false means
 * they live in popupWindow. Most public setters touch bound views without null checks, so they
 * need bindViews to have run first.
 */
public class LivePreviewMediaController extends FrameLayout implements IMediaController {

    /**
     * Message codes handled by ProgressHandler; both are sent through messageHandler.
     */
    private static final int FADE_OUT = 1;
    private static final int SHOW_PROGRESS = 2;
    /**
     * Milliseconds before show(defaultTimeout) schedules FADE_OUT; 0 means the controller stays up
     * until hide() is called.
     */
    private int defaultTimeout = 3000;

    private View rootView;
    private View anchorView;
    private View mainLayout, completeLayout, loadingLayout;
    private ImageView pausePlayButton, buyVipImage, mainCloseButton, mainToggleButton, completeCloseButton, completeToggleButton;
    private ImageView volumeUpButton, volumeDownButton;
    private SeekBar seekBar;
    private ProgressBar volumeBar;
    private RadioGroup videoTypeGroup;
    private TextView currentTimeText, totalTimeText, restartText, buyVipText, currentActionText;

    private IMediaController.MediaPlayerControl mediaPlayer;
    private Context appContext;
    private WKControlListener controlListener;
    private RadioGroup.OnCheckedChangeListener videoTypeListener;

    // The popup window animation style.
    private int animationStyle;
    private PopupWindow popupWindow;

    // The text view used as a gesture tip widget.
    private TextView gestureTipText;

    private boolean instantSeeking = false;
    private boolean showing;
    /**
     * Set only by the XML constructor; the code constructor leaves it false and so takes the popup
     * path in show, hide and setAnchorView.
     */
    private boolean viewInflated = false;
    /**
     * Duration cached by updateProgress and used by the seek bar listener to turn thousandths back
     * into milliseconds; it stays 0 until the first progress update, so an earlier drag maps to
     * position 0.
     */
    private long duration;
    /**
     * When true, the seek bar is disabled at bind time and setEnabled never re-enables it.
     */
    private boolean seekLocked = false;
    /**
     * True while the user drags the seek bar; updateProgress then returns 0 without touching the
     * views, and the progress loop stops rescheduling itself.
     */
    private boolean seeking;

    // Listeners to be called when the media controller is shown or hidden.
    private ShownListener shownListener;
    private HiddenListener hiddenListener;

    private int touchSlop;
    private AudioManager audioManager;
    private GestureDetector gestureDetector;

    /**
     * Code path: viewInflated is still false here and init returns true, so a popup window is
     * always created; the layout itself is inflated later in setAnchorView.
     */
    public LivePreviewMediaController(Context context) {
        super(context);

        if (!viewInflated) {

            if (init(context)) {
                createPopupWindow();
            }

        }
    }

    /**
     * XML path: rootView is this view and the layout is inflated straight into it, so the panels
     * are shown and hidden by visibility rather than by a popup.
     */
    public LivePreviewMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);

        rootView = this;
        viewInflated = true;
        init(context);
        inflateView();
    }

    /**
     * seekLocked is assigned after this(context) returns, but views are only bound later in
     * setAnchorView, so bindViews still sees the value when it enables the seek bar.
     */
    public LivePreviewMediaController(Context context, boolean seekLocked) {
        this(context);
        this.seekLocked = seekLocked;
    }


    /**
     * Caches the application context, the audio service and its music-stream maximum, the gesture
     * detector and the touch slop; bindViews needs audioManager and maxVolume, so this must run
     * before any binding.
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
     * Binds the child views once inflation finishes, but only when rootView has already been set;
     * the code constructor leaves it null, so binding there waits for setAnchorView.
     */
    @Override
    public void onFinishInflate() {
        if (rootView != null) {
            bindViews(rootView);
        }
        super.onFinishInflate();
    }

    /**
     * The popup does not take focus and is dismissed by outside touches; the default animation can
     * be replaced through setAnimationStyle before show.
     */
    private void createPopupWindow() {
        popupWindow = new PopupWindow(appContext);
        popupWindow.setFocusable(false);
        popupWindow.setBackgroundDrawable(null);
        popupWindow.setOutsideTouchable(true);
        animationStyle = android.R.style.Animation;
    }

    /**
     * Inflating with this view as parent and attachToRoot set returns the parent, so the result
     * assigned to rootView is this controller in both modes.
     */
    protected View inflateView() {
        return ((LayoutInflater) appContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_live_preview_media_controller, this);

    }

    /**
     * Shared handler for the close, toggle, volume, restart and buy-VIP views; with no
     * WKControlListener set it returns early, so even the volume buttons do nothing until a
     * listener is registered.
     */
    private OnClickListener controlClickListener = new OnClickListener() {

        @Override
        @Instrumented
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            VdsAgent.onClick(this, v);

            if (controlListener == null) {
                NBSEventTraceEngine.onClickEventExit();
                return;
            }

            switch (v.getId()) {
                case R.id.image_main_close:
                case R.id.image_complete_close:
                    controlListener.onClose(v);
                    break;

                case R.id.image_main_toggle:
                case R.id.image_complete_toggle:
                    controlListener.onToggle(v);
                    break;
                case R.id.image_volume_up:
                    adjustVolume(1);
                    break;
                case R.id.image_volume_down:
                    adjustVolume(-1);
                    break;
                case R.id.text_restart:
                    controlListener.onRestart(v);
                    break;
                case R.id.text_buy_vip:
                    controlListener.onBuyVip(v);
                    break;
                case R.id.image_buy_vip:
                    controlListener.onBuyVip(v);
                    break;
            }
            NBSEventTraceEngine.onClickEventExit();
        }

    };

    /**
     * Created in a field initializer, so it uses the looper of the thread that constructs the
     * controller; every show, hide and seek-bar step posts through it.
     */
    @SuppressLint("HandlerLeak")
    private Handler messageHandler = new ProgressHandler(this);

    // Hides the controller and refreshes the progress; holds the controller weakly.
    private static class ProgressHandler extends Handler {
        WeakReference<LivePreviewMediaController> controllerRef;

        public ProgressHandler(LivePreviewMediaController controller) {
            controllerRef = new WeakReference<>(controller);
        }

        @Override
        public void handleMessage(Message msg) {
            LivePreviewMediaController controller = controllerRef.get();
            if (controller == null) {
                return;
            }
            long pos;
            switch (msg.what) {
                case FADE_OUT:
                    controller.hide();
                    break;

                case SHOW_PROGRESS:
                    pos = controller.updateProgress();
                    // The loop continues only while shown and not dragging; hide removes pending
                    // SHOW_PROGRESS messages and the drag start removes them too, which ends the
                    // loop.
                    if (!controller.seeking && controller.showing) {
                        msg = obtainMessage(SHOW_PROGRESS);
                        // Aligns the next refresh to the next whole second of playback: at
                        // position 12340 ms the delay is 1000 - 340 = 660 ms.
                        sendMessageDelayed(msg, 1000 - (pos % 1000));
                        controller.updatePlayPauseImage();
                    }
                    break;
            }
        }
    }

    /**
     * Looks up every control in root and attaches listeners; apart from the pause button and seek
     * bar these lookups are not null-checked, so the layout must contain all the ids used here.
     */
    private void bindViews(View root) {

        pausePlayButton = (ImageView) root.findViewById(R.id.image_pause_play);
        if (pausePlayButton != null) {
            pausePlayButton.requestFocus();
            pausePlayButton.setOnClickListener(pausePlayClickListener);
        }

        seekBar = (SeekBar) root.findViewById(R.id.seekbar_video);
        if (seekBar != null) {
            seekBar.setOnSeekBarChangeListener(seekBarListener);
            seekBar.setThumbOffset(1);
            // Progress is kept in thousandths of the duration, which updateProgress and the seek
            // bar listener both assume.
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
        // The volume bar mirrors the music stream on the device's own scale, from 0 to maxVolume.
        volumeBar.setMax(maxVolume);
        volumeBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));

        volumeUpButton = (ImageView) root.findViewById(R.id.image_volume_up);

        volumeDownButton = (ImageView) root.findViewById(R.id.image_volume_down);

        // Looked up on this view rather than root; since rootView is this controller in both
        // modes, the two lookups reach the same tree.
        gestureTipText = (TextView) findViewById(R.id.video_fast_forward_or_backward_text);
        gestureTipText.setVisibility(GONE);

        buyVipImage = (ImageView) root.findViewById(R.id.image_buy_vip);
        buyVipImage.setOnClickListener(controlClickListener);
        mainCloseButton.setOnClickListener(controlClickListener);
        mainToggleButton.setOnClickListener(controlClickListener);
        completeCloseButton.setOnClickListener(controlClickListener);
        completeToggleButton.setOnClickListener(controlClickListener);
        restartText.setOnClickListener(controlClickListener);
        buyVipText.setOnClickListener(controlClickListener);
        volumeDownButton.setOnClickListener(controlClickListener);
        volumeUpButton.setOnClickListener(controlClickListener);

        centerLoading = (ProgressBar) root.findViewById(R.id.progress_center_loading);


        // Every touch on the controller goes to the gesture detector first, so taps and scrolls
        // here are handled by GestureListener.
        rootView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // The listener consumes every touch. endGesture runs on ACTION_UP or ACTION_CANCEL
                // only when the detector did not report that event as handled.
                if (!gestureDetector.onTouchEvent(motionEvent)) {
                    // 处理手势结束
                    switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                            endGesture();
                            break;
                    }
                }
                return true;
            }
        });

        // The listener is attached only if setOnVideoTypeChangedListener was called before
        // binding; a later call has no effect on an already bound group.
        videoTypeGroup = (RadioGroup) root.findViewById(R.id.radio_group_video_type);
        if (videoTypeListener != null) {
            videoTypeGroup.setOnCheckedChangeListener(videoTypeListener);
        }
    }


    private ProgressBar centerLoading;


    /**
     * Requires bound views; calling before bindViews throws on the null text view.
     */
    public void setCurrentActionText(String text) {
        currentActionText.setText(text);
    }

    public void setOnWakeViewClickListener(WKControlListener listener) {
        controlListener = listener;
    }


    public void setOnVideoTypeChangedListener(RadioGroup.OnCheckedChangeListener listener) {
        videoTypeListener = listener;
    }

    public void hideVideoTypeGroup() {
        videoTypeGroup.setVisibility(GONE);
    }


    /**
     * Shows the replay panel and hides the loading panel and play button; showPlayingState
     * reverses the panel and button change but does not touch loading.
     */
    public void showCompleteState() {
        loadingLayout.setVisibility(GONE);
        completeLayout.setVisibility(VISIBLE);
        pausePlayButton.setVisibility(GONE);
    }

    public void showPlayingState() {
        completeLayout.setVisibility(GONE);
        pausePlayButton.setVisibility(VISIBLE);

    }

    /**
     * Loading and the play/pause button are kept mutually exclusive; hideLoading restores the
     * button.
     */
    public void showLoadingState() {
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


    public void showBuyVip() {
        buyVipImage.setVisibility(VISIBLE);
    }

    public void hideBuyVip() {
        buyVipImage.setVisibility(GONE);
    }

    private int maxVolume;

    /**
     * Moves only the on-screen bar; the stream volume itself is not changed here.
     */
    public void setVolume(int volume) {
        if (volumeBar != null) {
            volumeBar.setProgress(volume);
        }
    }

    /**
     * Steps the music stream by diff and clamps to 0..maxVolume: at volume 15 of 15, +1 stays 15;
     * at 0, -1 stays 0. The flag 0 asks for no system volume UI.
     */
    public void adjustVolume(int diff) {
        int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int newVolume = Math.max(Math.min(currentVolume + diff, maxVolume), 0);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, newVolume, 0);
        volumeBar.setProgress(newVolume);
    }


    public void setInstantSeeking(boolean seekWhenDragging) {
        this.instantSeeking = seekWhenDragging;
    }


    /**
     * Disables the button only when the player reports it cannot pause; it never re-enables it.
     */
    private void updatePauseButtonState() {
        try {
            if (pausePlayButton != null && !mediaPlayer.canPause()) {
                pausePlayButton.setEnabled(false);
            }
        } catch (IncompatibleClassChangeError ex) {
            // Player interface without canPause(); leave the button as it is.
        }
    }


    /**
     * Set the view that acts as the anchor for the control view.
     * This can for example be a VideoView, or your Activity's main view.
     *
     * @param view The view to which to anchor the controller when it is visible.
     */
    @Override
    public void setAnchorView(View view) {
        // Also inflates the popup content in code mode, so this call is what makes a code-built
        // controller usable; calling it more than once re-inflates and rebinds.
        anchorView = view;
        if (anchorView == null) {
            // Once this controller gets a null anchor, every later show(defaultTimeout) on it
            // schedules no fade-out.
            defaultTimeout = 0;
        }

        // Clearing children first keeps a repeated call from stacking a second copy of the layout
        // inside this view.
        if (!viewInflated) {

            removeAllViews();
            rootView = inflateView();
            popupWindow.setContentView(rootView);
            popupWindow.setWidth(LayoutParams.MATCH_PARENT);
            popupWindow.setHeight(LayoutParams.WRAP_CONTENT);
        }

        // Binding runs in both modes; for the XML mode this is a second bind after
        // onFinishInflate, which re-attaches the same listeners.
        bindViews(rootView);

    }


    /**
     * Set the animation style.
     *
     * @param animationStyle animation style to use when the media controller fades in.
     */
    public void setAnimationStyle(int animationStyle) {
        this.animationStyle = animationStyle;
    }


    public void setOnShownListener(ShownListener l) {
        shownListener = l;
    }

    public void setOnHiddenListener(HiddenListener l) {
        hiddenListener = l;
    }


    /**
     * Reads position and duration from the player, maps position to thousandths, and updates the
     * time labels. Example: position 90000 ms of 360000 ms gives 1000 * 90000 / 360000 = 250.
     * Returns the raw position so the handler can align its next tick.
     */
    private long updateProgress() {
        long position = 0;
        if (mediaPlayer == null || seeking) {
            return 0;
        }

        position = mediaPlayer.getCurrentPosition();
        long duration = mediaPlayer.getDuration();

        if (seekBar != null) {
            // A zero or negative duration, as with live or not-yet-prepared streams, leaves the
            // bar where it is and avoids a division by zero.
            if (duration > 0) {
                // use long to avoid overflow
                long pos = 1000L * position / duration;
                seekBar.setProgress((int) pos);
            }
        }

        // Cached even when non-positive, so the seek bar listener then maps every drag to position
        // 0.
        this.duration = duration;

        if (totalTimeText != null) {
            totalTimeText.setText(formatTime(this.duration));
        }
        if (currentTimeText != null) {
            // Clamps only the label text; the value returned to the caller is clamped the same way
            // because it is the same variable.
            if (position > duration) {
                position = duration;
            }
            currentTimeText.setText(formatTime(position));
        }

        return position;
    }


    /**
     * Drops the milliseconds and shows hours only when there is at least one: 3725000 ms is 3725
     * s, formatted 01:02:05; 65000 ms is formatted 01:05.
     */
    private static String formatTime(long ms) {
        int totalSeconds = (int) (ms / 1000);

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
     * Any trackball movement re-shows the controller and restarts the fade timer, but the event is
     * not consumed.
     */
    @Override
    public boolean onTrackballEvent(MotionEvent ev) {
        show(defaultTimeout);
        return false;
    }

    /**
     * Play/pause keys toggle playback on the first key-down only, while both down and up re-show
     * the controller; stop pauses, back and menu hide and are consumed, and every other key
     * re-shows the controller and goes to the normal dispatch.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        boolean dispatchToSuper = false;
        if (event.getRepeatCount() == 0 && (keyCode == KeyEvent.KEYCODE_HEADSETHOOK || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE
                || keyCode == KeyEvent.KEYCODE_SPACE)) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) togglePlayPause();
            show(defaultTimeout);
            if (pausePlayButton != null) {
                pausePlayButton.requestFocus();
            }
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_STOP) {
            // Assumes a player has been set; with none, a stop key throws here.
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                updatePlayPauseImage();
            }
        } else if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MENU) {
            // don't show the controls after being hidden.
            hide();
        } else {
            dispatchToSuper = true;
            show(defaultTimeout);
        }
        return dispatchToSuper ? super.dispatchKeyEvent(event) : true;
    }

    /**
     * Picks the pause icon while playing and the start icon otherwise; it reads the player without
     * a null check, so it must run only after setMediaPlayer.
     */
    private void updatePlayPauseImage() {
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
     * Ignored until a player is set; otherwise it pauses or starts and then refreshes the icon to
     * match.
     */
    public void togglePlayPause() {
        if (mediaPlayer == null) {
            return;
        }
        if (mediaPlayer.isPlaying()) {
            pausePlayback();
        } else {
            startPlayback();
        }
        updatePlayPauseImage();
    }

    /**
     * Each playback change through these two methods is reported to the control listener, if one
     * is set.
     */
    public void pausePlayback() {
        mediaPlayer.pause();
        if (controlListener != null) {
            controlListener.onPause();
        }
    }

    public void startPlayback() {
        mediaPlayer.start();
        if (controlListener != null) {
            controlListener.onPlay();
        }
    }

    /**
     * Refreshes the icon immediately, so the player should already be able to report isPlaying
     * when it is attached.
     */
    @Override
    public void setMediaPlayer(IMediaController.MediaPlayerControl player) {
        mediaPlayer = player;
        updatePlayPauseImage();
    }

    /**
     * Show the controller on screen. It will go away
     * automatically after 3 seconds of inactivity.
     */
    @Override
    public void show() {
        // Without a player nothing is shown, which keeps the progress loop from starting before
        // setMediaPlayer.
        if (mediaPlayer != null) {
            show(defaultTimeout);
        }
    }

    /**
     * Show the controller on screen. It will go away
     * automatically after 'timeout' milliseconds of inactivity.
     *
     * @param timeout The timeout in milliseconds. Use 0 to show
     *                the controller until hide() is called.
     */
    @Override
    public void show(int timeout) {
        // The first show places or reveals the panel and fires the shown listener; a call while
        // already showing skips this block and only refreshes the icon, progress and timer.
        if (!showing) {

            // Asks for the status bar only when the anchor is attached to a window, since a view
            // without a window token is not on screen.
            if (anchorView != null && anchorView.getWindowToken() != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                    anchorView.setSystemUiVisibility(View.STATUS_BAR_VISIBLE);
                }
            }
            if (pausePlayButton != null) {
                pausePlayButton.requestFocus();
            }
            updatePauseButtonState();


            if (viewInflated) {
                mainLayout.setVisibility(VISIBLE);

            } else {
                // The popup is placed at the bottom of the anchor's window with the anchor's left
                // edge as x offset; with no anchor, the controller view itself is used and
                // location stays at 0,0.
                int[] location = new int[2];
                Rect anchorRect;
                if (anchorView != null) {
                    anchorView.getLocationOnScreen(location);
                    anchorRect =
                            new Rect(
                                    location[0],
                                    location[1],
                                    location[0] + anchorView.getWidth(),
                                    location[1] + anchorView.getHeight());
                    popupWindow.setAnimationStyle(animationStyle);
                    VdsAgent.showAtLocation(popupWindow, anchorView, Gravity.BOTTOM, anchorRect.left, 0);
                } else {
                    anchorRect =
                            new Rect(
                                    location[0],
                                    location[1],
                                    location[0] + rootView.getWidth(),
                                    location[1] + rootView.getHeight());
                    popupWindow.setAnimationStyle(animationStyle);
                    VdsAgent.showAtLocation(popupWindow, rootView, Gravity.BOTTOM, anchorRect.left, 0);
                }
            }

            // Set before the listener runs, so isShowing already returns true inside onShown.
            showing = true;

            if (shownListener != null) {
                shownListener.onShown();
            }
        }

        updatePlayPauseImage();

        // Starts or restarts the progress loop at once, so the bar is current as soon as the panel
        // appears.
        messageHandler.sendEmptyMessage(SHOW_PROGRESS);

        // A non-zero timeout replaces any pending FADE_OUT, so every show call pushes the hide
        // back to timeout milliseconds from now; a zero timeout leaves any pending fade in place.
        if (timeout != 0) {
            messageHandler.removeMessages(FADE_OUT);
            messageHandler.sendMessageDelayed(messageHandler.obtainMessage(FADE_OUT), timeout);
        }
    }

    public boolean isShowing() {
        return showing;
    }

    @Override
    public void hide() {
        // Stops the progress loop, hides the panel or dismisses the popup, clears showing and
        // notifies the hidden listener; it does nothing when already hidden.
        if (showing) {

            // The popup can already be detached from its window; the IllegalArgumentException from
            // dismissing it is logged and the state is still reset below.
            try {
                messageHandler.removeMessages(SHOW_PROGRESS);
                if (viewInflated) {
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


    /**
     * The seek bar follows the enabled state only when seeking is not locked, and the pause button
     * can be disabled again right after if the player cannot pause.
     */
    @Override
    public void setEnabled(boolean enabled) {
        if (pausePlayButton != null) {
            pausePlayButton.setEnabled(enabled);
        }
        if (seekBar != null && !seekLocked) {
            seekBar.setEnabled(enabled);
        }
        updatePauseButtonState();
        super.setEnabled(enabled);
    }

    /**
     * Routes a scroll by the mode fixed at the gesture's start. For volume and brightness the
     * ratio is the vertical distance from the down point to the current point over the screen
     * height, positive when the finger moves up: with a 1920 px screen, dragging from y 1200 to
     * 720 gives 480 / 1920 = 0.25.
     */
    private boolean handleScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        boolean handle = true;
        if (gestureMode == MODE_NONE) {
            handle = false;
        } else if (gestureMode == MODE_SEEK) {
            handle = handleSeekScroll(e1, e2, distanceX, distanceY);
        } else {
            float x = e1.getX();
            float y = e1.getRawY();
            int rawY = (int) e2.getRawY();

            DisplayMetrics dm = ScreenUtils.getDisplayMetrics(getContext());
            int w = dm.widthPixels;
            int h = dm.heightPixels;
            if (gestureMode == MODE_VOLUME) {
                float volume = (y - rawY) / h;
                adjustVolumeByRatio(volume);
            } else {
                float brightness = (y - rawY) / h;
                adjustBrightness(brightness);
            }
        }
        return handle;
    }

    /**
     * Acts only while playing. It accumulates horizontal scroll distance, turns it into a fraction
     * of the view width and applies that fraction of the duration to the current position. The
     * seek is only stored in pendingSeekPosition and shown in the tip; endGesture performs it.
     */
    private boolean handleSeekScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        boolean handle = false;
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            seekScrollOffset += distanceX;
            float width = getMeasuredWidth();
            float ratio = (float) seekScrollOffset / width;
            int total = (int) mediaPlayer.getDuration();
            int current = (int) mediaPlayer.getCurrentPosition();
            // GestureDetector reports distanceX as previous minus current x, so a finger moving
            // right gives a negative sum and, after this sign flip, a forward offset: -540 over a
            // 1080 px width is -0.5, which on a 600000 ms video is +300000 ms.
            int offset = (int) (ratio * total * -1);
            int seekPosition = current + offset;
            // Clamped to 0..total so the tip and the final seek never leave the video.
            if (seekPosition < 0) {
                seekPosition = 0;
            } else if (seekPosition > total) {
                seekPosition = total;
            }

            pendingSeekPosition = seekPosition;
            gestureTipText.setVisibility(VISIBLE);


            // The arrow direction follows the sign of the offset, not the clamped result, so a
            // forward drag already at the end still shows the forward tip.
            if (offset > 0) {
                //向前
                gestureTipText.setText(formatSeekForward((long) pendingSeekPosition, (long) total));
            } else {
                //回退
                gestureTipText.setText(formatSeekBackward((long) pendingSeekPosition, (long) total));
            }
            handle = true;
        }
        return handle;
    }

    private String formatSeekForward(long seekTime, long totalTime) {
        return String.format("%s %s / %s", "> >", formatTime(seekTime), formatTime(totalTime));
    }

    private String formatSeekBackward(long seekTime, long totalTime) {
        return String.format("%s %s / %s", "< <", formatTime(seekTime), formatTime(totalTime));
    }

    /**
     * The start volume is captured once per gesture and the ratio measures total travel since the
     * down event, so the result is absolute rather than cumulative. Example: start 5, max 15,
     * ratio 0.25 gives (int) 3.75 + 5 = 8, clamped to 0..15.
     */
    private void adjustVolumeByRatio(float ratio) {
        Logger.log("volume" + ratio);
        if (startVolume == -1) {
            startVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            if (startVolume < 0) {
                startVolume = 0;
            }
        }
        int index = (int) (ratio * maxVolume) + startVolume;
        if (index > maxVolume) {
            index = maxVolume;
        } else if (index < 0) {
            index = 0;
        }
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, index, 0);
        volumeBar.setProgress(index);
    }

    private void adjustBrightness(float ratio) {

        Logger.log("onBrightnessSlide : " + ratio);
    }

    // Tracks seek bar drags; with instant seeking the player seeks 200 ms after the last change.
    private SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {

        // Keeps the controller up for an hour during the drag and stops progress updates so they
        // do not move the thumb under the finger; with instant seeking the music stream is muted
        // while dragging.
        @Override
        public void onStartTrackingTouch(SeekBar bar) {
            seeking = true;
            show(3600000);
            messageHandler.removeMessages(SHOW_PROGRESS);
            if (instantSeeking) {
                audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);
            }
        }

        @Override
        public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
            if (!fromUser) {
                // We're not interested in programmatically generated changes to
                // the progress bar's position.
                return;
            }

            // Converts thousandths back to milliseconds with the cached duration: progress 250 of
            // a 240000 ms video gives 60000 ms, shown as 01:00.
            long newposition = (duration * progress) / 1000;
            int position = (int) newposition;

            String time = formatTime(position);
            if (instantSeeking) {
                // Each user change cancels the previous pending seek and posts a new one, so
                // during a fast drag only the position held for 200 ms is sent to the player.
                messageHandler.removeCallbacks(seekRunnable);
                seekRunnable = new Runnable() {
                    @Override
                    public void run() {
                        mediaPlayer.seekTo(position);
                    }
                };
                messageHandler.postDelayed(seekRunnable, 200);
            }
            if (currentTimeText != null) {
                currentTimeText.setText(time);
            }
        }

        @Override
        @Instrumented
        public void onStopTrackingTouch(SeekBar bar) {
            VdsAgent.onStopTrackingTouch(this, bar);
            // Without instant seeking, the only seek happens here, at the final thumb position.
            if (!instantSeeking) {
                mediaPlayer.seekTo((int) ((duration * bar.getProgress()) / 1000));
            }

            show(defaultTimeout);

            messageHandler.removeMessages(SHOW_PROGRESS);
            // Unmutes unconditionally, which also undoes the mute applied by the drag start in
            // instant mode.
            audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
            seeking = false;
            // Progress restarts one second later, giving the player time to report the new
            // position before the bar is redrawn.
            messageHandler.sendEmptyMessageDelayed(SHOW_PROGRESS, 1000);
        }
    };

    /**
     * Holds the last posted seek so the next progress change can cancel it.
     */
    private Runnable seekRunnable;

    /**
     * Jumps 5 seconds back from the current position, redraws progress and restarts the fade
     * timer.
     */
    private OnClickListener rewindClickListener = new OnClickListener() {

        @Override
        @Instrumented
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            VdsAgent.onClick(this, v);
            int pos = (int) (mediaPlayer.getCurrentPosition()) - 5000;
            mediaPlayer.seekTo(pos);
            updateProgress();
            show(defaultTimeout);
            NBSEventTraceEngine.onClickEventExit();
        }
    };

    /**
     * Jumps 15 seconds ahead of the current position, redraws progress and restarts the fade
     * timer.
     */
    private OnClickListener forwardClickListener = new OnClickListener() {

        @Override
        @Instrumented
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            VdsAgent.onClick(this, v);
            int pos = (int) (mediaPlayer.getCurrentPosition()) + 15000;
            mediaPlayer.seekTo(pos);
            updateProgress();
            show(defaultTimeout);
            NBSEventTraceEngine.onClickEventExit();
        }
    };

    /**
     * Toggles playback and keeps the controller visible for another default timeout.
     */
    private OnClickListener pausePlayClickListener = new OnClickListener() {

        @Override
        @Instrumented
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            VdsAgent.onClick(this, v);
            togglePlayPause();
            show(defaultTimeout);
            NBSEventTraceEngine.onClickEventExit();
        }
    };


    /**
     * Called once each time the controller goes from hidden to shown.
     */
    public static interface ShownListener {
        void onShown();
    }

    /**
     * Called once each time the controller goes from shown to hidden.
     */
    public static interface HiddenListener {
        void onHidden();
    }

    /**
     * Callbacks to the host for the close, toggle, restart and buy-VIP views, plus notice of
     * playback changes made through pausePlayback and startPlayback.
     */
    public static interface WKControlListener {


        void onClose(View view);

        void onToggle(View view);

        void onRestart(View view);

        void onBuyVip(View view);

        void onPause();

        void onPlay();

    }

    /**
     * Gesture modes; MODE_NONE equals the initial -1 value, so a new gesture picks its mode on its
     * first scroll.
     */
    private static final int MODE_NONE = -1;
    private static final int MODE_VOLUME = 1;
    private static final int MODE_BRIGHTNESS = 2;
    private static final int MODE_SEEK = 3;

    private int gestureMode = -1;
    /**
     * -1 means no start volume captured yet for the current gesture; endGesture resets it.
     */
    private int startVolume = -1;
    private float startBrightness = -1f;

    /**
     * Target of a seek gesture in milliseconds, or -1 when no seek is pending.
     */
    private int pendingSeekPosition = -1;

    /**
     * Sum of horizontal scroll distances for the current seek gesture, reset only after a pending
     * seek has been applied.
     */
    private int seekScrollOffset = -1;

    /**
     * Turns detector callbacks into controller actions: double tap toggles playback, a confirmed
     * single tap toggles visibility, and scrolls run the gesture modes.
     */
    private class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            togglePlayPause();
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            if (LivePreviewMediaController.this.isShowing()) {
                LivePreviewMediaController.this.hide();
            } else {
                LivePreviewMediaController.this.show();
            }
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent downEvent, MotionEvent currentEvent, float distanceX, float distanceY) {
            // The mode is chosen from the first scroll and kept until the touch ends: mostly
            // horizontal means seek; otherwise the left third of the screen means volume, the rest
            // brightness.
            if (gestureMode == -1) {
                //未建立
                if (Math.abs(distanceX) > Math.abs(distanceY)) {
                    gestureMode = MODE_SEEK;
                } else {
                    // Volume gestures show the controller so the volume bar is visible while it
                    // changes.
                    if (downEvent.getX() < ScreenUtils.getDisplayMetrics(getContext()).widthPixels / 3.0) {
                        show();
                        gestureMode = MODE_VOLUME;
                    } else {
                        gestureMode = MODE_BRIGHTNESS;
                    }

                }
            }
            return handleScroll(downEvent, currentEvent, distanceX, distanceY);
        }
    }


    /**
     * Runs on finger up or cancel: applies a pending seek from a horizontal gesture, then clears
     * the mode, the captured start values and the tip text so the next gesture starts fresh.
     */
    private void endGesture() {

        if (gestureMode == MODE_SEEK) {
            if (pendingSeekPosition != -1) {
                // Assumes a player is set; a pending seek exists only if handleSeekScroll saw a
                // playing player.
                mediaPlayer.seekTo(pendingSeekPosition);
                pendingSeekPosition = -1;
                seekScrollOffset = -1;
            }
        }

        gestureMode = MODE_NONE;
        startVolume = -1;
        startBrightness = -1.0f;
        gestureTipText.setVisibility(GONE);
    }


}
