/*
 * A video playback control overlay that implements the player library's media-controller
 * interface: it binds a play/pause button, a 0–1000 seek bar, time labels, a volume bar and
 * loading, completion and next-video panels, and forwards play, pause and seek to the attached
 * MediaPlayerControl. It works in two modes: built from XML it shows and hides its own main layout
 * in place, and built in code it inflates the same layout into itself and shows itself in a
 * PopupWindow over the anchor view. show() and hide() drive a weakly referenced Handler that
 * refreshes progress about once a second and fades the controls out after a timeout. Touches on
 * the root go through a GestureDetector, so taps toggle visibility, double taps toggle playback,
 * horizontal drags preview and then seek, and vertical drags on the left third of the screen
 * change the volume. Close, next, share and play-state events go to a WakeViewListener, and
 * setMediaPlayer must be called before show or any playback toggle.
 */
package com.lanvonia.lanvonia.wake.chair.video.player;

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
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.pili.pldroid.player.IMediaController;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.utils.Logger;
import com.lanvonia.lanvonia.utils.ScreenUtils;

import java.lang.ref.WeakReference;
import java.util.Locale;

public class ChairVideoMediaController extends FrameLayout implements IMediaController {
    /**
     * Milliseconds the controls stay up after an interaction before MESSAGE_FADE_OUT hides them;
     * setAnchorView(null) sets it to 0, which turns the automatic fade-out off.
     */
    private int defaultTimeout = 3000;

    private ImageView pausePlayButton;
    private ImageView mainCloseButton;
    private ImageView mainToggleButton;
    private ImageView completeCloseButton;
    private ImageView volumeUpButton;
    private ImageView volumeDownButton;
    private SeekBar seekBar;
    private TextView totalTimeText;
    private TextView currentTimeText;
    private ProgressBar volumeProgressBar;
    private ProgressBar centerLoadingBar;
    private View completeLayout;
    private View loadingLayout;
    private View mainLayout;
    private TextView actionText;
    private TextView finishTitle;
    private ImageView nextVideoButton;
    private ImageView playNextButton;
    private TextView nextVideoTitle;

    private AudioManager audioManager;
    /**
     * Highest STREAM_MUSIC index, read once in initialize; it caps button and slide volume changes
     * and is the max of volumeProgressBar.
     */
    private int maxVolume;

    private Context context;
    private WakeViewListener wakeViewListener;

    private IMediaController.MediaPlayerControl mediaPlayer;
    private PopupWindow popupWindow;
    private int animationStyle;
    private View anchorView;
    private View rootView;
    private ShownListener shownListener;
    private HiddenListener hiddenListener;

    private Runnable seekRunnable;

    /**
     * Media length in ms, cached by updateProgress and used by the seek-bar listener to turn
     * 0–1000 progress into a position; it stays 0 until the first progress update, so a drag
     * before that maps every progress to position 0.
     */
    private long duration;

    /**
     * When true, a drag seeks while the thumb moves (debounced, music stream muted); when false,
     * one seek is made on release.
     */
    private boolean instantSeeking = false;
    /**
     * Guards show() and hide() so the shown and hidden listeners fire once per transition; the
     * progress loop stops re-posting once this is false.
     */
    private boolean showing;
    /**
     * True from onStartTrackingTouch to onStopTrackingTouch; updateProgress then returns 0 without
     * moving the bar, so the timer does not fight the thumb.
     */
    private boolean seeking;
    /**
     * Selects in-place mode (mainLayout visibility) over popup mode in show() and hide(), and
     * stops setAnchorView from re-inflating.
     */
    private boolean attachedFromXml = false;
    /**
     * Keeps the seek bar disabled, including when setEnabled(true) is called later.
     */
    private boolean seekDisabled = false;

    /**
     * Shared by the close, volume, next and share views and dispatched by view id; with no
     * WakeViewListener set it does nothing, including for the volume buttons.
     */
    private View.OnClickListener controlClickListener = new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View v) {
            // The tracing enter and exit hooks are paired, which is why the early return also
            // calls the exit hook.
            NBSEventTraceEngine.onClickEventEnter(v, this);
            VdsAgent.onClick(this, v);

            if (wakeViewListener == null) {
                NBSEventTraceEngine.onClickEventExit();
                return;
            }

            switch (v.getId()) {
                case R.id.image_main_close:
                case R.id.image_complete_close:
                    wakeViewListener.onCloseClick(v);
                    break;
                // One volume index per tap; adjustVolume clamps the result to the stream's range.
                case R.id.image_volume_up:
                    adjustVolume(1);
                    break;
                case R.id.image_volume_down:
                    adjustVolume(-1);
                    break;
                // The next-video icon, the play-next icon and the next title all trigger the same
                // onNext callback.
                case R.id.image_next_video:
                case R.id.image_play_next:
                case R.id.text_next_video_title:
                    wakeViewListener.onNext();
                    break;
                // Each share layout maps to exactly one SHARE_MEDIA target passed to onShare.
                case R.id.layout_share_weixin:
                    wakeViewListener.onShare(SHARE_MEDIA.WEIXIN);
                    break;
                case R.id.layout_share_weixin_circle:
                    wakeViewListener.onShare(SHARE_MEDIA.WEIXIN_CIRCLE);
                    break;
                case R.id.layout_share_weibo:
                    wakeViewListener.onShare(SHARE_MEDIA.SINA);
                    break;
                case R.id.layout_share_qq:
                    wakeViewListener.onShare(SHARE_MEDIA.QQ);
                    break;
                case R.id.layout_share_qzone:
                    wakeViewListener.onShare(SHARE_MEDIA.QZONE);
                    break;
            }
            NBSEventTraceEngine.onClickEventExit();
        }
    };

    /**
     * The handler holds this controller only through a WeakReference, so queued fade-out and
     * progress messages do not keep a detached controller alive.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new ControllerHandler(this);
    /**
     * Toggles playback and then restarts the fade-out timer, so the controls stay up for
     * defaultTimeout after the tap.
     */
    private View.OnClickListener pausePlayClickListener = new View.OnClickListener() {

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
     * Converts drags on the 0–1000 bar into seeks, either while dragging or once on release,
     * depending on instantSeeking.
     */
    private SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        public void onStartTrackingTouch(SeekBar bar) {
            seeking = true;
            // Reschedules the fade-out an hour away so the controls cannot vanish mid-drag;
            // onStopTrackingTouch puts the normal timeout back.
            show(3600000);// 暂停超时时间
            // Stops the periodic refresh so it cannot move the thumb while the user holds it.
            handler.removeMessages(MESSAGE_SHOW_PROGRESS);

            if (instantSeeking) {
                // Muting here keeps the repeated seeks silent; onStopTrackingTouch unmutes.
                audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);
            }
        }

        public void onProgressChanged(SeekBar bar, final int progress, boolean fromUser) {
            // updateProgress also calls setProgress, which reaches this callback with fromUser
            // false; acting on those would turn every timer tick into a seek.
            if (!fromUser) {
                return;
            }

            // Progress is per-mille of duration, e.g. duration 120000 ms and progress 250 give
            // 30000 ms, shown as 00:30; duration is a long, so the product cannot overflow int
            // before the division.
            final int currentPosition = (int) (duration * progress / 1000);
            String time = formatTime(currentPosition);
            if (instantSeeking) {

                // Each change cancels the pending seek and schedules a new one 200 ms later, so a
                // fast drag seeks only where the thumb pauses or finally stops.
                handler.removeCallbacks(seekRunnable);
                seekRunnable = new Runnable() {
                    @Override
                    public void run() {
                        mediaPlayer.seekTo(currentPosition);
                    }
                };
                handler.postDelayed(seekRunnable, 200); // 减缓seek频率
            }

            if (currentTimeText != null) currentTimeText.setText(time);
        }

        @Override
        @Instrumented
        public void onStopTrackingTouch(SeekBar bar) {
            VdsAgent.onStopTrackingTouch(this, bar);
            if (!instantSeeking) {
                // Without instant seeking the only seek happens here, from the final thumb
                // position.
                mediaPlayer.seekTo((int) (bar.getProgress() * duration / 1000));
            }
            show(defaultTimeout);

            // Ensure that progress is properly updated in the future,
            // the call to show() does not guarantee this because it is a
            // no-op if we are already showing.
            handler.removeMessages(MESSAGE_SHOW_PROGRESS);
            // Unmuting runs on every release, also when instant seeking never muted the stream.
            audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
            seeking = false;
            // The progress loop restarts one second later rather than at once.
            handler.sendEmptyMessageDelayed(MESSAGE_SHOW_PROGRESS, 1000);
        }
    };
    /**
     * Jumps 5000 ms back from the current position and refreshes the labels immediately instead of
     * waiting for the next progress tick.
     */
    private View.OnClickListener rewindClickListener = new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            VdsAgent.onClick(this, v);
            int seeking = (int) mediaPlayer.getCurrentPosition() - 5000;
            mediaPlayer.seekTo(seeking);
            updateProgress();
            show(defaultTimeout);
            NBSEventTraceEngine.onClickEventExit();
        }
    };
    /**
     * Jumps 15000 ms forward from the current position and refreshes the labels immediately.
     */
    private View.OnClickListener fastForwardClickListener = new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            VdsAgent.onClick(this, v);
            int seeking = (int) mediaPlayer.getCurrentPosition() + 15000;
            mediaPlayer.seekTo(seeking);
            updateProgress();
            show(defaultTimeout);
            NBSEventTraceEngine.onClickEventExit();
        }
    };
    /**
     * Overlay label that shows the target time during a horizontal drag; hidden when views are
     * bound and again by endGesture.
     */
    private TextView fastForwardText;

    // When the user adjusts the position of the seekbar's thumb,
    // onStartTrackingTouch is called followed by a number of
    // onProgressChanged notifications, concluded by onStopTrackingTouch.
    // We're setting the field "seeking" to true when the user first touches the
    // seek bar and setting to false when the user releases the seek bar.

    public ChairVideoMediaController(Context context, boolean disableSeek) {
        this(context);

        // Stored after this(context) has run but before bindViews, which in this mode only runs
        // from setAnchorView, so the seek bar comes up disabled.
        seekDisabled = disableSeek;
    }

    /**
     * Popup mode: attachedFromXml is still false here and initialize always returns true, so this
     * constructor always creates the popup; the content view is built later by setAnchorView.
     */
    public ChairVideoMediaController(Context context) {
        super(context);
        if (!attachedFromXml && initialize(context)) {
            createPopupWindow();
        }
    }

    /**
     * In-place mode: the layout is inflated straight into this view, and rootView is set first so
     * onFinishInflate and setAnchorView can bind its children.
     */
    public ChairVideoMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        rootView = this;
        attachedFromXml = true;
        initialize(context);
        createView();
    }

    /**
     * Keeps the application context, reads the music stream's max index and builds the gesture
     * detector used by the root touch listener; it always returns true.
     */
    private boolean initialize(Context context) {
        this.context = context.getApplicationContext();
        audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        gestureDetector = new GestureDetector(this.context, new GestureListener());
        touchSlop = ViewConfiguration.get(this.context).getScaledTouchSlop();
        return true;
    }

    /**
     * Binds children only when rootView is already set, which only the XML constructor does before
     * inflation finishes.
     */
    @Override
    public void onFinishInflate() {
        if (rootView != null) {
            bindViews(rootView);
        }
        super.onFinishInflate();
    }

    /**
     * The popup does not take focus and has no background; its animation starts as the platform
     * default until setAnimationStyle replaces it.
     */
    private void createPopupWindow() {
        popupWindow = new PopupWindow(context);
        popupWindow.setFocusable(false);
        popupWindow.setBackgroundDrawable(null);
        popupWindow.setOutsideTouchable(true);
        animationStyle = android.R.style.Animation;
    }

    /**
     * Inflates the controller layout as children of this FrameLayout; with a non-null root the
     * inflater returns that root, so the returned view is this controller itself in both modes.
     */
    protected View createView() {
        LayoutInflater inflate = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflate.inflate(R.layout.view_chair_video_media_controller, this);
        return view;
    }

    /**
     * Needs a non-null mediaPlayer once rootView is set; the icon reflects isPlaying() at the
     * moment of the call.
     */
    private void updatePlayPauseIcon() {
        if (rootView == null || pausePlayButton == null) return;
        if (mediaPlayer.isPlaying()) pausePlayButton.setImageResource(R.mipmap.btn_pause);
        else pausePlayButton.setImageResource(R.mipmap.btn_start);
    }

    /**
     * Looks up every control and wires its listener; the pause button, seek bar and time labels
     * are null-checked, but the volume bar, close, toggle, next, share and seek-label views are
     * used directly, so the layout must contain them or binding throws.
     */
    private void bindViews(View parent) {
        // monitor 'pause/play' button
        pausePlayButton = (ImageView) parent.findViewById(R.id.image_pause_play);
        if (pausePlayButton != null) {
            pausePlayButton.requestFocus();
            pausePlayButton.setOnClickListener(pausePlayClickListener);
        }

        // monitor seekbar for change
        seekBar = (SeekBar) parent.findViewById(R.id.seekbar_video);
        if (seekBar != null) {
            seekBar.setOnSeekBarChangeListener(seekBarListener);
            seekBar.setThumbOffset(1);
            // A max of 1000 makes progress a per-mille of duration, the scale the seek listener
            // and updateProgress both rely on.
            seekBar.setMax(1000);
            seekBar.setEnabled(!seekDisabled);
            seekBar.getThumb().setColorFilter(-1, PorterDuff.Mode.SRC_ATOP);
        }

        // monitor total-time text
        totalTimeText = (TextView) parent.findViewById(R.id.text_total_time);
        currentTimeText = (TextView) parent.findViewById(R.id.text_current_time);

        mainLayout = parent.findViewById(R.id.layout_main);
        loadingLayout = parent.findViewById(R.id.layout_loading);
        completeLayout = parent.findViewById(R.id.layout_complete);

        // monitor 'close/toggle' button
        mainCloseButton = (ImageView) parent.findViewById(R.id.image_main_close);
        mainToggleButton = (ImageView) parent.findViewById(R.id.image_main_toggle);
        completeCloseButton = (ImageView) parent.findViewById(R.id.image_complete_close);
        actionText = (TextView) parent.findViewById(R.id.text_current_action);

        // monitor volume bar
        volumeProgressBar = (ProgressBar) parent.findViewById(R.id.progressbar_volume);
        // The bar uses the stream's own index range and starts at the current volume.
        volumeProgressBar.setMax(maxVolume);
        volumeProgressBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));

        volumeUpButton = (ImageView) parent.findViewById(R.id.image_volume_up);
        volumeDownButton = (ImageView) parent.findViewById(R.id.image_volume_down);

        // Looked up on this view rather than parent, which is the same view because rootView is
        // always this controller.
        fastForwardText = (TextView) findViewById(R.id.video_fast_forward_or_backward_text);
        fastForwardText.setVisibility(View.GONE);

        mainCloseButton.setOnClickListener(controlClickListener);
        mainToggleButton.setOnClickListener(controlClickListener);
        completeCloseButton.setOnClickListener(controlClickListener);

        volumeDownButton.setOnClickListener(controlClickListener);
        volumeUpButton.setOnClickListener(controlClickListener);

        centerLoadingBar = (ProgressBar) parent.findViewById(R.id.progress_center_loading);

        finishTitle = (TextView) parent.findViewById(R.id.text_finish_title);
        nextVideoTitle = (TextView) parent.findViewById(R.id.text_next_video_title);
        playNextButton = (ImageView) parent.findViewById(R.id.image_play_next);
        nextVideoButton = (ImageView) parent.findViewById(R.id.image_next_video);

        nextVideoTitle.setOnClickListener(controlClickListener);
        playNextButton.setOnClickListener(controlClickListener);
        nextVideoButton.setOnClickListener(controlClickListener);

        parent.findViewById(R.id.layout_share_qq).setOnClickListener(controlClickListener);
        parent.findViewById(R.id.layout_share_qzone).setOnClickListener(controlClickListener);
        parent.findViewById(R.id.layout_share_weibo).setOnClickListener(controlClickListener);
        parent.findViewById(R.id.layout_share_weixin).setOnClickListener(controlClickListener);
        parent.findViewById(R.id.layout_share_weixin_circle).setOnClickListener(controlClickListener);

        // Every touch on the root is consumed. A drag is finished only when the detector reports
        // the UP or CANCEL event as unhandled.
        rootView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (!gestureDetector.onTouchEvent(event)) {
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                            endGesture();
                            break;
                    }
                }
                return true;
            }
        });
    }

    /**
     * Sets the same title on the main panel and on the completion panel.
     */
    public void setCurrentActionText(String title) {
        actionText.setText(title);
        finishTitle.setText(title);
    }

    public void setOnWakeViewClickListener(WakeViewListener wakeViewListener) {
        this.wakeViewListener = wakeViewListener;
    }

    /**
     * Also hides the loading panel and the play/pause button; hideCompletePanel restores the
     * button but leaves the loading panel hidden.
     */
    public void showCompletePanel() {
        loadingLayout.setVisibility(View.GONE);
        completeLayout.setVisibility(View.VISIBLE);
        pausePlayButton.setVisibility(View.GONE);
    }

    public void hideCompletePanel() {
        completeLayout.setVisibility(View.GONE);
        pausePlayButton.setVisibility(View.VISIBLE);
    }

    /**
     * The play/pause button is hidden while loading so it cannot be tapped before playback is
     * ready.
     */
    public void showLoadingPanel() {
        loadingLayout.setVisibility(View.VISIBLE);
        pausePlayButton.setVisibility(View.GONE);
    }

    public void hideLoadingPanel() {
        loadingLayout.setVisibility(View.GONE);
        pausePlayButton.setVisibility(View.VISIBLE);
    }

    public void hideToggleButton() {
        mainToggleButton.setVisibility(View.GONE);
    }

    /**
     * Only moves the on-screen bar to the given index; the stream volume itself is not changed,
     * and before binding this is a no-op.
     */
    public void setVolume(int volume) {
        if (volumeProgressBar == null) {
            return;
        }

        volumeProgressBar.setProgress(volume);
    }

    /**
     * Clamps to 0..maxVolume before applying, e.g. with max 15 and current 15 a +1 stays at 15;
     * flag 0 shows no system volume UI.
     */
    public void adjustVolume(int change) {
        int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int realVolume = Math.max(Math.min(currentVolume + change, maxVolume), 0);

        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, realVolume, 0);
        volumeProgressBar.setProgress(realVolume);
    }

    public void setInstantSeeking(boolean seekWhenDragging) {
        instantSeeking = seekWhenDragging;
    }

    /**
     * Only ever disables the button when the player reports it cannot pause; it never enables it
     * again.
     */
    private void disablePauseIfUnsupported() {
        if (pausePlayButton == null) return;

        try {
            if (!mediaPlayer.canPause()) {
                pausePlayButton.setEnabled(false);
            }
        } catch (IncompatibleClassChangeError e) {
            // We were given an old version of the interface, that doesn't have
            // the canPause/canSeekXYZ methods. This is OK, it just means we
            // assume the media can be paused and seeked, and so we don't disable
            // the buttons.
        }
    }

    public void setAnimationStyle(int animationStyle) {
        this.animationStyle = animationStyle;
    }

    public void setOnShownListener(ShownListener listener) {
        shownListener = listener;
    }

    public void setOnHiddenListener(HiddenListener listener) {
        hiddenListener = listener;
    }

    /**
     * Returns the playback position in ms, or 0 when there is no player or the user is dragging;
     * e.g. position 30500 and duration 120000 set progress 1000*30500/120000 = 254, while a
     * duration of 0 or less leaves the bar where it is.
     */
    private long updateProgress() {
        if (mediaPlayer == null || seeking) return 0;

        long position = mediaPlayer.getCurrentPosition();
        long duration = mediaPlayer.getDuration();

        if (seekBar != null) {
            if (duration > 0) {
                long progress = 1000L * position / duration;
                seekBar.setProgress((int) progress);
            }
        }

        this.duration = duration;

        if (totalTimeText != null) totalTimeText.setText(formatTime(this.duration));
        if (currentTimeText != null) {
            // The shown and returned position is clamped to duration, but only when the
            // current-time label exists.
            position = position > duration ? duration : position;
            currentTimeText.setText(formatTime(position));
        }

        return position;
    }

    /**
     * Formats milliseconds as mm:ss, or hh:mm:ss from one hour on, e.g. 65000 ms gives 01:05 and
     * 3725000 ms gives 01:02:05; Locale.US keeps ASCII digits.
     */
    private static String formatTime(long time) {
        int totalSeconds = (int) (time / 1000);

        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;

        return hours > 0 ?
                String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds) :
                String.format(Locale.US, "%02d:%02d", minutes, seconds);

    }

    /**
     * Handle the trackball event.
     */
    @Override
    public boolean onTrackballEvent(MotionEvent ev) {
        // Any trackball movement re-shows the controls; the event is not consumed.
        show(defaultTimeout);
        return false;
    }

    /**
     * Play/pause keys toggle on the down event only, but both down and up are consumed and re-show
     * the controls; stop pauses without re-showing, and back and menu hide the controls and are
     * consumed here.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();

        // If the repeat count is non 0, this is a long keypress event
        if (event.getRepeatCount() == 0 && (keyCode == KeyEvent.KEYCODE_HEADSETHOOK ||
                keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE ||
                keyCode == KeyEvent.KEYCODE_SPACE)) {

            if (event.getAction() == KeyEvent.ACTION_DOWN) togglePlayPause();
            // Show the media controller
            show(defaultTimeout);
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
            show(defaultTimeout);
            return super.dispatchKeyEvent(event);
        }
    }

    /**
     * Safe to call before a player is attached; it calls the pause/start wrappers so the
     * WakeViewListener hears about the change.
     */
    public void togglePlayPause() {
        if (mediaPlayer == null) return;
        if (mediaPlayer.isPlaying()) pausePlayback();
        else startPlayback();
        updatePlayPauseIcon();
    }

    /**
     * Pauses first and then notifies the listener; unlike togglePlayPause it needs a player to be
     * set.
     */
    public void pausePlayback() {
        mediaPlayer.pause();
        if (wakeViewListener != null) {
            wakeViewListener.onPause();
        }
    }

    /**
     * Starts first and then notifies the listener; it needs a player to be set.
     */
    public void startPlayback() {
        mediaPlayer.start();
        if (wakeViewListener != null) {
            wakeViewListener.onStart();
        }
    }

    @Override
    public void setAnchorView(View view) {
        anchorView = view;
        if (anchorView == null) {
            // A null anchor sets this controller's timeout to 0, and a timeout of 0 means show()
            // schedules no fade-out.
            defaultTimeout = 0;
        }

        // Popup mode rebuilds its content on every call: old children are removed, the layout is
        // re-inflated into this view and the popup spans the full width with wrapped height.
        if (!attachedFromXml) {
            removeAllViews();
            rootView = createView();
            popupWindow.setContentView(rootView);
            popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // Both modes rebind all views and listeners here, so show() needs this to have been called
        // first.
        bindViews(rootView);
    }

    @Override
    public void setMediaPlayer(MediaPlayerControl player) {
        // The icon is refreshed at once, which assumes a non-null player whenever views are
        // already bound.
        mediaPlayer = player;
        updatePlayPauseIcon();
    }

    @Override
    public void show() {
        // A no-op until a player has been attached.
        if (mediaPlayer != null) {
            show(defaultTimeout);
        }
    }

    /**
     * The first call while hidden makes the controls visible and fires the ShownListener; every
     * call refreshes the icon, starts a progress update and, for a non-zero timeout, reschedules
     * the fade-out.
     */
    @Override
    public void show(int timeout) {
        if (!showing) {
            if (anchorView != null && anchorView.getWindowToken() != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                    anchorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                }
            }

            if (pausePlayButton != null) {
                pausePlayButton.requestFocus();
            }
            disablePauseIfUnsupported();

            if (attachedFromXml) {
                mainLayout.setVisibility(View.VISIBLE);
            } else {
                // In popup mode the popup sits at the bottom of the anchor's window, offset
                // horizontally by the anchor's left edge on screen; only the rect's left edge is
                // used.
                int[] anchorPos = new int[2];
                if (anchorView != null) {
                    anchorView.getLocationOnScreen(anchorPos);

                    Rect anchorRect = new Rect(
                            anchorPos[0],
                            anchorPos[1],
                            anchorPos[0] + anchorView.getWidth(),
                            anchorPos[1] + anchorView.getHeight());

                    popupWindow.setAnimationStyle(animationStyle);
                    VdsAgent.showAtLocation(
                            popupWindow,
                            anchorView,
                            Gravity.BOTTOM,
                            anchorRect.left,
                            0
                    );
                } else {
                    // Without an anchor, anchorPos stays at (0, 0), so the popup is placed at x =
                    // 0 against this controller's own window.
                    Rect anchorRect = new Rect(
                            anchorPos[0],
                            anchorPos[1],
                            anchorPos[0] + rootView.getWidth(),
                            anchorPos[1] + rootView.getHeight());

                    popupWindow.setAnimationStyle(animationStyle);
                    VdsAgent.showAtLocation(
                            popupWindow,
                            rootView,
                            Gravity.BOTTOM,
                            anchorRect.left,
                            0
                    );
                }
            }

            showing = true;
            if (shownListener != null) {
                shownListener.onShown();
            }
        }

        updatePlayPauseIcon();

        handler.sendEmptyMessage(MESSAGE_SHOW_PROGRESS);

        // A timeout of 0 keeps the controls up, and it leaves any fade-out already queued by an
        // earlier call in place.
        if (timeout != 0) {
            handler.removeMessages(MESSAGE_FADE_OUT);
            Message msg = handler.obtainMessage(MESSAGE_FADE_OUT);
            handler.sendMessageDelayed(msg, timeout);
        }
    }

    @Override
    public boolean isShowing() {
        return showing;
    }

    /**
     * Stops the progress loop and hides the layout or dismisses the popup; if the popup's window
     * is already gone the exception is only logged, and state and listener still update.
     */
    @Override
    public void hide() {
        if (!showing) {
            return;
        }

        try {
            handler.removeMessages(MESSAGE_SHOW_PROGRESS);
            if (attachedFromXml) {
                mainLayout.setVisibility(View.GONE);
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

    /**
     * seekDisabled wins over enabled for the seek bar, and the pause button is disabled again
     * afterwards if the player cannot pause.
     */
    @Override
    public void setEnabled(boolean enabled) {
        if (pausePlayButton != null) {
            pausePlayButton.setEnabled(enabled);
        }

        if (seekBar != null && !seekDisabled) {
            seekBar.setEnabled(enabled);
        }

        disablePauseIfUnsupported();
        super.setEnabled(enabled);
    }

    /**
     * Shows the next-video title and both next buttons together; hideNextVideo clears the title
     * and hides all three.
     */
    public void showNextVideo(String title) {
        nextVideoTitle.setText(title);
        nextVideoTitle.setVisibility(View.VISIBLE);
        nextVideoButton.setVisibility(View.VISIBLE);
        playNextButton.setVisibility(View.VISIBLE);
    }

    public void hideNextVideo() {
        nextVideoTitle.setText("");
        nextVideoTitle.setVisibility(View.GONE);
        nextVideoButton.setVisibility(View.GONE);
        playNextButton.setVisibility(View.GONE);
    }

    /**
     * Callbacks for the host; onPause and onStart come after the player call, and onCloseClick
     * receives whichever close view was tapped.
     */
    public interface WakeViewListener {

        void onCloseClick(View close);

        void onNext();

        void onPause();

        void onStart();

        void onShare(SHARE_MEDIA share);
    }

    /**
     * what codes for the two messages ControllerHandler handles.
     */
    private static final int MESSAGE_FADE_OUT = 1;
    private static final int MESSAGE_SHOW_PROGRESS = 2;

    /**
     * Runs on the thread whose Looper created it; a message that arrives after the controller has
     * been collected is dropped.
     */
    private static class ControllerHandler extends Handler {
        WeakReference<ChairVideoMediaController> controllerRef;

        public ControllerHandler(ChairVideoMediaController controller) {
            this.controllerRef = new WeakReference<>(controller);
        }

        @Override
        public void handleMessage(Message msg) {
            ChairVideoMediaController controller = controllerRef.get();
            if (controller == null) {
                return;
            }

            long pos;
            switch (msg.what) {
                case MESSAGE_FADE_OUT:
                    controller.hide();
                    break;
                case MESSAGE_SHOW_PROGRESS:
                    pos = controller.updateProgress();
                    // Re-posts only while shown and not dragging, with a delay that lands on the
                    // next whole second of playback, e.g. pos 30400 waits 600 ms; when
                    // updateProgress returns 0 the delay is a full 1000 ms.
                    if (!controller.seeking && controller.showing) {
                        msg = obtainMessage(MESSAGE_SHOW_PROGRESS);
                        sendMessageDelayed(msg, 1000 - (pos % 1000));
                        controller.updatePlayPauseIcon();
                    }

                    break;
            }
        }
    }

    public interface ShownListener {
        void onShown();
    }

    public interface HiddenListener {
        void onHidden();
    }

    /**
     * Stream volume at the start of a vertical volume drag, or -1 outside one; slide changes are
     * measured from this baseline.
     */
    private int initialVolume = -1;
    private float initialBrightness = -1;
    /**
     * Gesture kind fixed on the first scroll event: -1 none, 1 volume slide, 2 the other vertical
     * slide, 3 horizontal seek; endGesture resets it.
     */
    private int gestureMode = -1;
    /**
     * Seek target in ms chosen during a horizontal drag and applied on release, or -1 when there
     * is none.
     */
    private int pendingSeekPosition = -1;
    /**
     * Horizontal scroll distance summed over the current seek drag.
     */
    private float seekDeltaX = 0f;
    private GestureDetector gestureDetector;
    private int touchSlop;

    /**
     * Vertical modes use the fraction of screen height between the drag's start and the current
     * finger, positive when moving up, e.g. an upward drag of 480 px on a 1920 px screen gives
     * 0.25.
     */
    private boolean handleScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        boolean result = true;
        if (gestureMode == -1) {
            result = false;
        } else if (gestureMode == 3) {
            result = handleSeekScroll(e1, e2, distanceX, distanceY);
        } else {
            float upX = e1.getX();
            float upY = e1.getRawY();

            int curY = (int) e2.getRawY();
            DisplayMetrics metrics = ScreenUtils.getDisplayMetrics(getContext());
            int width = metrics.widthPixels;
            int height = metrics.heightPixels;
            float alpha = (upY - curY) / height;
            if (gestureMode == 1) {
                adjustVolumeBySlide(alpha);
            } else {
                adjustBrightnessBySlide(alpha);
            }
        }
        return result;
    }

    /**
     * Works only while playing and returns false otherwise; the detector's distanceX is previous
     * minus current x, so a rightward drag sums negative and the negation turns it into a forward
     * offset.
     */
    private boolean handleSeekScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        boolean result = false;
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            seekDeltaX += distanceX;
            float alpha = (float) seekDeltaX / getMeasuredWidth();
            int max = (int) mediaPlayer.getDuration();
            int current = (int) mediaPlayer.getCurrentPosition();
            // E.g. view width 1080 and a drag of 270 px to the right give alpha -0.25; with
            // duration 200000 that adds 50000 ms to current 60000, giving 110000, which is then
            // clamped to 0..duration.
            int target = (int) (alpha * max * -1) + current;
            if (target < 0) {
                target = 0;
            } else if (target > max) {
                target = max;
            }
            pendingSeekPosition = target;
            fastForwardText.setVisibility(View.VISIBLE);
            if ((int) (alpha * max * -1) > 0) {
                fastForwardText.setText(formatForwardSeek(target, max));
            } else {
                fastForwardText.setText(formatBackwardSeek(target, max));
            }
            result = true;
        }
        return result;
    }

    /**
     * Seek label for a forward target, followed by the target and total times.
     */
    private String formatForwardSeek(long corrent, long max) {
        return String.format("%s %s / %s", "> >", formatTime(corrent), formatTime(max));
    }

    /**
     * Seek label for a backward target, followed by the target and total times.
     */
    private String formatBackwardSeek(long corrent, long max) {
        return String.format("%s %s / %s", "< <", formatTime(corrent), formatTime(max));
    }

    /**
     * Every step is computed from the volume captured at the drag's start rather than
     * cumulatively, e.g. max 15, baseline 5 and alpha 0.4 give change 6 and volume 11, clamped to
     * 0..maxVolume.
     */
    private void adjustVolumeBySlide(float alpha) {
        Logger.debug("volume" + alpha);
        int currentVolumn;
        if (initialVolume == -1) {
            initialVolume = currentVolumn = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            if (initialVolume < 0) {
                initialVolume = currentVolumn = 0;
            }
        } else {
            currentVolumn = initialVolume;
        }
        int change = (int) (maxVolume * alpha);
        int realVolume = Math.max(Math.min(currentVolumn + change, maxVolume), 0);

        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, realVolume, 0);
        volumeProgressBar.setProgress(realVolume);
    }

    private void adjustBrightnessBySlide(float alpha) {
        Logger.debug("onBrightnessSlide : " + alpha);
    }

    /**
     * Commits the pending seek only for a horizontal drag, then clears all gesture state and hides
     * the seek label so the next drag chooses its mode anew.
     */
    private void endGesture() {
        if (gestureMode == 3 && pendingSeekPosition != -1) {
            mediaPlayer.seekTo(pendingSeekPosition);
            pendingSeekPosition = -1;
            seekDeltaX = 0f;
        }
        gestureMode = -1;
        initialVolume = -1;
        initialBrightness = -1;
        fastForwardText.setVisibility(View.GONE);
    }

    /**
     * Turns detector callbacks into controller actions; all of them run on the root touch
     * listener.
     */
    private class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            togglePlayPause();
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            boolean isShowing = isShowing();
            if (isShowing) {
                hide();
            } else {
                show();
            }
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // The mode is locked on the first scroll event: a mainly horizontal move seeks, and a
            // vertical one in the left third of the screen width (below 360 px on a 1080 px
            // screen) changes volume and shows the controls, while any other vertical one uses
            // mode 2.
            if (gestureMode == -1) { // 滑动之前 记录滑动模式
                if (Math.abs(distanceX) > Math.abs(distanceY)) {
                    gestureMode = 3;
                } else {
                    float upX = e1.getX();
                    DisplayMetrics metrics = ScreenUtils.getDisplayMetrics(getContext());
                    int width = metrics.widthPixels;
                    if (upX < width / 3.) {
                        show();
                        gestureMode = 1;
                    } else {
                        gestureMode = 2;
                    }
                }
            }
            return handleScroll(e1, e2, distanceX, distanceY);
        }
    }
}
