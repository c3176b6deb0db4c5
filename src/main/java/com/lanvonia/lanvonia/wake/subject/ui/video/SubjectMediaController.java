/*
 * A playback overlay for a video player, implementing the player library's IMediaController so the
 * player can bind a MediaPlayerControl and show or hide it. It works in two modes: built from XML
 * it inflates into itself and show/hide toggle mainLayout, while built in code it is wrapped in a
 * PopupWindow shown at the bottom of the anchor view. A handler driven by this view runs a
 * fade-out timer and a progress refresh that repeats about once a second while the overlay is
 * shown and no drag is in progress. Seek-bar drags, key events, taps, double taps and vertical
 * slides drive play/pause, seeking and the music-stream volume. Close, toggle, next and restart
 * clicks are forwarded to an OnWakeViewClickListener. In popup mode setAnchorView must run before
 * show or any layout setter, since it is what binds the views.
 */
package com.lanvonia.lanvonia.wake.subject.ui.video;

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
import com.lanvonia.lanvonia.utils.DisplayUtil;
import com.lanvonia.lanvonia.utils.TaggedLog;

import java.lang.ref.WeakReference;
import java.util.Locale;

public class SubjectMediaController extends FrameLayout implements IMediaController {
    private static final String TAG = "MediaController";

    /**
     * Set by setMediaPlayer. togglePlayPause, show() and updateProgress check it for null, but
     * seeking, media-stop and updatePauseButton use it directly, so it must be set before those
     * paths run.
     */
    private MediaPlayerControl player;
    private Context appContext;
    /**
     * Created only by the Context-only constructor and used only when initialized is false.
     */
    private PopupWindow popupWindow;
    private OnShownListener onShownListener;
    private OnHiddenListener onHiddenListener;
    /**
     * Guards show and hide so that the shown and hidden listeners fire once per change of state
     * rather than on every call.
     */
    private boolean showing;
    /**
     * True from the start of a seek-bar drag to its end; while set, updateProgress returns 0 and
     * the progress loop stops rescheduling itself.
     */
    private boolean userSeeking;
    /**
     * When true, seeks follow the drag, debounced by SEEK_DELAY, and music is muted during the
     * drag; when false, one seek is made on release.
     */
    private boolean instantSeeking = true;

    /**
     * True only in the AttributeSet constructor, where the controller lives in the layout; false
     * selects the popup path in show, hide and setAnchorView.
     */
    private boolean initialized = false;

    private static final int SEEK_DELAY = 200;
    /**
     * Cached by updateProgress and used to map seek-bar progress to milliseconds. Until the first
     * refresh it is 0, so any drag maps to position 0. With 120000 ms and progress 250 the target
     * is 30000 ms.
     */
    private long duration;
    private OnWakeViewClickListener wakeViewClickListener;

    /**
     * inflate with a parent returns that parent, so this ends up as the controller itself in both
     * modes.
     */
    private View rootView;
    private TextView totalTimeText;
    private TextView currentTimeText;

    private SeekBar seekBar;
    private ImageView playPauseButton;
    private ProgressBar volumeBar;
    private ImageView mainCloseButton;
    private ImageView mainToggleButton;
    private ImageView completeCloseButton;
    private ImageView completeToggleButton;
    private ImageView volumeUpButton;
    private ImageView volumeDownButton;

    private TextView currentActionText;
    private TextView nextActionText;

    private AudioManager audioManager;
    /**
     * Maximum STREAM_MUSIC index; used as the volume bar's max and as the upper clamp for every
     * volume change.
     */
    private int maxVolume;

    /**
     * Dispatches all overlay button clicks by view id.
     */
    private View.OnClickListener wakeClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // With no listener set, every button here except the volume buttons is ignored.
            if (wakeViewClickListener == null && v.getId() != R.id.image_volume_up
                    && v.getId() != R.id.image_volume_down) {
                return;
            }
            // Both close buttons and the exit layout all end in onCloseClick.
            switch (v.getId()) {
                case R.id.image_main_close:
                case R.id.image_complete_close:
                    wakeViewClickListener.onCloseClick(v);
                    break;

                case R.id.image_main_toggle:
                case R.id.image_complete_toggle:
                    wakeViewClickListener.onToggleClick(v);
                    break;

                case R.id.layout_image_restart:
                    wakeViewClickListener.onRestartClick(v);
                    break;

                case R.id.layoutImageNext:
                    wakeViewClickListener.onNextClick(v);
                    break;

                case R.id.layout_image_exit:
                    wakeViewClickListener.onCloseClick(v);
                    break;

                // The volume buttons step the stream by one index through adjustVolume and work
                // even with no listener set.
                case R.id.image_volume_up:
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

    /**
     * mainLayout is only toggled in in-place mode; loadingLayout and completeLayout swap places
     * with the play/pause button.
     */
    private View mainLayout;
    private View loadingLayout;
    private View completeLayout;
    private ProgressBar centerLoadingBar;
    public View restartLayout;
    public View nextLayout;
    public View exitLayout;

    /**
     * Milliseconds before auto-hide. A value of 0 means show() schedules no fade-out.
     */
    private int hideTimeout = 3000;
    private static final int MSG_FADE_OUT = 1;
    private static final int MSG_SHOW_PROGRESS = 2;

    /**
     * When true, bindViews disables the seek bar and setEnabled never re-enables it. The third
     * constructor sets it after this(context) has returned, which still works because views are
     * bound later, in setAnchorView.
     */
    private boolean seekDisabled = false;

    @SuppressLint("HandlerLeak")
    private Handler messageHandler = new MediaHandler(this);

    private GestureDetector gestureDetector;
    private int touchSlop;
    /**
     * The most recent debounced seek; each drag step removes the previous one before posting a new
     * one.
     */
    private Runnable pendingSeek;

    private View.OnClickListener playPauseClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Toggling and then restarting the hide timer keeps the overlay up for a full timeout
            // after each press.
            togglePlayPause();
            show(hideTimeout);
        }
    };

    private SeekBar.OnSeekBarChangeListener seekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            userSeeking = true;
            // An hour-long timeout keeps the overlay from fading mid-drag; onStopTrackingTouch
            // restores hideTimeout.
            show(3600000);

            // Stops the refresh loop so updateProgress does not move the thumb while the user is
            // holding it.
            messageHandler.removeMessages(MSG_SHOW_PROGRESS);
            if (instantSeeking)
                audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Skips changes made by setProgress in updateProgress, so only user drags move the
            // player.
            if (!fromUser) {
                return;
            }

            // The bar's max is 1000, so progress is per-mille of duration: 90000 ms at progress
            // 500 gives 45000 ms.
            long newPosition = (duration * progress) / 1000L;
            String timeText = formatTime(newPosition);
            // Each move cancels the pending seek, so the player seeks only once the thumb rests
            // for 200 ms or after the final move.
            if (instantSeeking) {
                messageHandler.removeCallbacks(pendingSeek);
                pendingSeek = new Runnable() {
                    @Override
                    public void run() {
                        player.seekTo(newPosition);
                    }
                };
                messageHandler.postDelayed(pendingSeek, SEEK_DELAY);
            }

            // The current-time text follows the thumb right away, even when the seek itself is
            // deferred.
            if (currentTimeText != null) {
                currentTimeText.setText(timeText);
            }
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Without instant seeking the single seek is made here, from the bar's final progress.
            if (!instantSeeking) {
                player.seekTo((duration * seekBar.getProgress()) / 1000L);
            }
            show(hideTimeout);
            messageHandler.removeMessages(MSG_SHOW_PROGRESS);
            // Unmutes the music stream that onStartTrackingTouch muted.
            audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
            userSeeking = false;
            // Restarts the refresh loop after a one-second delay, which was stopped during the
            // drag.
            messageHandler.sendEmptyMessageDelayed(MSG_SHOW_PROGRESS, 1000);
        }
    };

    private View.OnClickListener rewindClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            int pos = (int) player.getCurrentPosition();
            pos -= 5000; // milliseconds
            player.seekTo(pos);
            updateProgress();

            show(hideTimeout);
        }
    };

    private View.OnClickListener forwardClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            int pos = (int) player.getCurrentPosition();
            pos += 15000; // milliseconds
            player.seekTo(pos);
            updateProgress();

            show(hideTimeout);
        }
    };

    /**
     * Popup mode: initialized is still false from its field default, and initialize always returns
     * true, so initPopup always runs. Views stay unbound until setAnchorView.
     */
    public SubjectMediaController(Context context) {
        super(context);
        if (!initialized && initialize(context)) {
            initPopup();
        }
    }

    /**
     * In-place mode: the layout is inflated into this view, and binding happens in onFinishInflate
     * and again in setAnchorView.
     */
    public SubjectMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        rootView = this;
        initialized = true;
        initialize(context);
        inflateView();
    }

    /**
     * Passes its flag into seekDisabled, so true here disables the seek bar once views are bound.
     */
    public SubjectMediaController(Context context, boolean useFastForward) {
        this(context);
        this.seekDisabled = useFastForward;
    }

    /**
     * Collects the app context, audio service, music-stream maximum and gesture detector that the
     * rest of the class relies on; it has no failing path.
     */
    private boolean initialize(Context context) {
        appContext = context.getApplicationContext();
        audioManager = (AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE);
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        gestureDetector = new GestureDetector(appContext, new GestureHandler());
        touchSlop = ViewConfiguration.get(appContext).getScaledTouchSlop();
        return true;
    }

    /**
     * rootView is set only by the AttributeSet constructor, so only in-place mode binds here;
     * popup mode waits for setAnchorView.
     */
    @Override
    public void onFinishInflate() {
        if (rootView != null) {
            bindViews(rootView);
        }
        super.onFinishInflate();
    }

    /**
     * A non-focusable popup with no background that can be touched outside its bounds;
     * animationStyle gets the platform default here and can be overridden before show.
     */
    private void initPopup() {
        popupWindow = new PopupWindow(appContext);
        popupWindow.setFocusable(false);
        popupWindow.setBackgroundDrawable(null);
        popupWindow.setOutsideTouchable(true);
        animationStyle = android.R.style.Animation;
    }

    /**
     * Attaches the controller layout to this view and returns this view.
     */
    protected View inflateView() {
        LayoutInflater inflater = (LayoutInflater) appContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View controllerView = inflater.inflate(R.layout.view_subject_media_controller, this);
        return controllerView;
    }

    /**
     * Finds the children and wires their listeners. Play/pause, seek bar and time texts are
     * null-checked, but the volume bar and all close, toggle, next, restart, exit and volume views
     * are used directly, so the layout must contain them. It may run more than once; each run
     * rebinds and replaces the listeners.
     */
    private void bindViews(View rootView) {
        playPauseButton = (ImageView) rootView.findViewById(R.id.image_pause_play);
        if (playPauseButton != null) {
            playPauseButton.requestFocus();
            playPauseButton.setOnClickListener(playPauseClickListener);
        }

        seekBar = (SeekBar) rootView.findViewById(R.id.seekbar_video);
        if (seekBar != null) {
            seekBar.setOnSeekBarChangeListener(seekBarChangeListener);
            seekBar.setThumbOffset(1);
            // A max of 1000 makes progress a per-mille of the duration, which updateProgress and
            // the seek listener both assume.
            seekBar.setMax(1000);
            seekBar.setEnabled(!seekDisabled);
            seekBar.getThumb().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        }

        totalTimeText = (TextView) rootView.findViewById(R.id.text_total_time);
        currentTimeText = (TextView) rootView.findViewById(R.id.text_current_time);

        mainLayout = rootView.findViewById(R.id.layout_main);
        loadingLayout = rootView.findViewById(R.id.layout_loading);
        completeLayout = rootView.findViewById(R.id.layout_complete);

        mainCloseButton = (ImageView) rootView.findViewById(R.id.image_main_close);
        mainToggleButton = (ImageView) rootView.findViewById(R.id.image_main_toggle);
        completeCloseButton = (ImageView) rootView.findViewById(R.id.image_complete_close);
        completeToggleButton = (ImageView) rootView.findViewById(R.id.image_complete_toggle);

        nextLayout = rootView.findViewById(R.id.layoutImageNext);
        restartLayout = rootView.findViewById(R.id.layout_image_restart);
        exitLayout = rootView.findViewById(R.id.layout_image_exit);

        nextActionText = (TextView) rootView.findViewById(R.id.text_next_action);
        currentActionText = (TextView) rootView.findViewById(R.id.text_current_action);

        volumeBar = (ProgressBar) rootView.findViewById(R.id.progressbar_volume);
        // The bar spans 0..maxVolume and starts at the stream's current volume.
        volumeBar.setMax(maxVolume);
        volumeBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        volumeUpButton = (ImageView) rootView.findViewById(R.id.image_volume_up);
        volumeDownButton = (ImageView) rootView.findViewById(R.id.image_volume_down);

        mainCloseButton.setOnClickListener(wakeClickListener);
        mainToggleButton.setOnClickListener(wakeClickListener);
        completeCloseButton.setOnClickListener(wakeClickListener);
        completeToggleButton.setOnClickListener(wakeClickListener);

        nextLayout.setOnClickListener(wakeClickListener);
        restartLayout.setOnClickListener(wakeClickListener);
        exitLayout.setOnClickListener(wakeClickListener);

        volumeDownButton.setOnClickListener(wakeClickListener);
        volumeUpButton.setOnClickListener(wakeClickListener);

        centerLoadingBar = (ProgressBar) rootView.findViewById(R.id.progress_center_loading);

        // The gesture detector sees every event first. The listener always returns true, so the
        // root consumes all touches, and up or cancel clears the saved gesture volume.
        rootView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (gestureDetector.onTouchEvent(event)) {
                    return true;
                }

                switch (event.getAction() & MotionEvent.ACTION_MASK) {

                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        resetGestureState();
                        break;
                }

                return true;
            }

        });
    }

    /**
     * Requires bound views; in popup mode that means after setAnchorView.
     */
    public void setNextActionText(String text) {
        nextActionText.setText(text);
    }

    public void setCurrentActionText(String text) {
        currentActionText.setText(text);
    }

    public interface OnWakeViewClickListener {
        public void onCloseClick(View v);
        public void onToggleClick(View v);
        public void onNextClick(View v);
        public void onRestartClick(View v);
    }

    public void setOnWakeViewClickListener(OnWakeViewClickListener listener) {
        this.wakeViewClickListener = listener;
    }

    /**
     * Moves from loading or playback to the completion layout and hides the play/pause button.
     */
    public void showCompleted() {
        loadingLayout.setVisibility(View.GONE);
        completeLayout.setVisibility(View.VISIBLE);
        playPauseButton.setVisibility(View.GONE);
    }

    /**
     * Reverses showCompleted but leaves loadingLayout as it is.
     */
    public void hideCompleted() {
        completeLayout.setVisibility(View.GONE);
        playPauseButton.setVisibility(View.VISIBLE);
    }

    /**
     * While loading, the play/pause button is removed from layout with GONE.
     */
    public void showLoading() {
        loadingLayout.setVisibility(View.VISIBLE);
        playPauseButton.setVisibility(View.GONE);
    }

    public void hideLoading() {
        loadingLayout.setVisibility(View.GONE);
        playPauseButton.setVisibility(View.VISIBLE);
    }

    /**
     * INVISIBLE keeps the close buttons' space in the layout, unlike hideToggleButtons, which uses
     * GONE.
     */
    public void hideCloseButtons() {
        mainCloseButton.setVisibility(View.INVISIBLE);
        completeCloseButton.setVisibility(View.INVISIBLE);
    }

    public void hideToggleButtons() {
        mainToggleButton.setVisibility(View.GONE);
        completeToggleButton.setVisibility(View.GONE);
    }

    /**
     * Moves only the bar; the audio stream is not changed.
     */
    public void setVolume(int volume) {
        if (volumeBar != null)
            volumeBar.setProgress(volume);
    }

    /**
     * 调节音量大小
     * @param direction 1为增加, -1为减小
     */
    public void adjustVolume(int direction) {
        int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        currentVolume += direction;
        // Clamps to 0..maxVolume: at max 15 and current 15, +1 gives 16, which is clamped back to
        // 15.
        currentVolume = Math.min(currentVolume, maxVolume);
        currentVolume = Math.max(currentVolume, 0);
        // Flag 0 sets the volume without showing the system volume panel.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, 0);
        volumeBar.setProgress(currentVolume);
    }

    /**
     * Read by the seek listener on each drag, so a change applies from the next drag.
     */
    public void setInstantSeeking(boolean seekWhenDragging) {
        this.instantSeeking = seekWhenDragging;
    }

    /**
     * Only ever disables the button; enabling it again is left to setEnabled.
     */
    private void updatePlayEnabled() {
        try {
            if (playPauseButton != null && !player.canPause()) {
                playPauseButton.setEnabled(false);
            }
        } catch (IncompatibleClassChangeError ex) {
            // Player without canPause(): leave the button enabled.
        }
    }

    /**
     * Applied to the popup each time it is shown, so a change takes effect on the next show.
     */
    private int animationStyle;

    public void setAnimationStyle(int animationStyle) {
        this.animationStyle = animationStyle;
    }

    public void setOnShownListener(OnShownListener l) {
        onShownListener = l;
    }

    public void setOnHiddenListener(OnHiddenListener l) {
        onHiddenListener = l;
    }

    /**
     * Returns the playback position in ms, or 0 when there is no player or a drag is running. With
     * position 30500 and duration 120000 the bar gets 30500*1000/120000 = 254. The displayed time
     * is capped at the duration, and the bar is untouched while the duration is not positive.
     */
    private long updateProgress() {
        if (player == null || userSeeking) {
            return 0;
        }

        long position = player.getCurrentPosition();
        long duration = player.getDuration();
        if (seekBar != null && duration > 0) {
            seekBar.setProgress((int) ((position * 1000L) / duration));
        }

        this.duration = duration;
        if (totalTimeText != null) {
            totalTimeText.setText(formatTime(this.duration));
        }

        if (currentTimeText != null) {
            if (position > duration) {
                position = duration;
            }
            currentTimeText.setText(formatTime(position));
        }

        return position;
    }

    /**
     * Whole seconds are shown as mm:ss, or hh:mm:ss from one hour up: 65000 gives 01:05, 3725000
     * gives 01:02:05.
     */
    private static String formatTime(long timeMs) {
        int totalSeconds = (int) (timeMs / 1000L);
        int seconds = totalSeconds % 60;
        int minutes = totalSeconds / 60 % 60;
        int hours = totalSeconds / 3600;

        if (hours > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds);
        } else {
            return String.format(Locale.US, "%02d:%02d", minutes, seconds);
        }
    }

    /**
     * Restarts the hide timer and returns false so the event still reaches other handlers.
     */
    @Override
    public boolean onTrackballEvent(MotionEvent ev) {
        show(hideTimeout);
        return false;
    }

    /**
     * Play/pause keys toggle only on ACTION_DOWN, but both down and up are consumed and keep the
     * overlay up. Stop pauses without showing, back and menu hide, and any other key shows the
     * overlay before normal dispatch.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        if (event.getRepeatCount() == 0
                && (keyCode == KeyEvent.KEYCODE_HEADSETHOOK || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE
                || keyCode == KeyEvent.KEYCODE_SPACE)) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) togglePlayPause();
            show(hideTimeout);
            if (playPauseButton != null) {
                playPauseButton.requestFocus();
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_STOP) {
            if (player.isPlaying()) {
                player.pause();
                updatePauseButton();
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MENU) {
            hide();
            return true;
        } else {
            show(hideTimeout);
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Shows the pause icon while playing and the start icon otherwise; it does nothing until views
     * are bound.
     */
    private void updatePauseButton() {
        if (rootView == null || playPauseButton == null) {
            return;
        }

        if (player.isPlaying()) {
            playPauseButton.setImageResource(R.mipmap.btn_pause);
        } else {
            playPauseButton.setImageResource(R.mipmap.btn_start);
        }
    }

    /**
     * Silently ignored until a player is set.
     */
    private void togglePlayPause() {
        if (player == null) return;
        if (player.isPlaying()) {
            player.pause();
        } else {
            player.start();
        }
        updatePauseButton();
    }

    private View anchorView;

    /**
     * In popup mode this inflates the layout and makes it the popup's full-width content; in both
     * modes it then binds the views. A null anchor also sets hideTimeout to 0.
     */
    @Override
    public void setAnchorView(View view) {
        anchorView = view;
        if (anchorView == null) {
            // With no anchor the timeout becomes 0, so show() never schedules a fade-out.
            hideTimeout = 0;
        }

        if (!initialized) {
            removeAllViews();
            rootView = inflateView();
            popupWindow.setContentView(rootView);
            popupWindow.setWidth(LayoutParams.MATCH_PARENT);
            popupWindow.setHeight(LayoutParams.WRAP_CONTENT);
        }

        bindViews(rootView);
    }

    /**
     * Refreshes the play/pause icon at once so it matches the new player's state.
     */
    @Override
    public void setMediaPlayer(MediaPlayerControl player) {
        this.player = player;
        updatePauseButton();
    }

    /**
     * Without a player the overlay stays hidden.
     */
    @Override
    public void show() {
        if (player == null) return;
        show(hideTimeout);
    }

    /**
     * The first call after hidden makes the status bar visible on the anchor, checks canPause,
     * then either shows mainLayout or opens the popup, and fires onShown. Every call refreshes the
     * icon, starts a progress refresh and, unless timeout is 0, replaces any pending fade-out with
     * a new one.
     */
    @Override
    public void show(int timeout) {
        if (!showing) {
            if (anchorView != null && anchorView.getWindowToken() != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                    View decorView = anchorView;
                    decorView.setSystemUiVisibility(View.STATUS_BAR_VISIBLE);
                }
            }
            if (playPauseButton != null) {
                playPauseButton.requestFocus();
            }
            updatePlayEnabled();

            if (initialized) {
                mainLayout.setVisibility(View.VISIBLE);
            } else {
                int[] location = new int[2];
                if (anchorView != null) {
                    // Only the anchor's screen left is used: with Gravity.BOTTOM and y 0 the popup
                    // sits on the window's bottom edge, shifted by that x.
                    anchorView.getLocationOnScreen(location);
                    Rect anchorRect = new Rect(location[0], location[1], location[0] + anchorView.getWidth(), location[1]
                            + anchorView.getHeight());

                    popupWindow.setAnimationStyle(animationStyle);
                    popupWindow.showAtLocation(anchorView, Gravity.BOTTOM, anchorRect.left, 0);
                } else {
                    // With no anchor, location stays {0, 0}, so the popup is placed at x 0.
                    Rect anchorRect = new Rect(location[0], location[1], location[0] + rootView.getWidth(), location[1]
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

        updatePauseButton();
        messageHandler.sendEmptyMessage(MSG_SHOW_PROGRESS);
        if (timeout != 0) {
            messageHandler.removeMessages(MSG_FADE_OUT);
            messageHandler.sendMessageDelayed(messageHandler.obtainMessage(MSG_FADE_OUT), timeout);
        }
    }

    @Override
    public boolean isShowing() {
        return showing;
    }

    /**
     * Stops the refresh loop, then hides mainLayout or dismisses the popup. An
     * IllegalArgumentException during that is logged and hiding still completes, so showing is
     * cleared and onHidden fires.
     */
    @Override
    public void hide() {
        if (showing) {
            if (anchorView != null) {
                int sdkInt = Build.VERSION.SDK_INT;
            }

            try {
                messageHandler.removeMessages(MSG_SHOW_PROGRESS);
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
     * A seek bar disabled by seekDisabled stays disabled whatever is passed.
     */
    @Override
    public void setEnabled(boolean enabled) {
        if (playPauseButton != null) {
            playPauseButton.setEnabled(enabled);
        }

        if (seekBar != null && !seekDisabled) {
            seekBar.setEnabled(enabled);
        }

        updatePlayEnabled();
        super.setEnabled(enabled);
    }

    public interface OnShownListener {
        public void onShown();
    }

    public interface OnHiddenListener {
        public void onHidden();
    }

    /**
     * Holds the controller weakly so delayed fade and refresh messages do not keep it alive;
     * messages for a collected controller are dropped.
     */
    private static class MediaHandler extends Handler {

        WeakReference<SubjectMediaController> controllerRef;

        public MediaHandler(SubjectMediaController controller) {
            controllerRef = new WeakReference<>(controller);
        }

        @Override
        public void handleMessage(Message msg) {
            SubjectMediaController controller = controllerRef.get();
            if (controller == null) {
                return;
            }
            long pos;
            switch (msg.what) {
                case MSG_FADE_OUT:
                    controller.hide();
                    break;
                case MSG_SHOW_PROGRESS:
                    pos = controller.updateProgress();
                    if (!controller.userSeeking && controller.showing) {
                        msg = obtainMessage(MSG_SHOW_PROGRESS);
                        // Aligns the next refresh to the next whole second of playback: at 30250
                        // ms the delay is 750 ms. The loop ends once the overlay is hidden or a
                        // drag starts.
                        sendMessageDelayed(msg, 1000L - (pos % 1000L));
                        controller.updatePauseButton();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * -1 means no slide is in progress; otherwise it holds the volume at the slide's start.
     */
    private int savedVolume = -1;
    /**
     * Each step is applied to the volume saved at the slide's start, not added to the last step.
     * With max 15 and saved 5, 0.4 gives 6 + 5 = 11, while -0.5 gives -7 + 5 = -2, clamped to 0.
     */
    private void adjustVolumeByGesture(float percentage) {
        TaggedLog.debugDefault("volume" + percentage);

        if (savedVolume == -1) {
            savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            if (savedVolume < 0) {
                savedVolume = 0;
            }
        }

        int newVolume = Math.max(Math.min((int) (maxVolume * percentage) + savedVolume, maxVolume), 0);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, newVolume, 0);
        volumeBar.setProgress(newVolume);
    }

    private float savedBrightness = -1;
    private void adjustBrightness(float percentage) {
        TaggedLog.debugDefault("onBrightnessSlide : " + percentage);
    }

    private class GestureHandler extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDoubleTap(MotionEvent event) {
            togglePlayPause();
            return true;
        }

        /**
         * Fires only after the double-tap window has passed, so a double tap toggles play without
         * also toggling the overlay.
         */
        @Override
        public boolean onSingleTapConfirmed(MotionEvent event) {
            if (isShowing()) {
                hide();
            } else {
                show();
            }
            return true;
        }

        /**
         * Uses where the slide started and its total vertical travel since then, as a fraction of
         * screen height, with upward travel positive. The start x is taken relative to the view,
         * the y values in screen coordinates. With height 1920, start 1500 and current 1020, the
         * fraction is 480/1920 = 0.25. A slide in the middle third is not handled.
         */
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            float oldX = e1.getX();
            float oldY = e1.getRawY();
            int endY = (int) e2.getRawY();
            DisplayMetrics dm = DisplayUtil.getDisplayMetrics2(getContext());
            int windowWidth = dm.widthPixels;
            int windowHeight = dm.heightPixels;

            // Left third of the screen controls volume, right third brightness
            if (oldX < windowWidth / 3.0) {
                // Shows the overlay so the volume bar is visible while the slide changes it.
                show();
                float distancePercentage = (oldY - endY) / windowHeight;
                adjustVolumeByGesture(distancePercentage);
                return true;
            } else if (oldX > windowWidth * 2.0 / 3.0) {
                float distancePercentage = (oldY - endY) / windowHeight;
                adjustBrightness(distancePercentage);
                return true;
            }

            return false;
        }
    }

    /**
     * Called on up or cancel, so the next slide reads the stream volume afresh.
     */
    private void resetGestureState() {
        savedVolume = -1;
        savedBrightness = -1;
    }
}
